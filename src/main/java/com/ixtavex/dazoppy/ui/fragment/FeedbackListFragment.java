/*
 * Reads every stored FeedbackRecord from LiteOrmHelper into records on each onResume. A
 * RecyclerView adapter built in onViewCreated shows each record as a row with its content and
 * update time. A row tap starts ContainerActivity on the feedback details page, passing the
 * record's feedbackId. Because the list is reloaded on every resume, records written elsewhere
 * while this page was hidden appear on return.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.activity.ContainerActivity;
import com.ixtavex.dazoppy.ui.activity.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback the user sent (FeedbackRecord rows stored by FeedbackFragment); a row opens its
 * thread (PageType.FEEDBACK_DETAILS). ContainerActivity's bell opens this page.
 */
public class FeedbackListFragment extends BaseFragment {

    /**
     * Shared with the adapter rather than copied. onResume clears it and fills it again.
     */
    private final List<FeedbackRecord> records = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, android.os.Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.feedback_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_record, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Rows appear in the order the query returned them.
                FeedbackRecord record = records.get(position);
                ((TextView) holder.itemView.findViewById(R.id.feedback_record_content)).setText(record.content);
                ((TextView) holder.itemView.findViewById(R.id.feedback_record_time)).setText(record.update_time);
                // The record is captured at bind time, so a tap opens the thread of the row as it
                // was bound.
                holder.itemView.setOnClickListener(v -> openDetails(record));
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        };
        rv.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    private void openDetails(FeedbackRecord record) {
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        // The page is chosen by PageType's value, and the thread by feedbackId under
        // FeedbackDetailFragment's key.
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_DETAILS.getValue());
        intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, record.feedbackId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps rows from repeating across resumes. A null query result leaves the
        // list empty.
        records.clear();
        ArrayList<FeedbackRecord> stored = LiteOrmHelper.getInstance().query(FeedbackRecord.class);
        if (stored != null) {
            records.addAll(stored);
        }
        // The adapter exists only after onViewCreated. notifyDataSetChanged redraws every row
        // because the whole list was replaced.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }
}
