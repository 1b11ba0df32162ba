/*
 * Declares the data-layer operations as RxJava 1 Observables: reading, inserting, updating and
 * deleting notice records held as NoticeListNewResponse beans, reading the older
 * NoticeListResponse list, reading and changing a stored widget list of SearchMovieDetailResponse
 * beans, and saving an image from a URL to a local file. Each call hands back an Observable, so
 * callers get results by subscribing rather than from a return value.
 */
package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {

    Observable<List<NoticeListResponse.DataBean>> noticeList();

    Observable<List<NoticeListNewResponse.DataBean>> noticeListNew();

    Observable<List<NoticeListNewResponse.DataBean>> noticeListNew(List<NoticeListNewResponse.DataBean> notices);

    Observable<List<NoticeListNewResponse.DataBean>> clearNoticesUnreadNew();

    Observable<List<NoticeListNewResponse.DataBean>> insertNoticesNew(List<NoticeListNewResponse.DataBean> notices);

    Observable<NoticeListNewResponse.DataBean> updateNoticeNew(NoticeListNewResponse.DataBean notice);

    Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew(List<NoticeListNewResponse.DataBean> notices);

    Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew2(List<NoticeListNewResponse.DataBean> notices);

    Observable<NoticeListNewResponse.DataBean> deleteNoticeNew(NoticeListNewResponse.DataBean notice);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList();

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgets);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgets);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widget);

    /**
     * Takes the source URL string and a name for the target file, and emits the resulting File.
     */
    Observable<File> saveImageToLocal(String urlStr, String targetFileName);

    Observable<List<NoticeListNewResponse.DataBean>> deleteNoticeNew(List<NoticeListNewResponse.DataBean> notices);
}
