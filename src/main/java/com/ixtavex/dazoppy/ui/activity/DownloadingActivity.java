/*
 * Shows the stored downloads whose status is not 8 as a three-column grid; each onResume re-reads
 * every DownloadItem row and keeps only those, so the grid reflects changes made while the screen
 * was away.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.adapter.DownloadAdapter;

import java.util.ArrayList;
import java.util.List;

/** The downloads still running or waiting (a click pauses, resumes or retries one). */
public class DownloadingActivity extends BaseActivity {
    private static final String EXTRA_FROM = "from";

    private DownloadAdapter adapter;

    public static void startMyActivity(Context context, int from) {
        Intent intent = new Intent(context, DownloadingActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void setViewText() {
        TextView titleView = findViewById(R.id.tv_downloading_title);
        titleView.setText(R.string.downloading);
        RecyclerView recyclerView = findViewById(R.id.rv_downloading);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DownloadAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list on every resume, so items that reached status 8 since the last visit drop
        // out.
        List<DownloadItem> running = new ArrayList<>();
        for (DownloadItem item : LiteOrmHelper.getInstance().query(DownloadItem.class)) {
            // Only the exact value 8 is left out: rows with statuses 8, 2 and 5 leave two items in
            // the grid.
            if (item.getDownStatus() != 8) {
                running.add(item);
            }
        }
        // An empty table, or one where every row is at 8, gives an empty grid.
        adapter.setData(running);
        adapter.notifyDataSetChanged();
    }
}
