/*
 * Maps exception classes to message resource ids. register fills the table fluently, and
 * findMessageId walks an exception's cause chain, asking findMatchingId for the first hit and
 * logging and returning null when nothing matches.
 */
package com.tormeria;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class ExceptionMessageMapper {

    public final Map<Class<? extends Throwable>, Integer> classMessageIds = new HashMap<>();

    public ExceptionMessageMapper register(Class<? extends Throwable> clazz, int resId) {
        classMessageIds.put(clazz, resId);
        return this;
    }

    public Integer findMessageId(Throwable e) {
        // At most 20 throwables are checked, the start and up to 19 causes; the walk also ends at
        // a null cause or at one that points back to the start.
        int depth = 20;
        Throwable t = e;
        do {
            Integer id = findMatchingId(t);
            if (id != null) {
                return id;
            }
            t = t.getCause();
        } while (--depth > 0 && t != e && t != null);

        org.greenrobot.eventbus.Logger.Default.get().log(Level.FINE, "No specific message resource ID found for " + e);
        return null;
    }

    public Integer findMatchingId(Throwable throwable) {
        Integer resId = null;
        Class<? extends Throwable> clazz = null;
        Class<? extends Throwable> throwableClass = throwable.getClass();

        Integer id = classMessageIds.get(throwableClass);
        if (id != null) {
            return id;
        }

        // Without an exact entry the most specific registered supertype wins, whatever the map
        // order; with IOException and Exception registered, FileNotFoundException maps to the
        // IOException id.
        for (Map.Entry<Class<? extends Throwable>, Integer> entry : classMessageIds.entrySet()) {
            Class<? extends Throwable> key = entry.getKey();
            if (key.isAssignableFrom(throwableClass)) {
                if (clazz == null || clazz.isAssignableFrom(key)) {
                    clazz = key;
                    resId = entry.getValue();
                }
            }
        }
        return resId;
    }

}
