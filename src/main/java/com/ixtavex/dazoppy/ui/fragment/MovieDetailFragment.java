/*
 * Shows the details of one movie, passed in as a serialized MovieDetailResponse through the
 * fragment arguments. newInstance stores the response, and onActivityCreated reads it back and
 * calls initView. initView fills a RecyclerView with at most one feature-module row and copies
 * country, rate, description, title and tags into their text views. The close icon hands control
 * back to the host activity's back handling.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.ui.adapter.PlayDetailAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment extends BaseFragment {

    @BindView(R.id.djVp)
    RecyclerView rv_data;
    @BindView(R.id.dCqo)
    TextView tv_movie_country;
    @BindView(R.id.dLnn)
    TextView tv_movie_info_des;
    @BindView(R.id.dcZd)
    TextView tv_stars_num;
    @BindView(R.id.dfjw)
    ImageView iv_detail_close;
    @BindView(R.id.dLbl)
    TextView tv_m_name;
    @BindView(R.id.ddxJ)
    TextView tv_movie_tags;

    /**
     * Set only in onActivityCreated. initView reads it and its data field directly, so both must
     * be present before initView runs.
     */
    MovieDetailResponse mMovieHomeBean;
    private PlayDetailAdapter playDetailAdapter;
    @BindView(R.id.dcQk)
    ScrollView scroll_view;
    @BindView(R.id.ddmd)
    LinearLayout ll_s_n;
    @BindView(R.id.dhvD)
    IconImageView iv_s_icon_movie_stars;

    /**
     * Packs the response into a new arguments Bundle. onActivityCreated reads it back with a key
     * built by the identical decode call, so the two calls must keep producing the same key.
     */
    public static MovieDetailFragment newInstance(MovieDetailResponse movieHomeBean) {
        Bundle args = new Bundle();
        MovieDetailFragment fragment = new MovieDetailFragment();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), movieHomeBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No work is done here, because the content is built in onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        iv_s_icon_movie_stars.setMyImageDrawable(292);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j16button_comments;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mMovieHomeBean = (MovieDetailResponse) arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs only after the arguments are read, because every view it fills comes from
        // mMovieHomeBean.
        initView();


    }

    private void initView() {
        // Handed to the adapter holding either zero or one item, depending on whether any module
        // matches below.
        List<CommentItem> comment = new ArrayList<>();
        List<ModuleData> data_3 = mMovieHomeBean.data_3;
        if (data_3 != null && data_3.size() >0) {
            // only the first module with data and the matching key is shown
            for (ModuleData moduleData : data_3) {
                if (moduleData.getData() != null && TextUtils.equals(moduleData.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    CommentItem commentItem = new CommentItem();
                    // Every row built here gets type 5, and the module's data type, section name
                    // and data are copied over as they are.
                    commentItem.type = 5;
                    commentItem.data_type = moduleData.getData_type();
                    commentItem.secname = moduleData.getSecname();
                    commentItem.featureData = moduleData.getData();
                    comment.add(commentItem);
                    // With modules [no data, matching key], [data, matching key], [data, matching
                    // key], the first is skipped for lacking data and break stops after the
                    // second, so only the second becomes a row.
                    break;
                }
            }
        }
        // setNestedScrollingEnabled exists on View only from API 21 (Lollipop), so older devices
        // skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scroll_view.setNestedScrollingEnabled(true);
        }
        // The adapter gets the list even when it is empty, in which case the RecyclerView shows no
        // rows.
        playDetailAdapter = new PlayDetailAdapter(getActivity());
        playDetailAdapter.setDatas(comment);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(linearLayoutManager);
        rv_data.setAdapter(playDetailAdapter);
        // Each text view is made visible only when its value is non-empty. For null or empty
        // values the view keeps whatever visibility the layout gave it.
        if (!TextUtils.isEmpty(mMovieHomeBean.data.country)) {
            tv_movie_country.setVisibility(View.VISIBLE);
            tv_movie_country.setText(mMovieHomeBean.data.country);
        }
        // The rate decides the visibility of the whole ll_s_n container, while the text itself
        // goes into tv_stars_num.
        if (!TextUtils.isEmpty(mMovieHomeBean.data.rate)) {
            ll_s_n.setVisibility(View.VISIBLE);
            tv_stars_num.setText(mMovieHomeBean.data.rate);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.description)) {
            tv_movie_info_des.setVisibility(View.VISIBLE);
            tv_movie_info_des.setText(mMovieHomeBean.data.description);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.title)) {
            tv_m_name.setVisibility(View.VISIBLE);
            tv_m_name.setText(mMovieHomeBean.data.title);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.tags)) {
            tv_movie_tags.setVisibility(View.VISIBLE);
            tv_movie_tags.setText(mMovieHomeBean.data.tags);
        }
        iv_detail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of crashing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });


    }
}
