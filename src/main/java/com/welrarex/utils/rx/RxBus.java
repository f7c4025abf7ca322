/*
 * A process-wide singleton maps each tag to a list of subjects, one for each register call.
 * register subscribes the subscriber on the main thread and returns a TaggedObservable that
 * remembers its subject, and unregister uses that subject to remove and complete it. post wraps
 * its content in an Event and delivers it to a copy of the tag's list taken under the lock, so
 * register or unregister calls made during delivery do not disturb the loop.
 */
package com.welrarex.utils.rx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按 tag 收发事件: register 返回的 Observable 交回 unregister 取消订阅
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Subject<Object, Object>>> subjects = new HashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized Observable<Event> register(String tag, EventSubscriber<Event> subscriber) {
        // Serialized so that posts from several threads never call onNext at the same time.
        Subject<Object, Object> subject = PublishSubject.create().toSerialized();
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        list.add(subject);
        // Each item is cast back to Event and delivered on the main thread, whichever thread
        // posted it.
        Observable<Event> observable = subject.map(o -> (Event) o).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);
        return new TaggedObservable(observable, subject);
    }

    public synchronized void unregister(String tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // Does nothing unless the observable came from register and the tag matches the one it was
        // registered under.
        if (list != null && observable instanceof TaggedObservable) {
            Subject<Object, Object> subject = ((TaggedObservable) observable).subject;
            list.remove(subject);
            // Completing the subject ends the stream, which calls the subscriber's onCompleted.
            subject.onCompleted();
            if (list.isEmpty()) {
                // Drops empty lists so tags with no registrations do not stay in the map.
                subjects.remove(tag);
            }
        }
    }

    public void post(String tag) {
        post(tag, new Event());
    }

    /** content 不是 Event 时装进 Event.obj */
    public void post(String tag, Object content) {
        Event event;
        if (content instanceof Event) {
            event = (Event) content;
        } else {
            event = new Event();
            event.obj = content;
        }
        List<Subject<Object, Object>> list;
        synchronized (this) {
            // A copy is taken under the lock; posting to a tag with no registrations delivers
            // nothing.
            list = subjects.containsKey(tag) ? new ArrayList<>(subjects.get(tag)) : new ArrayList<>();
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(event);
        }
    }

    private static class TaggedObservable extends Observable<Event> {
        final Subject<Object, Object> subject;

        TaggedObservable(Observable<Event> source, Subject<Object, Object> subject) {
            // Subscribing goes straight to the source; the class only exists to carry the subject
            // for unregister.
            super(source::unsafeSubscribe);
            this.subject = subject;
        }
    }
}
