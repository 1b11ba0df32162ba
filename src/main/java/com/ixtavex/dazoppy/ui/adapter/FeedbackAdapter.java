/*
 * Shows a feedback thread as a RecyclerView list driven by replyDatas. setFbData keeps the user's
 * own feedback and setReplyDatas copies the rows. Each row's viewType then picks the layout in
 * onCreateViewHolder and the text in onBindViewHolder. A row of viewType 1 shows fbData's content
 * when fbData is set, and its own content while fbData is null. Every other row shows its own
 * reply content. Neither setter calls notifyDataSetChanged, so new data appears only once the list
 * is next refreshed or the adapter is attached.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.FeedbackResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback thread (FeedbackDetailFragment): the user's own feedback first (viewType 1), then the
 * replies.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackHolder> {
    private final Context context;
    private FeedbackResponse.DataDTO.FbBean fbData;
    private final List<FeedbackResponse.DataDTO.ReplyDTO> replyDatas = new ArrayList<>();

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    public void setFbData(FeedbackResponse.DataDTO.FbBean fbData) {
        this.fbData = fbData;
    }

    /**
     * Copies the given rows into the adapter's own list, and null leaves it empty. Later changes
     * to the caller's list do not reach what is shown.
     */
    public void setReplyDatas(List<FeedbackResponse.DataDTO.ReplyDTO> datas) {
        replyDatas.clear();
        if (datas != null) {
            replyDatas.addAll(datas);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the row itself, so the order and kind of rows are exactly as the
        // caller's list gives them, with no header row added by the adapter.
        return replyDatas.get(position).viewType;
    }

    @NonNull
    @Override
    public FeedbackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_feedback_mine : R.layout.item_feedback_reply;
        return new FeedbackHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHolder holder, int position) {
        FeedbackResponse.DataDTO.ReplyDTO item = replyDatas.get(position);
        holder.tvContent.setText(item.viewType == 1 && fbData != null ? fbData.content : item.content);
    }

    @Override
    public int getItemCount() {
        return replyDatas.size();
    }

    static class FeedbackHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        FeedbackHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.feedback_item_content);
        }
    }
}
