/*
 * Registration finds a subscriber class's handler methods once, files one Handler2 per method
 * under its event type in descending priority, and records those types per subscriber so that
 * unregister can find them. Posting walks the event's class, superclasses and interfaces and
 * delivers to every handler on the thread its mode picks. The instance's maps are guarded by its
 * own lock and the static caches by their own maps. The handler lists are copy-on-write, so
 * posting iterates a snapshot.
 */
package com.tormeria;

import ai.whisper.center.http.HttpResponseBaseBean;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's event bus. A registered object receives every posted event whose class (or a super
 * type of it) is the parameter of one of its {@link Subscribe} methods, on the thread the method
 * asks for. Handlers are found through the indexes of {@link ModuleRegistry} first, then by their
 * annotation. Every manager has a bus of its own; {@link AppEventBus} holds the app-wide one.
 * <p>
 * The static helpers serve {@link HttpResponseConverter}: they check the HTTP layer of an answer,
 * turn parse failures into {@link ApiException}, and post refused codes on the app-wide bus.
 */
public class EventBus {

    public static final String TAG = "EventBus";

    /**
     * The holder class means the main-thread Handler is created only when MAIN is first used.
     */
    static final class MainHolder {
        static final Handler MAIN = new Handler(Looper.getMainLooper());
    }
    /**
     * A cached pool shared by every bus instance, used for the hand-offs in deliver's last branch.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Holds the per-class results of findMethods. An empty list is cached too, so a class without
     * handlers is scanned only once.
     */
    private static final Map<Class<?>, List<SubscriberMethodInfo>> METHOD_CACHE = new HashMap<>();
    private static final Map<Class<?>, List<Class<?>>> EVENT_TYPE_CACHE = new HashMap<>();

    private static volatile EventBus defaultInstance;

    private final Map<Class<?>, CopyOnWriteArrayList<Handler2>> handlersByEventType = new HashMap<>();
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    // ---- registering

    public void register(Object subscriber) {
        // Methods are looked up before taking the lock, so a first-time reflective scan does not
        // block register or post on this bus.
        List<SubscriberMethodInfo> methods = findMethods(subscriber.getClass());
        synchronized (this) {
            // An object that is already registered (by equals) is ignored, so its handlers are
            // never added twice.
            if (typesBySubscriber.containsKey(subscriber)) {
                return;
            }
            List<Class<?>> types = new ArrayList<>();
            for (SubscriberMethodInfo m : methods) {
                CopyOnWriteArrayList<Handler2> list = handlersByEventType.get(m.eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    handlersByEventType.put(m.eventType, list);
                }
                Handler2 h = new Handler2(subscriber, m);
                int i = 0;
                // Keeps the list in descending priority and places a new handler after existing
                // ones of equal priority. For example, with priorities [5, 0, 0], a new 0 goes in
                // at index 3 and a new 3 at index 1.
                while (i < list.size() && list.get(i).method.priority >= m.priority) {
                    i++;
                }
                list.add(i, h);
                // types lists an event type once per method, so a subscriber with two methods for
                // one type has it twice; unregister then finds nothing left on the second visit.
                types.add(m.eventType);
            }
            typesBySubscriber.put(subscriber, types);
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            return;
        }
        for (Class<?> type : types) {
            CopyOnWriteArrayList<Handler2> list = handlersByEventType.get(type);
            if (list != null) {
                for (Handler2 h : list) {
                    if (h.subscriber == subscriber) {
                        // Cleared first so a post already iterating an older snapshot skips this
                        // handler in invoke; removing during iteration is allowed by the
                        // copy-on-write list.
                        h.active = false;
                        list.remove(h);
                    }
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    // ---- posting

    public void post(Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        // The exact class comes first in eventTypes order, and a method taking Object receives
        // every event.
        for (Class<?> type : eventTypes(event.getClass())) {
            CopyOnWriteArrayList<Handler2> list;
            synchronized (this) {
                list = handlersByEventType.get(type);
            }
            if (list == null) {
                continue;
            }
            for (Handler2 h : list) {
                deliver(h, event, onMain);
            }
        }
    }

    private static void deliver(final Handler2 h, final Object event, boolean onMain) {
        ThreadMode mode = h.method.threadMode;
        // The handler runs on the posting thread for POSTING, for MAIN when already on main, and
        // for BACKGROUND when already off main.
        if (mode == ThreadMode.POSTING || (mode == ThreadMode.MAIN && onMain) || (mode == ThreadMode.BACKGROUND && !onMain)) {
            h.invoke(event);
        } else if (mode == ThreadMode.MAIN || mode == ThreadMode.MAIN_ORDERED) {
            // MAIN from another thread and MAIN_ORDERED from any thread are queued on the main
            // looper, so MAIN_ORDERED runs after post returns even when posted on main.
            MainHolder.MAIN.post(() -> h.invoke(event));
        } else {
            // The remaining cases are BACKGROUND posted from main and ASYNC.
            EXECUTOR.execute(() -> h.invoke(event));
        }
    }

    static final class Handler2 {
        final Object subscriber;
        final SubscriberMethodInfo method;
        /**
         * Volatile so that a handler switched off by unregister on one thread is seen as off by
         * deliveries on other threads, including queued ones.
         */
        volatile boolean active = true;

        Handler2(Object subscriber, SubscriberMethodInfo method) {
            this.subscriber = subscriber;
            this.method = method;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // A handler's own exception is logged with its cause and not rethrown, so later
                // handlers of the same post still run.
                Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + subscriber.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }

    // ---- finding handlers

    private static List<Class<?>> eventTypes(Class<?> eventClass) {
        synchronized (EVENT_TYPE_CACHE) {
            List<Class<?>> types = EVENT_TYPE_CACHE.get(eventClass);
            if (types == null) {
                Set<Class<?>> set = new LinkedHashSet<>();
                for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
                    set.add(c);
                    addInterfaces(set, c.getInterfaces());
                }
                types = new ArrayList<>(set);
                EVENT_TYPE_CACHE.put(eventClass, types);
            }
            return types;
        }
    }

    private static void addInterfaces(Set<Class<?>> set, Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            if (set.add(i)) {
                addInterfaces(set, i.getInterfaces());
            }
        }
    }

    private static List<SubscriberMethodInfo> findMethods(Class<?> subscriberClass) {
        synchronized (METHOD_CACHE) {
            // The scan below runs outside the lock, so two threads meeting a new class at once may
            // both scan it, and the last put is kept.
            List<SubscriberMethodInfo> cached = METHOD_CACHE.get(subscriberClass);
            if (cached != null) {
                return cached;
            }
        }
        List<SubscriberMethodInfo> found = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        // Walks up from the subscriber class and stops at the first java, javax, android or
        // androidx class, so framework methods are never scanned.
        for (Class<?> c = subscriberClass; c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            // A class covered by an index is read from that index and not reflected over; continue
            // still moves on to its superclass.
            SubscriberInfo2 info = ModuleRegistry.getInstance().findSubscriberInfo(c);
            if (info != null) {
                for (SubscriberMethodInfo m : info.getSubscriberMethods()) {
                    // The key is the method name plus the event type name, so a subclass override
                    // reached first hides the superclass method with the same signature.
                    if (seen.add(m.methodName + ">" + m.eventType.getName())) {
                        m.method.setAccessible(true);
                        found.add(m);
                    }
                }
                continue;
            }
            for (Method method : c.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // Only instance methods with exactly one parameter qualify. Bridge and synthetic
                // methods are skipped so that a generic override is not counted twice.
                if (params.length != 1 || (method.getModifiers() & Modifier.STATIC) != 0 || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                ThreadMode mode;
                int priority;
                boolean sticky;
                Subscribe own = method.getAnnotation(Subscribe.class);
                org.greenrobot.eventbus.Subscribe lib = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
                if (own != null) {
                    mode = own.threadMode();
                    priority = own.priority();
                    sticky = own.sticky();
                } else if (lib != null) {
                    mode = lib.threadMode();
                    priority = lib.priority();
                    sticky = lib.sticky();
                } else {
                    continue;
                }
                if (seen.add(method.getName() + ">" + params[0].getName())) {
                    method.setAccessible(true);
                    found.add(new SubscriberMethodInfo(method, params[0], mode, priority, sticky));
                }
            }
        }
        synchronized (METHOD_CACHE) {
            METHOD_CACHE.put(subscriberClass, found);
        }
        return found;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    // ---- helpers of the HTTP layer

    /**
     * A status other than 2xx fails the request with the HTTP error code; the server's Date header
     * keeps the client's server-time offset current.
     */
    public static void inspectRaw(okhttp3.Response raw) {
        Date date = raw.headers().getDate("Date");
        if (date != null) {
            // The offset is server time minus local time. For example, a Date header one minute
            // ahead of the device stores +60000 ms. It is set before the status check, so failed
            // responses update it too.
            ApiClientManager.getInstance().setTimeOffset(date.getTime() - System.currentTimeMillis());
        }
        if (!raw.isSuccessful()) {
            throw new ApiException(HttpResponseBaseBean.RESPONSE_CODE_HTTP_EXCEPTION,
                    HttpResponseBaseBean.getCodeMessage(HttpResponseBaseBean.RESPONSE_CODE_HTTP_EXCEPTION));
        }
    }

    /**
     * Runs a parse; a body that is not the expected JSON fails with the unknown-error code.
     */
    public static <T> T parseSafely(Callable<T> parse) {
        T value;
        try {
            value = parse.call();
        } catch (Exception e) {
            throw new ApiException(HttpResponseBaseBean.RESPONSE_CODE_UNKNOWN_EXCEPTION,
                    HttpResponseBaseBean.getCodeMessage(HttpResponseBaseBean.RESPONSE_CODE_UNKNOWN_EXCEPTION));
        }
        if (value == null) {
            throw new ApiException(HttpResponseBaseBean.RESPONSE_CODE_UNKNOWN_EXCEPTION,
                    HttpResponseBaseBean.getCodeMessage(HttpResponseBaseBean.RESPONSE_CODE_UNKNOWN_EXCEPTION));
        }
        return value;
    }

    /**
     * Tells the app-wide bus that the server refused a request, with the code and the request's
     * path.
     */
    public static void postErrorCode(int code, @Nullable ApiClient2 builder) {
        AppEventBus.getDefault().post(new HttpErrorCodeEvent(code, builder == null ? null : builder.url));
    }
}
