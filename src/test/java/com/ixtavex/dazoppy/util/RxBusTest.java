/*
 * Checks that an event posted on the RxBus singleton reaches a subscriber. It also checks that an
 * event posted after unsubscribing does not.
 */
package com.ixtavex.dazoppy.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.Subscription;
import rx.functions.Action1;

public class RxBusTest {

    @Test
    public void aPostedEventReachesTheSubscriber() {
        final List<Object> received = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                received.add(o);
            }
        }).subscribe(RxBus.defaultSubscriber());

        RxBus.getInstance().post("refresh");
        // After unsubscribing, "after" must not arrive, so received holds exactly one item.
        subscription.unsubscribe();
        RxBus.getInstance().post("after");

        assertEquals(1, received.size());
        assertEquals("refresh", received.get(0));
    }
}
