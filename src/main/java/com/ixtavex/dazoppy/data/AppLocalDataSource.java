/*
 * Reads and writes notice and widget rows in a local LiteOrm database and copies downloaded images
 * to disk, exposing each operation as an RxJava Observable. Most methods wrap their work in
 * Observable.create, so nothing touches the database until a caller subscribes, and the work runs
 * on whatever thread that subscription uses. Read methods query a whole table, sort notices newest
 * first through the two nested comparators and emit null instead of an empty list. Write methods
 * change rows one at a time and then query the table again, so callers receive the full stored
 * table rather than only the rows they passed in.
 */
package com.ixtavex.dazoppy.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.NoticeListResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;

class AppLocalDataSource implements AppContract {

    /**
     * ORM handle that every query, insert, update and delete in this class goes through; it is
     * supplied by the constructor and never replaced.
     */
    private LiteOrm mLiteOrm;

    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        mLiteOrm = liteOrm;
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> noticeListNew() {
        // Observable.create defers the query until subscription, so each subscriber triggers its
        // own fresh read of the table.
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                List<NoticeListNewResponse.DataBean> list = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                // An empty table is reported as a single null item followed by completion, so
                // subscribers must null-check rather than test for an empty list.
                if (list.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    Collections.sort(list, new DateDescComparator());

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> noticeListNew(List<NoticeListNewResponse.DataBean> list) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                // Stored rows are merged in memory with the passed list and sorted together; the
                // passed rows are only added to the emitted list and are not written to the
                // database.
                List<NoticeListNewResponse.DataBean> list1 = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                if (list1 != null) list1.addAll(list);
                if (list1.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    Collections.sort(list1, new DateDescComparator());

                    subscriber.onNext(list1);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<File> saveImageToLocal(final String url, final String filePath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Glide's download(...).submit(...).get() blocks until the file is in Glide's
                    // cache, so this must be subscribed off the main thread; Integer.MIN_VALUE for
                    // both sides is Glide's value for requesting the original size.
                    File image = Glide.with(App.getInstance().getApplicationContext()).download(url).submit(
                            Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    // copyFile catches and prints its own errors, so the existence check that
                    // follows is the only way a failed copy is noticed here.
                    copyFile(image.getAbsolutePath(), filePath);
                    // This path is built the same way copyFile builds its target, by appending the
                    // decoded suffix to filePath, so it points at the file just written.
                    File file = new File(filePath + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (file.exists()) {
                        subscriber.onNext(file);
                    } else {
                        subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Copies the file at oldPath into newPath plus a decoded suffix, in 1024-byte chunks; if
     * oldPath does not exist nothing is copied, and any IO error is printed and swallowed rather
     * than thrown.
     */
    public void copyFile(String oldPath, String newPath) {

        try {
            int bytesum = 0;
            int byteread = 0;
            // The directory made here is newPath itself, which is why the output file is named by
            // appending a suffix to newPath rather than by writing to newPath directly.
            File dir = new File(newPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath + StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream; for a 2500-byte file the loop reads 1024, 1024
                // and 452 bytes, printing the running totals 1024, 2048 and 2500.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
                fs.close();
                inStream.close();
            }
        } catch (Exception e) {
            // Errors end the copy silently; callers see a failure only as the target file being
            // absent.
            e.printStackTrace();

        }
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> insertNoticesNew(final List<NoticeListNewResponse.DataBean> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {
                try {
                    for (NoticeListNewResponse.DataBean mainTainHomeSystemBean : dataBeans) {
                        // With ConflictAlgorithm.Abort, inserting a row that conflicts with a
                        // stored one throws, and the catch below turns that into onError; rows
                        // inserted before the failing one stay stored.
                        mLiteOrm.insert(mainTainHomeSystemBean, ConflictAlgorithm.Abort);
                    }

                    // The whole table is re-read after inserting, so subscribers get every stored
                    // notice, not just the ones passed in.
                    List<NoticeListNewResponse.DataBean> cityList = mLiteOrm.query(NoticeListNewResponse.DataBean.class);

                    if (cityList == null || cityList.size() <= 0) {
                        subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(cityList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> clearNoticesUnreadNew() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                    // Every stored notice is marked with unread 0 and written back one row at a
                    // time with ConflictAlgorithm.Replace before the table is read again.
                    List<NoticeListNewResponse.DataBean> dataBeans = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                    for (NoticeListNewResponse.DataBean dataBean : dataBeans) {
                        dataBean.setUnread(0);
                        mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
                    }
                    List<NoticeListNewResponse.DataBean> dataBeans2 = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                    if (dataBeans2 == null || dataBeans2.size() <= 0) {
                        subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(dataBeans2);
                    subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew(final List<NoticeListNewResponse.DataBean> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                    // Each passed notice gets unread 1 and commentReadStatus 1 and is written back
                    // with Replace, which overwrites the stored row that has the same key.
                    for (NoticeListNewResponse.DataBean dataBean : dataBeans) {
                        dataBean.setUnread(1);
                        dataBean.setCommentReadStatus(1);
                        mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
                    }
                    List<NoticeListNewResponse.DataBean> dataBeans2 = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                    if (dataBeans2 == null || dataBeans2.size() <= 0) {
                        subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(dataBeans2);
                    subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(final List<SearchMovieDetailResponse.SearchMovieDetailBean2> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieDetailResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieDetailResponse.SearchMovieDetailBean2>> subscriber) {

                // A null or empty list skips deletion, and in every case only onCompleted is
                // emitted, so subscribers receive no item from this Observable.
                if (systemBean != null && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }

                subscriber.onCompleted();


            }
        });
    }

    @Override
    public Observable<List<NoticeListResponse.DataBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListResponse.DataBean>> subscriber) {

                // Same read pattern as noticeListNew, but for the older notice bean type and
                // sorted with DateDescComparator1.
                List<NoticeListResponse.DataBean> list = mLiteOrm.query(NoticeListResponse.DataBean.class);
                if (list.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    Collections.sort(list, new DateDescComparator1());

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<NoticeListNewResponse.DataBean> updateNoticeNew(final NoticeListNewResponse.DataBean bean) {
        return Observable.create(new Observable.OnSubscribe<NoticeListNewResponse.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeListNewResponse.DataBean> subscriber) {
                bean.setUnread(1);
                // update returns the number of rows changed; zero means no stored row matched the
                // bean, which is reported through onError.
                long count = mLiteOrm.update(bean);
                if (count > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> deleteNoticeNew(final List<NoticeListNewResponse.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                // As with deleteWidget, no item is emitted; subscribers learn only that the
                // deletions finished.
                if (systemBean != null && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }

                subscriber.onCompleted();


            }
        });
    }


    @Override
    public Observable<NoticeListNewResponse.DataBean> deleteNoticeNew(final NoticeListNewResponse.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<NoticeListNewResponse.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeListNewResponse.DataBean> subscriber) {

                // delete returns the count of removed rows, so zero means the bean was not stored
                // and the Observable fails instead of emitting it.
                long count = mLiteOrm.delete(systemBean);
                if (count > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewResponse.DataBean>> updateNoticeNew2(final List<NoticeListNewResponse.DataBean> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeListNewResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeListNewResponse.DataBean>> subscriber) {

                // Unlike updateNoticeNew, only commentReadStatus is set here; the unread value
                // each bean carries is written back as it is.
                for (NoticeListNewResponse.DataBean dataBean : dataBeans) {
                    dataBean.setCommentReadStatus(1);
                    mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }
                List<NoticeListNewResponse.DataBean> dataBeans2 = mLiteOrm.query(NoticeListNewResponse.DataBean.class);
                if (dataBeans2 == null || dataBeans2.size() <= 0) {
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(dataBeans2);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sorts by push_time descending by swapping the arguments to Long.compare: for times 100 and
     * 200, compare(o2, o1) puts the 200 row first.
     */
    class DateDescComparator implements Comparator<NoticeListNewResponse.DataBean> {
        @Override
        public int compare(NoticeListNewResponse.DataBean o1, NoticeListNewResponse.DataBean o2) {
            return Long.compare(o2.getPush_time(), o1.getPush_time());
        }
    }

    /**
     * Same descending push_time order as DateDescComparator, for NoticeListResponse.DataBean rows.
     */
    class DateDescComparator1 implements Comparator<NoticeListResponse.DataBean> {
        @Override
        public int compare(NoticeListResponse.DataBean o1, NoticeListResponse.DataBean o2) {
            return Long.compare(o2.getPush_time(), o1.getPush_time());
        }
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(final List<SearchMovieDetailResponse.SearchMovieDetailBean2> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieDetailResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieDetailResponse.SearchMovieDetailBean2>> subscriber) {
                try {
                    for (SearchMovieDetailResponse.SearchMovieDetailBean2 mainTainHomeSystemBean : dataBeans) {
                        // Abort makes a conflicting insert throw; the exception reaches onError
                        // through the catch, after any earlier rows have already been inserted.
                        mLiteOrm.insert(mainTainHomeSystemBean, ConflictAlgorithm.Abort);
                    }

                    List<SearchMovieDetailResponse.SearchMovieDetailBean2> cityList = mLiteOrm.query(SearchMovieDetailResponse.SearchMovieDetailBean2.class);

                    if (cityList == null || cityList.size() <= 0) {
                        subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(cityList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList() {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieDetailResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieDetailResponse.SearchMovieDetailBean2>> subscriber) {

                // Widgets are emitted in the order the query returns them, unsorted, and an empty
                // table again yields a single null item.
                List<SearchMovieDetailResponse.SearchMovieDetailBean2> list = mLiteOrm.query(SearchMovieDetailResponse.SearchMovieDetailBean2.class);
                if (list.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> systemBean) {
        return null;
    }
}
