/*
 * Maps each subscriber class to a prebuilt description of its event-handling methods, so that they
 * can be looked up instead of found by scanning the class. The static block fills the map once,
 * when the class loads, and getSubscriberInfo only reads it afterwards. Only ChatProvider is
 * listed, with handlers for user-info and user-dress cache change events, both delivered on the
 * main thread.
 */
package com.tencent.qcloud.tim.uikit;

import com.tormeria.SimpleSubscriberInfo;
import com.tormeria.SubscriberInfo2;
import com.tormeria.SubscriberInfoIndex;
import com.tormeria.SubscriberMethodInfo;
import com.tormeria.UserDressInfoMemoryCacheChangedEvent;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo2> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        putIndex(new SimpleSubscriberInfo(ChatProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoMemoryCacheChangedEvent", UserInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserDressInfoMemoryCacheChanged", UserDressInfoMemoryCacheChangedEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo2 info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo2 getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class key, so any class not put in the static block, including a
        // subclass of ChatProvider, gets null.
        SubscriberInfo2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
