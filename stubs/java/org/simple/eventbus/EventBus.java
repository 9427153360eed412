// Stand-in for AndroidEventBus's EventBus, written for this project from its callers; not the library's code.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events, on the main thread, to the registered objects' methods annotated with
 * {@link Subscriber} whose tag matches and whose one parameter accepts the event.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /** One subscribing method of one registered object. */
    private static class Subscription {
        final Object target;
        final Method method;
        final Class<?> type;
        final String tag;

        Subscription(Object target, Method method, Class<?> type, String tag) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    // A primitive parameter receives its boxed event, as post(0, tag) sends an Integer.
                    Class<?> type = MethodType.methodType(m.getParameterTypes()[0]).wrap().returnType();
                    subscriptions.add(new Subscription(subscriber, m, type, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event, tag));
        }
    }

    private void deliver(Object event, String tag) {
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.type.isInstance(event)) {
                    matching.add(s);
                }
            }
        }
        for (Subscription s : matching) {
            // A subscriber that an earlier one unregistered during this post gets nothing.
            synchronized (this) {
                if (!subscriptions.contains(s)) {
                    continue;
                }
            }
            try {
                s.method.invoke(s.target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
