/*
 * Shows every stored DownloadItem as a three-column poster grid, reading the rows from the LiteOrm
 * database each time the screen resumes, so downloads added or removed elsewhere appear on return.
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

/** The downloads grid (three posters a row), opened from the player's download menu. */
public class DownloadListActivity extends BaseActivity {
    private static final String EXTRA_FROM = "from";

    private DownloadAdapter adapter;

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    protected void setViewText() {
        TextView titleView = findViewById(R.id.tv_download_list_title);
        titleView.setText(R.string.my_downloads);
        RecyclerView recyclerView = findViewById(R.id.rv_download_grid);
        // Three items a row: a list of 7 fills two full rows and puts one item on a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DownloadAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A full query of all DownloadItem rows with no filter; an empty table gives an empty
        // grid. The adapter comes from setViewText, which has to run first.
        adapter.setData(LiteOrmHelper.getInstance().query(DownloadItem.class));
        adapter.notifyDataSetChanged();
    }
}
