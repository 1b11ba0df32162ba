/*
 * Builds its two lists in code at construction. show() fills the seasons, marks the current season
 * and its episodes, and covers the activity window. A season tap fetches that season's episodes
 * and replaces the right list only on success. An episode tap hands the choice to the listener
 * exactly once, while closing without a choice reports onClose.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen season/episode chooser: seasons on the left, the chosen season's episodes on the
 * right (another season's episodes are loaded by its id, as the player loads them). Picking an
 * episode passes the season, its episodes, the episode and its position.
 */
public class EpisodeSelectPopup extends PopupWindow {

    private final Context context;
    private final String movieId;
    /**
     * Kept in the same order as epsAdapter's titles, so a clicked row's position indexes this list
     * directly.
     */
    private final List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps = new ArrayList<>();
    private final ArrayAdapter<String> epsAdapter;
    private final ListView seasonList;
    private final ListView epsList;
    /**
     * The season whose episodes are listed; while it is null, episode taps are ignored.
     */
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season;
    private OnEpisodeSelectListener listener;

    public EpisodeSelectPopup(Context context, String movieId) {
        super(context);
        this.context = context;
        this.movieId = movieId;
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(0xEE000000);
        seasonList = new ListView(context);
        epsList = new ListView(context);
        epsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        epsList.setAdapter(epsAdapter);
        root.addView(seasonList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Weights 1 and 2 give the seasons one third of the width and the episodes two thirds.
        root.addView(epsList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOnDismissListener(() -> {
            if (listener != null) listener.onClose();
        });
        epsList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null && season != null) {
                OnEpisodeSelectListener l = listener;
                // The listener is cleared before dismiss(), so the dismiss callback skips onClose
                // when an episode was picked.
                listener = null;
                dismiss();
                // A copy is passed, so a later setEps cannot change the caller's list.
                l.onEpisodeSelected(season, new ArrayList<>(eps), eps.get(position), position);
            }
        });
    }

    /**
     * The current season is found by title: the last title equal to nowSeason wins. If none
     * matches, season keeps its previous value, which is null on a first show.
     */
    public void show(String nowSeason, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> seasons,
                     List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> nowEps, OnEpisodeSelectListener listener) {
        this.listener = listener;
        final List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> all = seasons != null ? seasons : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 s : all) {
            names.add(s.title);
            if (s.title != null && s.title.equals(nowSeason)) season = s;
        }
        seasonList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        seasonList.setOnItemClickListener((parent, view, position, id) -> loadSeason(all.get(position)));
        setEps(nowEps);
        // Only an Activity context gives a window to show over; any other context leaves the popup
        // hidden.
        View anchor = context instanceof android.app.Activity ? ((android.app.Activity) context).getWindow().getDecorView() : null;
        if (anchor != null) showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * The request is asynchronous. A failure, or a reply without data, leaves both the season and
     * the list as they were.
     */
    private void loadSeason(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 s) {
        ApiRequests.requestSeasonEpisodes(s.id, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                EpisodeBean bean = JsonParser.fromJson(body, EpisodeBean.class);
                if (bean != null && bean.data != null) {
                    season = s;
                    setEps(bean.data.eps_list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Both lists are cleared and refilled together so their positions stay aligned; a null list
     * leaves them empty.
     */
    private void setEps(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list) {
        eps.clear();
        epsAdapter.clear();
        if (list != null) {
            eps.addAll(list);
            for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 e : list) epsAdapter.add(e.title);
        }
    }

    public interface OnEpisodeSelectListener {
        void onEpisodeSelected(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 fseen_bean, List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps,
                               EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);

        void onClose();
    }
}
