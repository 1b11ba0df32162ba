/*
 * Shows a list of CommentItem entries, passed in through the fragment arguments, in a vertical
 * RecyclerView after first trimming and recording entries from the first item's featureData. The
 * fragment should be built with newInstance, which serializes the list into the arguments bundle.
 * onActivityCreated then reads the list back and calls initView once. initView removes features
 * that the play history shows were watched past 90%. It stores at most one feature under
 * KEY_FEATURE_M and one under KEY_FEATURE_T in preferences, and then hands the whole list to
 * PlayDetailAdapter.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.PreferenceUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.PlayDetailAdapter;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class FeatureListFragment extends BaseFragment {
    @BindView(R.id.djVp)
    RecyclerView rv_data;
    @BindView(R.id.dbEW)
    View view_div;
    /**
     * Each flag is set once a feature has been written under its preference key. They are fields,
     * so they stay set for the life of the instance and stop further writes for that key.
     */
    boolean addM,addT;
    /**
     * Starts empty so that initView can still build the adapter when no arguments were supplied.
     * onActivityCreated replaces it with the deserialized list.
     */
    private List<CommentItem> listMovieTabBean = new ArrayList();
    private PlayDetailAdapter playDetailAdapter;

    /**
     * All trimming and preference writes touch only the first CommentItem, and only when the list
     * is non-empty. Any exception in that part is caught, so the adapter setup at the end still
     * runs.
     */
    private void initView() {
        try {
            List<PlayProgressRecord> progressRecordList = MediaLibrary.getInstance().getPlayHistory();
            if (listMovieTabBean.size()>0){
                if (listMovieTabBean.get(0).featureData.size()>0&&progressRecordList.size()>0){
                    // Loops over a copy, so removing from the real featureData inside the loop
                    // does not shift the indices being scanned.
                    List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movieTabEntities = new ArrayList<>();
                    movieTabEntities.addAll(listMovieTabBean.get(0).featureData);
                    // If a clip was viewed for more than 90% of the time, it will be deleted if it exists in the related recommendations
                    for (PlayProgressRecord playProgressRecord:progressRecordList){
                        if (playProgressRecord.totalPlayProgress>0) {
                            // This is the fraction watched. For example, playProgress 95 of
                            // totalPlayProgress 100 gives 0.95 and passes the check, while 90 of
                            // 100 gives exactly 0.9 and does not, because the test is strict. The
                            // guard above keeps the division from running with a zero total.
                            float rang = (float) playProgressRecord.playProgress / playProgressRecord.totalPlayProgress;
                            if (rang > 0.9) {
                                if (movieTabEntities.size()>0) {
                                    // Removes only the first feature whose id equals the record's
                                    // movieId and then stops, so each history record removes at
                                    // most one feature.
                                    for (int i = 0; i < movieTabEntities.size(); i++) {
                                        if (TextUtils.equals(movieTabEntities.get(i).getId(), playProgressRecord.movieId)) {
                                            listMovieTabBean.get(0).featureData.remove(movieTabEntities.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Walks the remaining features in order and records the first bean whose m_type_2
                // matches the decoded type for each key. The loop ends early once both flags are
                // set.
                if (listMovieTabBean.get(0).featureData.size()>0){
                    for (MovieHomeBean.DataBeanX.DataBean.Movies20Bean bean:listMovieTabBean.get(0).featureData){
                        if (addM&&addT){
                            break;
                        }
                        if (TextUtils.equals(bean.getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})) && !addM){
                            addM = true;
                            // The stored value joins id, title and cover with "@@". For example,
                            // id 7, title A and cover c.jpg give "7@@A@@c.jpg". The continue skips
                            // the second branch for this bean.
                            PreferenceUtil.setString(getActivity(), PrefKeys.KEY_FEATURE_M, bean.getId()+"@@"+bean.getTitle()+"@@"+bean.getCover());
                            continue;
                        } else if (TextUtils.equals(bean.getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})) && !addT){
                            PreferenceUtil.setString(getActivity(),PrefKeys.KEY_FEATURE_T, bean.getId()+"@@"+bean.getTitle()+"@@"+bean.getCover());
                            addT = true;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // The adapter receives the same list that was trimmed in place above, so removed features
        // do not appear in the RecyclerView.
        playDetailAdapter = new PlayDetailAdapter(getActivity());
        playDetailAdapter.setDatas(listMovieTabBean);
        LinearLayoutManager linearTime = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(linearTime);
        rv_data.setAdapter(playDetailAdapter);
    }

    /**
     * Stores the list as a Serializable under a decoded key. onActivityCreated reads it back with
     * an identical decode call, so both places must keep using the same key.
     */
    public static FeatureListFragment newInstance(ArrayList<CommentItem> listMovieTabBean) {
        final Bundle args = new Bundle();
        final FeatureListFragment fragment = new FeatureListFragment();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), listMovieTabBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the empty list from the field initializer is kept.
        if (getArguments() != null) {
            listMovieTabBean = (ArrayList<CommentItem>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
    }

    /**
     * BaseFragment hook. This fragment has no text to set here and nothing to load lazily.
     */
    @Override
    protected void setViewText() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_list;
    }

    @Override
    protected void lazyLoad() {
    }
}
