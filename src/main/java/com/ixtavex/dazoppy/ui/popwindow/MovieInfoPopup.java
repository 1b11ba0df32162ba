/*
 * A screen-wide popup showing one MovieDetailResponse. Its title, rating and a star icon sit above
 * a date, country and tags line, a description, and a horizontal cast list. The constructor sizes
 * the window, and initViews inflates and binds the layout and wires the cast adapter. refreshCasts
 * then loads movie.data.casts, and bindMovieInfo fills in the text. Cast taps go to
 * castClickListener. Close notifies closeListener and dismisses, while back only dismisses.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.adapter.CastAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

//  弹窗 -- 详情列表和演员列表
public class MovieInfoPopup extends PopupWindow {


    public interface CastClickListener {
        void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 item);
    }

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
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dcZd)
    TextView tv_stars_num;

    @BindView(R.id.dLTB)
    IconImageView iv_stars;

    @BindView(R.id.dfmn)
    TextView tv_movie_info1;

    @BindView(R.id.dfMt)
    TextView tv_movie_info2;

    @BindView(R.id.dfnt)
    TextView tv_movie_info3;

    @BindView(R.id.dfJY)
    TextView tv_movie_info4;

    @BindView(R.id.dfKf)
    TextView tv_movie_info5;

    CastAdapter adapter;
    private MovieDetailResponse movie;


    private CastClickListener castClickListener;
    private CloseListener closeListener;

    public MovieInfoPopup(Activity activity, MovieDetailResponse movie) {
        // Width is the screen width and height wraps the content.
        super(UiUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.movie = movie;
        initViews(activity);
    }

    private void bindMovieInfo() {
        // An empty or null rate hides the star icon. The rate text is still set, so the number
        // view shows it as given.
        if (TextUtils.isEmpty(movie.data.rate)) {
            iv_stars.setVisibility(View.GONE);
        } else {
            iv_stars.setVisibility(View.VISIBLE);
        }
        tv_stars_num.setText(movie.data.rate);
        tv_title.setText(movie.data.title);
        // Joins pub_date, country and tags with two spaces each. For example "A", "B" and "C" give
        // "A  B  C".
        String tv_movie_info1Str = movie.data.pub_date + "  " +
                movie.data.country + "  " +
                movie.data.tags;
        String tv_movie_info4Str = movie.data.stars;
        String tv_movie_info5Str = movie.data.description;
        if (TextUtils.isEmpty(tv_movie_info1Str)) {
            tv_movie_info1.setVisibility(View.GONE);
        }

        // tv_movie_info2 and tv_movie_info3 are hidden on every call, whatever the data holds.
        tv_movie_info2.setVisibility(View.GONE);

        tv_movie_info3.setVisibility(View.GONE);

        if (TextUtils.isEmpty(tv_movie_info4Str)) {
            tv_movie_info4.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(tv_movie_info5Str)) {
            tv_movie_info5.setVisibility(View.GONE);
        }

        // tv_movie_info4 ends up hidden in every case, whatever the check above decided. Only its
        // text is still set.
        tv_movie_info4.setVisibility(View.GONE);
        tv_movie_info1.setText(tv_movie_info1Str);
        tv_movie_info4.setText(tv_movie_info4Str);
        tv_movie_info5.setText(tv_movie_info5Str);
    }

    private void initViews(Activity activity) {
        // A null activity skips inflation and binding, leaving every view and the adapter null.
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.j1subscribe_rects, null, false);
        // Binding must happen before any view field below is used, or those fields are still null.
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // Cast members scroll sideways.
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        iv_stars.setMyImageDrawable(292);
        rcyv.setLayoutManager(mLayoutManager);
        adapter = new CastAdapter(activity);
        // Forwards to castClickListener at click time, so the listener may be set after
        // construction.
        adapter.setOnCastClickListener(new CastAdapter.CastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 item) {
                if (castClickListener != null) {
                    castClickListener.onCastClick(item);
                }
            }
        });
        // Back closes the popup without notifying closeListener; close does both.
        ivBack.setOnClickListener(view1 -> dismiss());
        ivClose.setOnClickListener(view1 -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });
        rcyv.setAdapter(adapter);
        // Both calls read movie.data. bindMovieInfo has no null check, so a non-null activity
        // requires movie and movie.data to be non-null.
        refreshCasts();
        bindMovieInfo();
    }

    public void refreshCasts() {
        // Skipped when construction returned early, since adapter is then null.
        if (adapter != null && movie != null) {
            adapter.setDatas(movie.data.casts);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnCloseListener(CloseListener closeListener2) {
        closeListener = closeListener2;
    }

    public void setOnCastClickListener2(CastClickListener listener) {
        castClickListener = listener;
    }

    public interface CloseListener {
        void onClick();
    }
}
