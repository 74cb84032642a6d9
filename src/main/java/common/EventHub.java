package common;

import java.util.Set;

import base.BaseFragment;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event bus: the pages that listen for app-wide events, told on the main thread.
 */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    public final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void postLoginChanged() {
        for (Object subscriber : subscribers) {
            if (subscriber instanceof BaseFragment) {
                ((BaseFragment) subscriber).onLoginChanged();
            }
        }
    }
}
