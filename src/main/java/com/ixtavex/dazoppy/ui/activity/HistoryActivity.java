/*
 * Shows play history from two stores, merged into one three-column grid: each onResume copies
 * MediaLibrary's history, appends VideoTaskManager's history converted to PlayProgressRecord,
 * orders the whole list with ConvertUtil.sortRecords and hands the result to the adapter.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.WatchHistoryAdapter;
import com.ixtavex.dazoppy.util.ConvertUtil;

import java.util.ArrayList;

/**
 * The play history (ContentLauncher.openHistoryPage): movies and episodes together, newest first,
 * with progress and delete (WatchHistoryAdapter).
 */
public class HistoryActivity extends BaseActivity {

    private WatchHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rv = (RecyclerView) findViewById(R.id.history_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WatchHistoryAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copying into a new ArrayList keeps the addAll and the sort below from changing the list
        // that MediaLibrary returned.
        ArrayList<PlayProgressRecord> records = new ArrayList<>(MediaLibrary.getInstance().getPlayHistory());
        records.addAll(ConvertUtil.toPlayRecords(VideoTaskManager.getInstance().getPlayHistory()));
        // The sort runs after both sources are merged, so records from the two stores end up
        // interleaved in the sort's order rather than grouped by source.
        ConvertUtil.sortRecords(records);
        adapter.setDatas(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewText() {
    }
}
