/*
 * Renders a ranked list of recommended items, each with its order number, cover, title and a badge
 * that depends on mtype. The first three positions get their own order-number backgrounds.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes each SearchHolder to
 * setHolder_SearHolder. A tap first reports a play count whose first argument comes from the
 * adapter type given to the constructor. It then opens a screen through ContentLauncher, chosen by
 * mtype. Items come from setDatas, which replaces the adapter-owned list.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.ListResponse;
import com.ixtavex.dazoppy.ui.fragment.ListFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ListResponse.RecommendItem> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private OnMoreClickListener mOnMoreClickListener;
    private final ListFragment.ListListener lister;
    /**
     * Set at construction and used only to choose the first number sent with the play-count
     * report.
     */
    private int mAdapterType;
    /**
     * Passed as the second argument of every play-count report.
     */
    private final int mSource;

    public SearchResultAdapter(Activity mactivity, int mAdapterType, ListFragment.ListListener lister, int source) {
        this.context = mactivity;
        this.mAdapterType = mAdapterType;
        this.lister = lister;
        this.mSource = source;
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView orderText;
        TextView titleText;
        ImageView coverImage;
        IconImageView typeBadge;
        IconImageView ratingBadge;

        public SearchHolder(View v) {
            super(v);
            this.rootView = v;
            typeBadge = (IconImageView) v.findViewById(R.id.dlrX);
            ratingBadge = (IconImageView) v.findViewById(R.id.dfwE);
            // The rating badge icon is the same on every row, so it is set once per holder. The
            // type badge varies and is set on each bind.
            ratingBadge.setMyImageDrawable(94);
            orderText = (TextView) v.findViewById(R.id.dekw);
            titleText = (TextView) v.findViewById(R.id.djri);
            coverImage = (ImageView) v.findViewById(R.id.djhA);
        }
    }

    private void setHolder_SearHolder(SearchHolder holder, final int position) {
        final ListResponse.RecommendItem item = datas.get(position);
        // Concatenation produces a String, so setText receives text whatever type order has.
        holder.orderText.setText(item.order + "");
        ImageLoader.loadImage(context, holder.coverImage, item.cover, R.drawable.b9decreases_forward);
        // mtype "3" and "4" each show their own badge icon. Other values hide the badge, which
        // also clears one left over from a recycled holder.
        if (TextUtils.equals(item.mtype, "3"))
        {
            holder.typeBadge.setMyImageDrawable(84);
            holder.typeBadge.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.mtype, "4")) {
            holder.typeBadge.setMyImageDrawable(480);
            holder.typeBadge.setVisibility(View.VISIBLE);
        } else {
            holder.typeBadge.setVisibility(View.GONE);
        }
        // The background follows the adapter position, not item.order. The first three rows are
        // styled as top ranks even if their order values differ.
        if (position == 0) {
            holder.orderText.setBackgroundResource(R.drawable.z6comers_interface);

        } else if (position == 1) {
            holder.orderText.setBackgroundResource(R.drawable.q2parallax_truncation);

        } else if (position == 2) {
            holder.orderText.setBackgroundResource(R.drawable.f7control_inhale);
        } else {
            holder.orderText.setBackgroundResource(R.drawable.s7forget_generous);
        }
        holder.titleText.setText(item.title);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps adapter type 5 to 5, 1 to 10, 2 to 11, 3 to 13 and 4 to 12, and any other
                // value to 0. For example, type 3 reports 13.
                EventReporter.reportPlayCount((mAdapterType == 5) ? 5 :
                        (mAdapterType == 1 ? 10 :
                                (mAdapterType == 2 ? 11 :
                                        (mAdapterType == 3 ? 13 : (mAdapterType == 4 ? 12 : 0))))
                        , mSource,  item.title + "", -1, 3);
                // The report above is sent on every tap, but only mtype "1", "4", "2" and "3" open
                // a screen. "1" and "4" share the onDownloadStarted path, and other values open
                // nothing.
                if (TextUtils.equals(item.mtype, "1") || TextUtils.equals(item.mtype, "4")) {
                    ContentLauncher.onDownloadStarted(context, item.id, item.title, 1, 23, "", "", false);
                }
                else if (TextUtils.equals(item.mtype, "2")) {
                    ContentLauncher.openDetailAndDismiss(context, item.id, "", "", 23, 2, item.title, 4, "", "", false);
                }
                else if (TextUtils.equals(item.mtype, "3")) {
                    ContentLauncher.openSplashPage(context, item.id, item.title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View viewV2 = inflater.inflate(R.layout.r21response_ratio, parent, false);
        return new SearchHolder(viewV2);
    }


    public void setDatas(List<ListResponse.RecommendItem> datas) {
        // datas must not be null: clear runs first, and then addAll throws on a null list, leaving
        // the adapter empty. Callers must notify the adapter for the change to be drawn.
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setOnMoreClick(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    /**
     * Callback that receives a comment item and its position; setOnMoreClick stores it in
     * mOnMoreClickListener.
     */
    public interface OnMoreClickListener {
        void onClick(CommentItem commentContent, int postion);
    }
}
