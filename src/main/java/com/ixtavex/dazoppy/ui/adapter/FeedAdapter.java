package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;

import com.ixtavex.dazoppy.data.bean.CommentItem;

import java.util.List;

/**
 * The stars feed: the home feed's rows (a star's titles, the ranking, the newest) for one
 * section, whose name (moduleKey) goes with each title opened.
 */
public class FeedAdapter extends HomeAdapter {

    public FeedAdapter(Activity context, String tabName, String source) {
        super(context, 0, tabName, 0);
    }

    public void setDatas(List<CommentItem> datas, String moduleKey, String type, String secName, String flag, String listId) {
        this.moduleKey = moduleKey;
        setDatas(datas);
    }
}
