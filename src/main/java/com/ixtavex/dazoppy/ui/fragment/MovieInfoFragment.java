/*
 * Shows a movie's details from a MovieDetailResponse passed in the arguments: title, rating, a
 * line of date, country and tags, the stars, the description and a horizontal cast list.
 * onActivityCreated restores the response and calls initPopView. initPopView creates the cast
 * adapter, fills it through notifyDataSetChanged, and then fills the text views in initData. Taps
 * on the close icon and on a cast entry are forwarded to the OnDismissClickListener and
 * OnHeaderClickListener set by the host. Either listener may be left unset, in which case the tap
 * is ignored.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.ui.adapter.CastAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;

public class MovieInfoFragment extends BaseFragment {
    @BindView(R.id.dIpr)
    RecyclerView castRecyclerView;
    @BindView(R.id.dfTw)
    ProgressBar controlProgress;
    @BindView(R.id.dcQk)
    ScrollView scroll_view;
    @BindView(R.id.doqQ)
    ImageView iv_close;
    @BindView(R.id.dLTB)
    IconImageView iv_stars;
    @BindView(R.id.dcZd)
    TextView tv_stars_num;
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
    @BindView(R.id.dGbu)
    TextView tv_title;
    /**
     * Set only from the arguments in onActivityCreated. notifyDataSetChanged does nothing while it
     * is null.
     */
    private MovieDetailResponse listMovieTabBean;
    CastAdapter mAdapter;

    /**
     * Both listeners are optional and are checked for null on every tap, so they can be set before
     * or after the views exist.
     */
    private OnDismissClickListener onDisMissClickListener;
    private OnHeaderClickListener onHeaderClicKListener;

    public interface OnDismissClickListener {
        void onClick();
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 castBean);
    }

    /**
     * Reads listMovieTabBean.data directly, so the response and its data must already be present.
     * The star icon is hidden when rate is empty.
     */
    private void initData() {
        if (TextUtils.isEmpty(listMovieTabBean.data.rate)) {
            iv_stars.setVisibility(View.GONE);
        } else {
            iv_stars.setVisibility(View.VISIBLE);
        }

        tv_title.setText(listMovieTabBean.data.title);
        tv_stars_num.setText(listMovieTabBean.data.rate);


        // The parts are joined with two spaces between them. For example, 2020, US and Drama give
        // "2020  US  Drama".
        String info1 = listMovieTabBean.data.pub_date + "  " + listMovieTabBean.data.country + "  " + listMovieTabBean.data.tags;
        MovieDetailResponse.MovieTVSeriesMyflixerDetailBean2 data = listMovieTabBean.data;
        String info4 = data.stars;
        String info5 = data.description;

        if (TextUtils.isEmpty(info1)) {
            tv_movie_info1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info4)) {
            tv_movie_info4.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info5)) {
            tv_movie_info5.setVisibility(View.GONE);
        }
        // The second and third info lines are always hidden, whatever the data holds.
        tv_movie_info2.setVisibility(View.GONE);
        tv_movie_info3.setVisibility(View.GONE);

        tv_movie_info1.setText(info1);
        tv_movie_info4.setText(info4);
        tv_movie_info5.setText(info5);

        // The close icon only forwards to the dismiss listener. The host decides what dismissing
        // means.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDisMissClickListener != null) {
                    onDisMissClickListener.onClick();
                }
            }
        });
    }

    /**
     * Order matters here: the adapter must exist before notifyDataSetChanged, which otherwise does
     * nothing, and initData fills the text views last.
     */
    private void initPopView() {
        // View.setNestedScrollingEnabled exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scroll_view.setNestedScrollingEnabled(true);
        }
        mAdapter = new CastAdapter(getContext());
        LinearLayoutManager linearTime = new LinearLayoutManager(getActivity());
        linearTime.setOrientation(LinearLayoutManager.HORIZONTAL);
        castRecyclerView.setLayoutManager(linearTime);
        // Cast taps are forwarded with the tapped cast bean, and only when a header listener has
        // been set.
        mAdapter.setOnCastClickListener(new CastAdapter.CastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 castBean) {
                if (onHeaderClicKListener != null) {
                    onHeaderClicKListener.onHeaderClick(castBean);
                }
            }
        });
        castRecyclerView.setAdapter(mAdapter);
        notifyDataSetChanged();
        initData();
    }

    /**
     * Stores the response as a Serializable under a decoded key. onActivityCreated reads it back
     * with an identical decode call.
     */
    public static MovieInfoFragment newInstance(MovieDetailResponse listMovieTabBean) {
        final Bundle args = new Bundle();
        final MovieInfoFragment fragment = new MovieInfoFragment();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), listMovieTabBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public so the host can refresh the cast list. It reloads data.casts from the stored response
     * and does nothing before initPopView has created the adapter.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null && listMovieTabBean != null) {
            mAdapter.setDatas(listMovieTabBean.data.casts);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            listMovieTabBean = (MovieDetailResponse) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initPopView();
    }

    public void setOnDisMissClickListener(OnDismissClickListener onDisMissClickListener) {
        this.onDisMissClickListener = onDisMissClickListener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClicKListener) {
        this.onHeaderClicKListener = onHeaderClicKListener;
    }

    @Override
    protected void setViewText() {
        iv_stars.setMyImageDrawable(292);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_info;
    }

    @Override
    protected void lazyLoad() {
    }
}
