/*
 * A full-width popup that shows a title over a vertical list of CommentItem rows, with a progress
 * bar that stays visible until setMovies supplies data. initViews reads views that createView
 * binds, so createView must have run inside the super constructor before initViews is called.
 * Title taps are passed to titleClickListener. Tapping a list item or the close icon notifies
 * closeListener and then dismisses. The back icon only dismisses.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import com.ixtavex.dazoppy.util.UiUtils;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.ui.adapter.PlayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailPopup extends CustomPopup {

    @BindView(R.id.dIpr)
    RecyclerView rcyv;
    @BindView(R.id.dfTw)
    ProgressBar controlProgress;
    @BindView(R.id.dlOS)
    TextView tvName;
    @BindView(R.id.doqQ)
    ImageView ivClose;
    @BindView(R.id.deVY)
    ImageView ivBack;
    private String title;
    PlayDetailAdapter adapter;
    private List<CommentItem> movies = new ArrayList<>();
    private TitleClickListener titleClickListener;
    private ClickListener closeListener;
    /**
     * Defaults to true when the two-argument constructor is used; it is handed to the adapter
     * once, at construction.
     */
    private boolean expanded = true;

    public MovieDetailPopup(FragmentActivity activity, String title) {
        super(activity);
        this.title = title;
        initViews(activity);
    }

    public MovieDetailPopup(FragmentActivity activity, String title, boolean expanded) {
        super(activity);
        this.title = title;
        this.expanded = expanded;
        initViews(activity);
    }

    @Override
    protected int getWidth() {
        // The popup is as wide as the screen, and getHeight lets its height wrap the content.
        return UiUtils.getScreenWidth(activity);
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.x19attributed_blur, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    private void initViews(FragmentActivity activity) {
        // With a null activity the views stay unconfigured and adapter stays null, so later
        // refreshAdapter calls do nothing.
        if (activity == null) return;
        tvName.setText(title);
        controlProgress.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyv.setLayoutManager(layoutManager);
        adapter = new PlayDetailAdapter(activity, expanded);
        // The lambda reads titleClickListener only when a click happens, so the listener can be
        // set any time after construction. The same holds for closeListener below.
        adapter.setOnTitleClickListener(item -> {
            if (titleClickListener != null) {
                titleClickListener.onTitleClick(item);
            }
        });

        // Choosing an item both notifies closeListener and closes the popup, the same as the close
        // icon.
        adapter.setOnMovieItemClick(() -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });
        // Back closes the popup without notifying closeListener, unlike the close icon.
        ivBack.setOnClickListener(view -> dismiss());
        ivClose.setOnClickListener(view -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });
        rcyv.setAdapter(adapter);
    }

    /**
     * Needs both a built adapter and a non-null list. Each call hands the whole list to the
     * adapter and redraws every row.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            if (movies != null) {
                adapter.setDatas(movies);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The progress bar is hidden even if the list passed in is null or empty. A null list keeps
     * whatever data the adapter already had.
     */
    public void setMovies(List<CommentItem> movies) {
        this.movies = movies;
        if (controlProgress != null) {
            controlProgress.setVisibility(View.GONE);
        }
        refreshAdapter();
    }

    public void setOnCloseListener(ClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnTitleClickListener2(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface TitleClickListener {
        void onTitleClick(CommentItem item);
    }

    public interface ClickListener {
        void onClick();
    }
}
