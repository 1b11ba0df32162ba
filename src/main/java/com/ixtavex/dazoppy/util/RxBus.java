/*
 * An app-wide event bus. post() pushes any object into one shared subject, and toObservable()
 * gives subscribers that same subject. Because it is a PublishSubject, a subscriber receives only
 * events posted after it subscribes; nothing is replayed.
 */
package com.ixtavex.dazoppy.util;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RxBus instance;

    /**
     * The SerializedSubject wrapper lets several threads call post at the same time while
     * subscribers still get events one after another.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    /**
     * Ignores every event and only prints errors, for callers that must subscribe but need no
     * handling.
     */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

}
