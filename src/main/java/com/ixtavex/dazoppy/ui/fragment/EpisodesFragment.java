/*
 * Shows the episodes of one series season in a vertical RecyclerView and lets the user switch
 * seasons from a popup list. newInstance packs the arguments, and onViewCreated reads them back
 * and builds the adapter, so setEpsData works only after the view exists. Episode data is pushed
 * in through setEpsData, while season loading is requested by posting a LoadEpisodesEvent on RxBus
 * rather than being done here. Episode taps also leave through RxBus, as an EpisodeListEvent plus
 * a playback report. dateList is the row model shared with the adapter: an optional header row,
 * one episode row, then module rows taken from data_3.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.SeasonInfo;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.ModuleData;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.event.EpisodeListEvent;
import com.ixtavex.dazoppy.data.event.SeasonSelectEvent;
import com.ixtavex.dazoppy.data.event.LoadEpisodesEvent;
import com.ixtavex.dazoppy.ui.adapter.EpisodeAdapter;
import com.ixtavex.dazoppy.ui.adapter.SeasonListAdapter;
import com.ixtavex.dazoppy.ui.popwindow.PopupBuilder;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class EpisodesFragment extends BaseFragment {

    @BindView(R.id.danc)
    RecyclerView rl_recy;

    /**
     * Season currently shown; the popup replaces it when the user picks another season.
     */
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season_data;
    /**
     * Set only by setEpsData and forwarded in every EpisodeListEvent.
     */
    private String season_id;
    /**
     * Starts from the arguments and is overwritten by each setEpsData call.
     */
    private String season_title;
    private MovieDetailResponse ttDetailBean;
    private Activity context;
    private int mSource;
    private EpisodeAdapter episodeAdapter;
    private View mHeaderView;
    /**
     * Row order matters: index 0 is the header row (mtype 101), index 1 the episode row (mtype 1),
     * and later entries are module rows (mtype 2 or 3); setEpsData overwrites index 1 on every
     * call after the first.
     */
    List<SeasonInfo> dateList = new ArrayList<>();
    private String movid;


    private void initView() {
        // The adapter takes the source as a string, and context must already hold the activity,
        // which is why onViewCreated assigns it before calling initView.
        episodeAdapter = new EpisodeAdapter(context,""+mSource);
        episodeAdapter.setClickLister(new EpisodeAdapter.ItemClickListener(){

            @Override
            public void onSeasonSelectClick(int position,View v) {
                showPop(v);
            }

            @Override
            public void onEpisodeClick(int position, List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas) {
                // Posts the tapped episode with the whole list, the current season id and title,
                // and its position; the report reads ttDetailBean.data.title, so ttDetailBean must
                // have come in through the arguments.
                EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 data2 = datas.get(position);
                RxBus.getInstance().post(new EpisodeListEvent(data2,datas,season_id,season_title,position));
                EventReporter.reportPlaybackSummary(movid,ttDetailBean.data.title,mSource,10,""+data2.id,data2.title,3,2,season_title,
                        position,datas.size());
            }

            @Override
            public void onItemSelected(int position) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_recy.setLayoutManager(linearLayoutManager);
        rl_recy.setAdapter(episodeAdapter);
    }

    /**
     * The true flag is passed into the LoadEpisodesEvent as is; no episodes are fetched in this
     * class.
     */
    private void loadMflxEps(String son_id, String season_name) {
        RxBus.getInstance().post(new LoadEpisodesEvent(son_id, season_name, true));
    }

    /**
     * Uses the same Bundle keys that onViewCreated reads back, with the EpisodeListFragment
     * constants for everything except the source, so the two must change together.
     */
    public static EpisodesFragment newInstance(int source, String movid, MovieDetailResponse ttDetailBean, MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season_data, String season_title) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putSerializable(EpisodeListFragment.SEASON_Data, season_data);
        args.putSerializable(EpisodeListFragment.TTDETAILBEAN, ttDetailBean);
        args.putString(EpisodeListFragment.MOVID, movid);
        args.putString(EpisodeListFragment.SEASON_TITLE, season_title);
        EpisodesFragment fragment = new EpisodesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Anchors a season menu at the tapped view, lists every entry of ttDetailBean.data.ssn_list,
     * and on a pick stores that season, posts SeasonSelectEvent(season_data, 12) and a
     * LoadEpisodesEvent for its id and title, then dismisses the popup.
     */
    private void showPop(View view) {
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.d25bakers_keyboard, null);
        PopupWindow window = new PopupBuilder(0, menuView, view).build();
        ListView lv = (ListView) menuView.findViewById(R.id.dkaa);
        SeasonListAdapter sadapter = new SeasonListAdapter(getContext());
        lv.setAdapter(sadapter);
        sadapter.setData(ttDetailBean.data.ssn_list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 selectedSeason;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ssn_list directly because the adapter was given that same
                // list.
                season_data = ttDetailBean.data.ssn_list.get(position);
                RxBus.getInstance().post(new SeasonSelectEvent(season_data, 12));
                loadMflxEps(season_data.id + "", season_data.title);
                window.dismiss();
            }
        });
        UiUtils.setListViewHeight(lv);

    }

    /**
     * Without arguments the bean fields stay null; context is set before initView because the
     * adapter constructor uses it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            ttDetailBean = (MovieDetailResponse) getArguments().getSerializable(EpisodeListFragment.TTDETAILBEAN);
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            season_data = (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(EpisodeListFragment.SEASON_Data);
            season_title = getArguments().getString(EpisodeListFragment.SEASON_TITLE);
            movid = getArguments().getString(EpisodeListFragment.MOVID);

        }
        context = getActivity();
        initView();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q8days_period;
    }

    /**
     * Stores the season id and name for later episode clicks, updates dateList and refreshes the
     * adapter; it needs initView to have run first.
     */
    public void setEpsData(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list, String mflxseason_id, String season_name) {
        season_id = mflxseason_id;
        season_title = season_name;
        // After the first call the list already has at least two rows, so the episode row at index
        // 1 is updated in place and season switches don't append rows.
        if (dateList.size() > 1) {
            SeasonInfo data = dateList.get(1);
            data.eps_list = eps_list;
            data.season_title = season_title;

        } else {
            // Only the first call adds the header row and hands mHeaderView to the adapter, so
            // setHeaderView must be called before then or the adapter receives null.
            if (dateList.size()==0){
                episodeAdapter.setHeaderView(mHeaderView);
                SeasonInfo info1 = new SeasonInfo();
                info1.mtype = 101;
                dateList.add(info1);

            }
            SeasonInfo info = new SeasonInfo();
            info.mtype = 1;
            info.eps_list = eps_list;
            info.season_title = season_title;
            dateList.add(info);


        }

        // Module rows are added once. Example: header, episodes and two usable modules give 4
        // rows, and the next call sees 4 and skips this block. If no module qualifies, the size
        // stays 2 and the loop reruns each time without adding anything.
        if (dateList.size() < 3) {
            List<ModuleData> data_3 = ttDetailBean.data_3;
            if (data_3 != null && data_3.size() > 0) {
                for (ModuleData data : ttDetailBean.data_3) {
                    if (data.getData() != null && data.getData().size() >= 1) {
                        // Modules with null or empty data are skipped; a module whose key matches
                        // the decoded key becomes mtype 3, and every other module becomes mtype 2.
                        if (TextUtils.equals(data.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            SeasonInfo info = new SeasonInfo();
                            info.mtype = 3;
                            info.data = data;
                            dateList.add(info);
                        } else {
                            SeasonInfo info = new SeasonInfo();
                            info.mtype = 2;
                            info.data = data;
                            dateList.add(info);
                        }
                    }
                }
            }
        }
        // Assumes ssn_list is not empty, because its last entry is read.
        List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> ssn_list = ttDetailBean.data.ssn_list;
        // the last season gets the closing layout
        if (TextUtils.equals(ssn_list.get(ssn_list.size() - 1).title, season_name)) {
            // The match is on the title string, so any season whose title equals the last season's
            // title gets mode 1.
            episodeAdapter.setDatas(dateList, 1);
        } else {
            episodeAdapter.setDatas(dateList, 0);
        }

        episodeAdapter.notifyDataSetChanged();

    }

    /**
     * Only stored here; it takes effect on the first setEpsData call.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }
}
