/*
 * Lists the downloads from MediaLibrary in a vertical list: setViewText sets the title and creates
 * the adapter, and every onResume reloads the list so that changes made elsewhere show on return.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.DownloadListAdapter;

/** The downloads page: downloaded movies and series (with their episode counts), and the running ones. */
public class DownloadActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";

    private DownloadListAdapter adapter;
    private boolean resumed;

    /**
     * The title stored here is read back in setViewText.
     */
    public static void startMyActivity(Context context, String bg, String title, int position, String cbow) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void setViewText() {
        TextView titleView = findViewById(R.id.tv_download_title);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A launch without a title falls back to the my_downloads string.
        titleView.setText(title != null ? title : getString(R.string.my_downloads));
        RecyclerView recyclerView = findViewById(R.id.rv_download_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter gets false on the first resume and true on every later one, because resumed
        // is set only after this call; swapping the two lines would make the first call true as
        // well.
        adapter.setisOnResume(resumed);
        resumed = true;
        // Uses the adapter built in setViewText, which therefore has to run before the first
        // resume.
        adapter.setDatas(MediaLibrary.getInstance().getDownloadList());
        adapter.notifyDataSetChanged();
    }
}
