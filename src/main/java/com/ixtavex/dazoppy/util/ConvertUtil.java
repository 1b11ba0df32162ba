/*
 * Maps between the app's data beans. Play histories and play progress records are copied into each
 * other field by field, and records can be sorted newest first. Notices, home movies and search
 * results are wrapped into the list types their screens use. Each method builds new objects; the
 * wrapping methods put every input item alone in a fresh one-element list.
 */
package com.ixtavex.dazoppy.util;

import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConvertUtil {

    /** Series play history (VideoTaskManager) as play records. */
    public static ArrayList<PlayProgressRecord> toPlayRecords(List<PlayHistory> histories) {
        ArrayList<PlayProgressRecord> records = new ArrayList<>();
        // A null list gives an empty list rather than null, so callers can loop over the result
        // directly.
        if (histories == null) {
            return records;
        }
        // Each history becomes one new record with the same ten fields, and the input order is
        // kept.
        for (PlayHistory history : histories) {
            PlayProgressRecord record = new PlayProgressRecord();
            record.eName = history.eName;
            record.movieId = history.movieId;
            record.playProgress = history.playProgress;
            record.postUrl = history.postUrl;
            record.rate = history.rate;
            record.sName = history.sName;
            record.savedate = history.savedate;
            record.title = history.title;
            record.totalPlayProgress = history.totalPlayProgress;
            record.videofrom = history.videofrom;
            records.add(record);
        }
        return records;
    }

    /**
     * Does the reverse of toPlayRecords for a single record, copying the same ten fields; record
     * must not be null.
     */
    public static PlayHistory toPlayHistory(PlayProgressRecord record) {
        PlayHistory history = new PlayHistory();
        history.eName = record.eName;
        history.movieId = record.movieId;
        history.playProgress = record.playProgress;
        history.postUrl = record.postUrl;
        history.rate = record.rate;
        history.sName = record.sName;
        history.savedate = record.savedate;
        history.title = record.title;
        history.totalPlayProgress = record.totalPlayProgress;
        history.videofrom = record.videofrom;
        return history;
    }

    /** Newest first (by savedate). */
    public static void sortRecords(List<PlayProgressRecord> records) {
        // Sorts the given list in place; nothing is returned.
        Collections.sort(records, new Comparator<PlayProgressRecord>() {
            @Override
            public int compare(PlayProgressRecord o1, PlayProgressRecord o2) {
                // Comparing o2 to o1 reverses the natural order, so the latest savedate comes
                // first; every savedate must be non-null because compareTo is called on it.
                return o2.savedate.compareTo(o1.savedate);
            }
        });
    }

    /** Old stored notices as the new notice rows. */
    public static List<NoticeListNewResponse.DataBean> convertNotices(List<NoticeListResponse.DataBean> notices) {
        List<NoticeListNewResponse.DataBean> result = new ArrayList<>();
        // Only push_time carries over, and every other field of the new bean keeps its default;
        // notices must not be null.
        for (NoticeListResponse.DataBean notice : notices) {
            NoticeListNewResponse.DataBean bean = new NoticeListNewResponse.DataBean();
            bean.push_time = notice.push_time;
            result.add(bean);
        }
        return result;
    }

    /** Each movie as one banner entry. */
    public static List<MovieHomeBean.DataBeanX.DataBean> convertMovies(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies) {
        List<MovieHomeBean.DataBeanX.DataBean> result = new ArrayList<>();
        // Three movies give three DataBeans, each with a movies_20 list holding exactly one movie;
        // movies must not be null.
        for (MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie : movies) {
            MovieHomeBean.DataBeanX.DataBean bean = new MovieHomeBean.DataBeanX.DataBean();
            bean.movies_20 = new ArrayList<>();
            bean.movies_20.add(movie);
            result.add(bean);
        }
        return result;
    }

    /** Each search result as one list item. */
    public static ArrayList<CommentItem> convertToItems(List<SearchMovieDetailResponse.SearchMovieDetailBean2> movies) {
        ArrayList<CommentItem> result = new ArrayList<>();
        // Each result gets its own CommentItem whose SearchData list holds only that result;
        // movies must not be null.
        for (SearchMovieDetailResponse.SearchMovieDetailBean2 movie : movies) {
            CommentItem item = new CommentItem();
            item.SearchData = new ArrayList<>();
            item.SearchData.add(movie);
            result.add(item);
        }
        return result;
    }
}
