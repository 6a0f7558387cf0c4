/*
 * An app-wide event bus built on one serialized PublishSubject. Events go to every subscriber
 * whose requested type matches.
 */
package com.syretra.lanrenjob.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus: post an event, and each subscriber of its class receives it.
 */
public class RxBusUtils {

    private static final RxBusUtils INSTANCE = new RxBusUtils();

    /**
     * PublishSubject replays nothing, so only subscribers present when an event is posted receive
     * it. toSerialized lets post be called from any thread.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusUtils get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType passes instances of type and its subclasses, and drops everything else.
        return bus.ofType(type);
    }
}
