/*
 * Builds a title row over a list in code, fills the list from setData, and reports every dismissal
 * to the close listener.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;

import java.util.ArrayList;
import java.util.List;

/** A titled list (section headers and their titles) over the player's lower part; closing it calls the close listener. */
public class TitleListPopWindow extends PopupWindow {

    private final ArrayAdapter<String> adapter;
    private OnCloseListener onCloseListener;

    public TitleListPopWindow(Context context, String title) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF1E1E1E);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setPadding(24, 24, 24, 24);
        // Tapping the title dismisses the popup, which in turn fires the close listener.
        tvTitle.setOnClickListener(v -> dismiss());
        root.addView(tvTitle);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This fires on any dismissal, whether from a title tap or from outside code.
        setOnDismissListener(() -> {
            if (onCloseListener != null) onCloseListener.onClick();
        });
    }

    /**
     * Flattens the items into rows. An item without featureData adds its secdisplayname; an item
     * with featureData adds only its movies' titles. For example, A (no featureData) followed by B
     * (two movies) gives three rows: A's name and B's two titles. An empty featureData adds
     * nothing, and null items leave the list empty.
     */
    public void setData(List<CommentItem> items) {
        adapter.clear();
        if (items == null) return;
        for (CommentItem item : items) {
            if (item.featureData == null) {
                adapter.add(item.secdisplayname);
                continue;
            }
            for (MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie : item.featureData) adapter.add(movie.title);
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public interface OnCloseListener {
        void onClick();
    }
}
