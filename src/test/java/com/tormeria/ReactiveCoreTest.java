/*
 * Pins down the Single2 behaviour the screens rely on, one rule per test. An error bypasses map
 * and goes to the error consumer. A subscription bound to an activity's ON_DESTROY is disposed at
 * destruction, so a later success is dropped. subscribeOn(io) runs work off the main thread while
 * observeOn(mainThread) brings the result back to the main looper. zip and zipList order results
 * by source position, not finish time.
 */
package com.tormeria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the screens rest on: errors, lifecycle disposal, the main-thread scheduler, zip order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactiveCoreTest {

    @Test
    public void errorSkipsMapAndReachesOnError() {
        AtomicReference<Throwable> error = new AtomicReference<>();
        IOException failure = new IOException("offline");
        // The type witness gives the error Single a String value type so map and subscribe
        // compile.
        Single2.<String>error(failure)
                .map(value -> { fail("map ran after an error"); return value; })
                .subscribe(value -> fail("success after an error"), error::set);
        assertSame(failure, error.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void disposalAtOnDestroyStopsDelivery() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicReference<SingleEmitter<String>> emitter = new AtomicReference<>();
        AtomicReference<String> delivered = new AtomicReference<>();
        // create hands the emitter out so the test can emit after the activity is gone.
        Single2<String> pending = Single2.create(e -> emitter.set(e));
        pending.autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(controller.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(delivered::set, e -> fail(e.toString()));

        // The lifecycle steps run in the order Android requires; destroy() dispatches ON_DESTROY,
        // which triggers the disposal.
        controller.pause().stop().destroy();
        assertTrue(emitter.get().isDisposed());
        // Emitting after disposal must reach neither consumer: delivered stays null, and the error
        // consumer would fail the test.
        emitter.get().onSuccess("late");
        assertNull(delivered.get());
    }

    @Test
    public void observeOnMainThreadDeliversOnTheMainLooper() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> receiver = new AtomicReference<>();
        CountDownLatch computed = new CountDownLatch(1);
        Single2.fromCallable(() -> { worker.set(Thread.currentThread()); computed.countDown(); return 42; })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(value -> receiver.set(Thread.currentThread()));

        // The latch waits up to 5 seconds for the callable to run on the io scheduler.
        assertTrue(computed.await(5, TimeUnit.SECONDS));
        assertTrue(worker.get() != Looper.getMainLooper().getThread());
        // Under Robolectric the result posted to the main looper runs only when the test idles it,
        // so this loop idles and sleeps up to 500 × 10 ms = 5 seconds until the value arrives.
        for (int i = 0; i < 500 && receiver.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper().getThread(), receiver.get());
    }

    @Test
    public void zipKeepsSourceOrderWhateverFinishesFirst() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        AtomicReference<String> pair = new AtomicReference<>();
        AtomicReference<Object[]> all = new AtomicReference<>();
        // The 50 ms timer makes the first source finish last, yet the result must read
        // "slow+fast", in source order.
        Single2.zip(Single2.timer(50, TimeUnit.MILLISECONDS).map(t -> "slow"), Single2.just("fast"), (a, b) -> a + "+" + b)
                .subscribe(value -> { pair.set(value); done.countDown(); });
        // The identity combiner returns the raw Object[]; the 30 ms timer again delays the first
        // source behind the other two.
        Single2.zipList(Arrays.asList(Single2.timer(30, TimeUnit.MILLISECONDS).map(t -> 1), Single2.just(2), Single2.just(3)),
                        values -> values)
                .subscribe(values -> { all.set(values); done.countDown(); });

        // Two counts are needed, one from each zip.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("slow+fast", pair.get());
        assertArrayEquals(new Object[] {1, 2, 3}, all.get());
    }
}
