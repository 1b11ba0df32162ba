/*
 * Tests AppRepository's notice and widget storage on LiteOrm, reading each RxJava observable on
 * the test thread with toBlocking().single(). Notices are inserted, listed newest first by
 * push_time, marked read, cleared of unread counts and deleted one at a time. Widgets are
 * inserted, listed by id and deleted. setUp empties both tables, so every test starts with nothing
 * stored.
 */
package com.ixtavex.dazoppy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @Before
    public void setUp() {
        LiteOrmHelper.getInstance().deleteAll(NoticeListNewResponse.DataBean.class);
        LiteOrmHelper.getInstance().deleteAll(SearchMovieDetailResponse.SearchMovieDetailBean2.class);
    }

    /**
     * Builds a notice with only the fields that the ordering and the assertions look at. flag is
     * fixed at "1" so a test can check that it survives storage.
     */
    private static NoticeListNewResponse.DataBean notice(String rootId, long pushTime) {
        NoticeListNewResponse.DataBean notice = new NoticeListNewResponse.DataBean();
        notice.root_id = rootId;
        notice.push_time = pushTime;
        notice.flag = "1";
        return notice;
    }

    @Test
    public void noNoticesGiveNull() {
        // With the table empty, the listing emits null rather than an empty list.
        assertNull(AppRepository.getInstance().noticeListNew().toBlocking().single());
    }

    @Test
    public void storedNoticesComeBackNewestFirst() {
        List<NoticeListNewResponse.DataBean> stored = AppRepository.getInstance()
                .insertNoticesNew(Arrays.asList(notice("a", 100L), notice("b", 300L), notice("c", 200L)))
                .toBlocking().single();
        assertEquals(3, stored.size());

        // The inserts went in as 100, 300, 200, so the listing must give b (300), then c (200),
        // then a (100).
        List<NoticeListNewResponse.DataBean> read = AppRepository.getInstance().noticeListNew().toBlocking().single();

        assertEquals(3, read.size());
        assertEquals("b", read.get(0).root_id);
        assertEquals("c", read.get(1).root_id);
        assertEquals("a", read.get(2).root_id);
        assertEquals(300L, read.get(0).push_time);
        assertEquals("1", read.get(0).flag);
    }

    @Test
    public void noticesSharingAPushTimeStillComeBackNewestFirst() {
        List<NoticeListNewResponse.DataBean> pushed = new ArrayList<>();
        // two push times in an order on which a sort that never finds two notices equal breaks its contract
        for (char c : "10100110111001011011001110000101".toCharArray()) {
            // Each '1' becomes a notice pushed at 200 and each '0' one pushed at 100, named n0 to
            // n31 by position. The 32 characters give 32 notices.
            pushed.add(notice("n" + pushed.size(), c == '1' ? 200L : 100L));
        }

        // This overload orders the list it is given. Nothing was inserted and setUp emptied the
        // table, yet all 32 notices come back.
        List<NoticeListNewResponse.DataBean> read = AppRepository.getInstance().noticeListNew(pushed).toBlocking().single();

        assertEquals(32, read.size());
        // Only the two ends are checked: the first must be a 200 notice and the last a 100 notice.
        assertEquals(200L, read.get(0).push_time);
        assertEquals(100L, read.get(31).push_time);
    }

    @Test
    public void readingMarksEveryNoticeUnreadZeroAndDeletingRemovesOne() {
        AppRepository.getInstance().insertNoticesNew(Arrays.asList(notice("a", 100L), notice("b", 200L)))
                .toBlocking().single();
        List<NoticeListNewResponse.DataBean> read = AppRepository.getInstance().noticeListNew().toBlocking().single();
        // updateNoticeNew on the listed notices leaves unread and commentReadStatus at 1 in the
        // table, as the next listing shows.
        AppRepository.getInstance().updateNoticeNew(read).toBlocking().single();
        for (NoticeListNewResponse.DataBean n : AppRepository.getInstance().noticeListNew().toBlocking().single()) {
            assertEquals(1, n.unread);
            assertEquals(1, n.commentReadStatus);
        }

        // clearNoticesUnreadNew emits the notices with unread set to 0.
        List<NoticeListNewResponse.DataBean> cleared = AppRepository.getInstance().clearNoticesUnreadNew().toBlocking().single();
        for (NoticeListNewResponse.DataBean n : cleared) {
            assertEquals(0, n.unread);
        }

        // read is still in newest-first order, so read.get(0) is b (200), and only a is left
        // afterwards.
        AppRepository.getInstance().deleteNoticeNew(read.get(0)).toBlocking().single();
        List<NoticeListNewResponse.DataBean> left = AppRepository.getInstance().noticeListNew().toBlocking().single();
        assertEquals(1, left.size());
        assertEquals("a", left.get(0).root_id);
    }

    @Test
    public void widgetsAreKeptByTheirId() {
        SearchMovieDetailResponse.SearchMovieDetailBean2 w = new SearchMovieDetailResponse.SearchMovieDetailBean2();
        w.id = "t1";
        w.title = "One";
        List<SearchMovieDetailResponse.SearchMovieDetailBean2> list = AppRepository.getInstance()
                .insertWidget(Arrays.asList(w)).toBlocking().single();
        assertEquals(1, list.size());
        assertEquals("One", AppRepository.getInstance().widgetList().toBlocking().single().get(0).title);
        // deleteWidget emits no items. toList collects them, and an empty list means the deletion
        // completed without emitting anything.
        assertTrue(AppRepository.getInstance().deleteWidget(list).toList().toBlocking().single().isEmpty());
        // As with notices, an empty widget table lists as null.
        assertNull(AppRepository.getInstance().widgetList().toBlocking().single());
    }
}
