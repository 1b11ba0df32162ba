/*
 * Lists the downloaded episodes of one series and lets the user pick several to delete. The series
 * id from the intent is looked up in VideoTaskManager on every resume and copied into episodes,
 * the one list the adapter was given. The edit button toggles edit mode, which clears all
 * selections, shows or hides the delete button and refreshes its count, while selection changes in
 * the adapter call back into showSelection.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.adapter.DownloadMovieAdapter;

import java.util.ArrayList;
import java.util.List;

/** The downloaded episodes of one series; edit selects several to delete. */
public class EpisodeListActivity extends BaseActivity {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";

    private DownloadMovieAdapter adapter;
    /**
     * Handed to the adapter once in setViewText; load refills this same instance instead of
     * replacing it, so setDatas is never called again.
     */
    private List<DownloadItem> episodes = new ArrayList<>();
    private boolean editing;
    private TextView editView;
    private TextView deleteView;

    public static void startMyActivity(Context context, String movieId, String title, int from) {
        Intent intent = new Intent(context, EpisodeListActivity.class);
        intent.putExtra(EXTRA_ID, movieId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_episode_list;
    }

    @Override
    protected void setViewText() {
        TextView titleView = findViewById(R.id.tv_episode_list_title);
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        editView = findViewById(R.id.tv_episode_list_edit);
        deleteView = findViewById(R.id.tv_episode_list_delete);
        RecyclerView recyclerView = findViewById(R.id.rv_episode_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadMovieAdapter(this);
        adapter.setDatas(episodes);
        // Each selection change in the adapter refreshes the delete label and whether the button
        // is enabled.
        adapter.setItemClickLister(new DownloadMovieAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                showSelection();
            }
        });
        recyclerView.setAdapter(adapter);
        editView.setText(R.string.edit);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!editing);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Starts in normal mode, which hides the delete button and sets its label.
        setEditing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        episodes.clear();
        List<DownloadItem> found = VideoTaskManager.getInstance().findTasksByIds(getIntent().getStringExtra(EXTRA_ID));
        // A null result from the lookup leaves the list empty instead of failing.
        if (found != null) {
            episodes.addAll(found);
        }
        adapter.notifyDataSetChanged();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        // Entering and leaving edit mode both clear every selection, so each edit session starts
        // with nothing picked.
        for (DownloadItem item : episodes) {
            item.isSelect = false;
        }
        adapter.setEditType(editing);
        adapter.notifyDataSetChanged();
        editView.setText(editing ? R.string.cancel : R.string.edit);
        deleteView.setVisibility(editing ? View.VISIBLE : View.GONE);
        showSelection();
    }

    private void showSelection() {
        int count = 0;
        for (DownloadItem item : episodes) {
            if (item.isSelect) {
                count++;
            }
        }
        // With 2 items picked the label reads the delete string plus " (2)"; with none it is the
        // bare string and the button is disabled.
        deleteView.setText(getString(R.string.delete) + (count > 0 ? " (" + count + ")" : ""));
        deleteView.setEnabled(count > 0);
    }

    private void deleteSelected() {
        // The selected items are gathered first, so the pass over episodes ends before any delete
        // call runs.
        List<DownloadItem> selected = new ArrayList<>();
        for (DownloadItem item : episodes) {
            if (item.isSelect) {
                selected.add(item);
            }
        }
        for (DownloadItem item : selected) {
            adapter.sendDeleteFileInfo(item);
        }
        // Leaving edit mode afterwards clears the selections and hides the delete button.
        setEditing(false);
    }
}
