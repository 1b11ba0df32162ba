package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.NoticeNewResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {

    Observable<List<NoticeListResponse.DataBean>> noticeList();

    Observable<List<NoticeNewResponse.DataBean>> noticeListNew();

    Observable<List<NoticeNewResponse.DataBean>> noticeListNew(List<NoticeNewResponse.DataBean> notices);

    Observable<List<NoticeNewResponse.DataBean>> clearNoticesUnreadNew();

    Observable<List<NoticeNewResponse.DataBean>> insertNoticesNew(List<NoticeNewResponse.DataBean> notices);

    Observable<NoticeNewResponse.DataBean> updateNoticeNew(NoticeNewResponse.DataBean notice);

    Observable<List<NoticeNewResponse.DataBean>> updateNoticeNew(List<NoticeNewResponse.DataBean> notices);

    Observable<List<NoticeNewResponse.DataBean>> updateNoticeNew2(List<NoticeNewResponse.DataBean> notices);

    Observable<NoticeNewResponse.DataBean> deleteNoticeNew(NoticeNewResponse.DataBean notice);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList();

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgets);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgets);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widget);

    Observable<File> saveImageToLocal2(String urlStr, String targetFileName);

    Observable<List<NoticeNewResponse.DataBean>> deleteNoticeNew(List<NoticeNewResponse.DataBean> notices);
}
