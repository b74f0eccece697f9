/*
 * A second account recharges, opens a voice room and sends the signed-in user two gifts, ids 2
 * then 3. The test then steps the main looper until two HeartbeatEffectDialog instances have been
 * shown and both closed. Their source values, in the order shown, must equal the hall config's
 * icons for those gift ids.
 */
package ai.whisper.love.ui.room;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.manager.effect.player.HeartbeatEffectDialog;

/** Gifts received from another user's room play their effects over the main screen one after another, in the order sent. */
@RunWith(RobolectricTestRunner.class)
public class GiftEffectTest {

    @Test
    public void receivedGiftEffectsPlayInOrder() throws Exception {
        String peer = AppDriver.register("fx1505", "Fiona");
        GoldenEggTest.recharge(peer, 300);
        // Pulls the digits after "roomId": out of the JSON answer, so an answer such as
        // {"roomId":77,"x":1} yields 77.
        String room = AppDriver.post("/api/voiceroom/open", "mode=0", peer).replaceAll(".*\"roomId\":(\\d+).*", "$1");
        AppDriver.signIn("13900001505", "Felix");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        // Push type 999 with an empty body only probes delivery. It repeats until the result is
        // positive, so the gift notices that follow reach a subscribed client.
        AppDriver.await("the app's notice client", () -> AppDriver.SERVER.push("13900001505", 999, Map.of()) > 0);

        AppDriver.post("/api/voiceroom/gift/shop", "roomId=" + room + "&giftId=2&num=1&userIds=" + me, peer);  // a heart
        AppDriver.post("/api/voiceroom/gift/shop", "roomId=" + room + "&giftId=3&num=1&userIds=" + me, peer);  // then a kiss
        List<HeartbeatEffectDialog> played = new ArrayList<>();                  // in the order they were shown
        AppDriver.await("both effects to play through", () -> {
            // Each poll advances the main looper's clock by 100 ms so effect timers run, letting
            // one effect end and the next begin.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The list is rebuilt from the shown dialogs on every poll so it never doubles up.
            played.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof HeartbeatEffectDialog) {
                    played.add((HeartbeatEffectDialog) d);
                }
            }
            // Done only when both effects have been shown and neither is still showing.
            return played.size() == 2 && played.stream().noneMatch(Dialog::isShowing);
        });
        assertEquals(List.of(icon(2), icon(3)), List.of(String.valueOf(played.get(0).source), String.valueOf(played.get(1).source)));
    }

    /** The icon the hall config names for a gift. */
    private static String icon(long giftId) {
        // String.valueOf turns a null icon into "null", the same form the source values take in
        // the assertion.
        return String.valueOf(com.tormeria.ApiManager.getInstance().getCachedHallConfig().getGiftById(giftId).getIcon());
    }
}
