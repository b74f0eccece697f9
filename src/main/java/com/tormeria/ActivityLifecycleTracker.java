/*
 * Measures how long Android activity lifecycle phases take and logs the results through AppLogger.
 * Each Pre callback stores System.currentTimeMillis() in that phase's WeakHashMap, keyed by the
 * activity. The matching Post callback reads the value back and logs the difference. Two further
 * spans, created to started and started to resumed, are kept in createdTimes and startedTimes.
 * onActivityCreated also logs the launching intent, its extras and the activity stack, and
 * attaches FragmentLifecycleHelper to FragmentActivity instances. The platform calls the Pre and
 * Post methods only on API 29 and later, so older devices log only the plain callbacks.
 */
package com.tormeria;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.WeakHashMap;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Filled lazily by getInstance. It is public and not final, and the constructor is public, so
     * other instances can also exist.
     */
    public static ActivityLifecycleTracker sInstance;

    public final static String TAG = ActivityLifecycleTracker.class.getSimpleName() + "Lifecycle";

    /**
     * Weak keys let an entry disappear once its activity is garbage-collected, and nothing removes
     * entries explicitly. Running a phase again overwrites its timestamp. For example, preResume
     * at 1000 and postResume at 1012 log "resumed cost: 12".
     */
    public final WeakHashMap<Activity, Long> preCreateTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> preStartTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> preResumeTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> prePauseTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> preStopTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> preSaveStateTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> preDestroyTimes = new WeakHashMap<>();
    /**
     * Written by the plain callbacks rather than the Pre callbacks, and used for spans that cross
     * phases instead of a single Pre/Post pair.
     */
    public final WeakHashMap<Activity, Long> createdTimes = new WeakHashMap<>();
    public final WeakHashMap<Activity, Long> startedTimes = new WeakHashMap<>();

    public final AppLogger logger;

    public static ActivityLifecycleTracker getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityLifecycleTracker();
        }
        return sInstance;
    }

    /**
     * The logger is looked up once here, so ServiceLocator must be able to supply AppLogger before
     * the first instance is built, whether through getInstance or directly.
     */
    public ActivityLifecycleTracker() {
        logger = ServiceLocator.getInstance(AppLogger.class);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The timestamp is taken before any logging, so the create-to-start span does not include
        // the time spent building log strings below.
        createdTimes.put(activity, System.currentTimeMillis());
        logger.v(TAG, activity + " created");

        Intent intent = activity.getIntent();
        StringBuilder sb = new StringBuilder();
        sb.append("activity: ").append(activity.getClass().getName()).append(" created. From: ");

        // A missing intent gives the fixed text "unknown activity. Intent: null intent", and no
        // extras are read.
        if (intent == null) {
            sb.append("unknown activity. Intent: null intent");
        } else {
            // The origin comes from the EXTRA_FROM_ACTIVITY string extra. When it is null or
            // empty, the origin is logged as "unknown activity", and the intent and its extras are
            // still appended.
            String from = activity.getIntent().getStringExtra(ActivityNavigator.EXTRA_FROM_ACTIVITY);
            if (TextUtils.isEmpty(from)) {
                sb.append("unknown activity. Intent: ");
            } else {
                sb.append(from).append(". Intent: ");
            }
            sb.append(intent).append(". Extra: ").append(intent.getExtras());
        }

        logger.i(TAG, sb.toString());
        logger.i(TAG, "Activity stack: " + com.blankj.utilcode.util.ActivityUtils.getActivityList());

        // Each FragmentActivity has its own fragment manager, so registration happens once per
        // created activity. Passing true also reports fragments in nested child fragment managers.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(FragmentLifecycleHelper.getInstance(), true);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        logger.v(TAG, activity + " destroyed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        logger.v(TAG, activity + " paused");
    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Nothing is logged when no Pre timestamp exists, for example when the tracker was
        // registered after this activity's Pre callback had already run.
        Long preTime = preCreateTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " create cost: " + cost);
        }
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        Long preTime = preDestroyTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " destroyed cost: " + cost);
        }
    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        Long preTime = prePauseTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " paused cost: " + cost);
        }
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        Long preTime = preResumeTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " resumed cost: " + cost);
        }
    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Long preTime = preSaveStateTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " saveInstanceState cost: " + cost);
        }
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        Long preTime = preStartTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " started cost: " + cost);
        }
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {
        Long preTime = preStopTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " stopped cost: " + cost);
        }
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        preCreateTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        preDestroyTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        prePauseTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        preResumeTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        preSaveStateTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        preStartTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {
        preStopTimes.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        logger.v(TAG, activity + " resumed");
        // Gives the onStart-to-onResume span. startedTimes is refreshed on every start, so after a
        // stop and restart this measures the latest start. For example, started at 5000 and
        // resumed at 5040 log 40.
        Long preTime = startedTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " start resume cost: " + cost);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        logger.v(TAG, activity + " saveInstanceState");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedTimes.put(activity, System.currentTimeMillis());
        logger.v(TAG, activity + " started");
        // createdTimes is set only at creation, so after the activity is stopped and restarted,
        // the logged "create start cost" also includes the time it spent stopped.
        Long preTime = createdTimes.get(activity);
        if (preTime != null) {
            long cost = System.currentTimeMillis() - preTime;
            logger.v(TAG, activity + " create start cost: " + cost);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        logger.v(TAG, activity + " stopped");
    }
}
