/*
 * Serves as the process-wide entry point to the app's stored notices, widgets and saved images. A
 * single lazily created instance owns one AppLocalDataSource built from the application object and
 * the shared LiteOrm helper, and every contract method hands its arguments straight to that source
 * and returns its Observable unchanged. Callers therefore get the same deferred, subscribe-time
 * behaviour, null-for-empty results and error signalling that the local source defines.
 */
package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Concrete implementation of a data source as a db.
 */
public class AppRepository implements AppContract {

    /**
     * volatile makes a thread that reads a non-null reference outside the lock also see the fully
     * constructed repository.
     */
    private static volatile AppRepository sInstance;

    private AppLocalDataSource mLocalDataSource;


    private AppRepository() {
        // Both App.getInstance() and LiteOrmHelper.getInstance() are called here, so the
        // application object must exist before the first call to getInstance().
        mLocalDataSource = new AppLocalDataSource(App.getInstance(), LiteOrmHelper.getInstance());

    }

    public static AppRepository getInstance() {
        // The outer check avoids locking once the instance exists; the inner check inside the lock
        // stops two threads that both saw null from each building a repository.
        if (null == sInstance) {
            synchronized (AppRepository.class) {
                if (null == sInstance) {
                    sInstance = new AppRepository();
                }
            }
        }

        return sInstance;
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> noticeListNew() {
        return mLocalDataSource.noticeListNew();
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> noticeListNew(List<NoticeListNewResponse.DataBean> list) {
        // The list is only merged into the emitted result by the local source; to store it,
        // callers use insertNoticesNew.
        return mLocalDataSource.noticeListNew(list);
    }

    @Override
    public Observable<File> saveImageToLocal(String url, String filePath) {
        return mLocalDataSource.saveImageToLocal(url, filePath);
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> insertNoticesNew(List<NoticeListNewResponse.DataBean> dataBeans) {
        return mLocalDataSource.insertNoticesNew(dataBeans);
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> clearNoticesUnreadNew() {
        return mLocalDataSource.clearNoticesUnreadNew();
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew(List<NoticeListNewResponse.DataBean> mainTainHomeSystemBeans) {
        return mLocalDataSource.updateNoticeNew(mainTainHomeSystemBeans);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> mainTainHomeSystemBeans) {
        return mLocalDataSource.deleteWidget(mainTainHomeSystemBeans);
    }

    @Override
    public Observable<List<NoticeListResponse.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<NoticeListNewResponse.DataBean> updateNoticeNew(NoticeListNewResponse.DataBean bean) {
        return mLocalDataSource.updateNoticeNew(bean);
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> deleteNoticeNew(List<NoticeListNewResponse.DataBean> systemBeans) {
        return mLocalDataSource.deleteNoticeNew(systemBeans);
    }

    @Override
    public Observable<NoticeListNewResponse.DataBean> deleteNoticeNew(NoticeListNewResponse.DataBean mainTainHomeSystemBeans) {
        return mLocalDataSource.deleteNoticeNew(mainTainHomeSystemBeans);
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew2(List<NoticeListNewResponse.DataBean> mainTainHomeSystemBeans) {
        return mLocalDataSource.updateNoticeNew2(mainTainHomeSystemBeans);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> dataBeans) {
        return mLocalDataSource.insertWidget(dataBeans);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList() {
        return mLocalDataSource.widgetList();
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> mainTainHomeSystemBeans) {
        return mLocalDataSource.updateWidget(mainTainHomeSystemBeans);
    }
}
