/*
 * Shows the tabs in a vertical RecyclerView inside a dialog styled NoBackGroundDialog. Each row is
 * an a2_chip_item holding the tab title, red for a tab flagged select and white otherwise. Rows
 * are read straight from the caller's list on every bind, and a tap passes that row's adapter
 * position to OnTabSelectListener.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;

import java.util.List;

/**
 * Lists all home tabs (the selected one marked); a tap hands its position to the listener.
 */
public class TabSelectDialog extends BaseDialog {
    /**
     * Held as given, not copied, and read on every bind and count. It may be null, which shows an
     * empty list.
     */
    private final List<ChannelInfo.DataBean.FlexBean> tabs;
    /**
     * Called on every row tap with no null check, so it must be non-null.
     */
    private final OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public TabSelectDialog(Activity context, List<ChannelInfo.DataBean.FlexBean> tabs, OnTabSelectListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2_tab_select;
    }

    @Override
    public void initViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.a2_tab_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.a2_chip_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position is fixed when the row is bound. For example, the third row reports
                // 2 when tapped.
                final int pos = position;
                TextView name = (TextView) holder.itemView.findViewById(R.id.a2_chip);
                name.setText(tabs.get(position).getTitle());
                // Only the select flag picks the colour, so several flagged tabs would all show
                // red.
                name.setTextColor(tabs.get(position).select ? Color.RED : Color.WHITE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTabSelected(pos);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list counts as zero rows, so the dialog opens empty instead of failing.
                return tabs == null ? 0 : tabs.size();
            }
        });
    }
}
