/*
 * One signed-in user opens settings once, and both checks run from that screen.
 * blockedUserIsRemoved registers another account and blocks it through the server. It then removes
 * that account on the blacklist page and checks that the server's block list is empty.
 * notificationSwitchesAreKept flips the likes switch and counts requests to the
 * content_notification endpoint with sent. It then reopens the page to check that the off value
 * comes back from the server.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lychat.love.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Settings that the server keeps: removing a blocked user, and a notification switch. */
@RunWith(RobolectricTestRunner.class)
public class MinePrivacyTest {

    /**
     * Set by settings, which must run first, and used for every direct post to the server on this
     * user's behalf.
     */
    private String token;

    /** One sign-in for both jobs (a second AppDriver.signIn in the same JVM finds no privacy dialog). */
    @Test
    public void blockedUserIsRemovedAndSwitchesAreKept() throws Exception {
        Activity settings = settings("13900001203");
        blockedUserIsRemoved(settings);
        notificationSwitchesAreKept(settings);
    }

    private void blockedUserIsRemoved(Activity settings) throws Exception {
        // Bea is registered directly on the server with no token, and her id is read from the
        // answer's data object.
        JsonObject bea = MineAccountTest.post("/api/user/passport/registerByAccount", "account=mineablock01&password=pw123456&nickName=Bea", null);
        long beaId = bea.getAsJsonObject("data").get("userId").getAsLong();
        MineAccountTest.post("/api/user/block/add", "targetUserId=" + beaId, token);   // blocked earlier, from Bea's page

        MineAccountTest.tapRow(settings.findViewById(R.id.optionRv), "黑名单用户");
        Activity blacklist = AppDriver.follow();
        RecyclerView list = blacklist.findViewById(R.id.block_rv_violation);
        AppDriver.await("Bea in the blacklist", () -> AppDriver.texts(list).contains("Bea"));

        // Bea is the only blocked user, so the first row is hers.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = AppDriver.dialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppDriver.await("Bea gone from the blacklist", () -> !AppDriver.texts(list).contains("Bea"));
        assertEquals(0, MineAccountTest.post("/api/user/block/list", "", token).getAsJsonObject("data").getAsJsonArray("users").size());
        blacklist.finish();
    }

    private void notificationSwitchesAreKept(Activity settings) throws Exception {
        MineAccountTest.tapRow(settings.findViewById(R.id.optionRv), "新消息通知");
        Activity notices = AppDriver.follow();
        SwitchButton likes = notices.findViewById(R.id.toggle_dynamic_like_private_notice);
        // On opening, the page has already sent one content_notification request. The click must
        // then make the count two, so the count shows that the click itself reached the server.
        AppDriver.await("the server's switches", () -> likes.isChecked() && sent("content_notification") == 1);
        likes.performClick();   // no private notices of likes
        AppDriver.await("the switch sent", () -> sent("content_notification") == 2);
        notices.finish();

        MineAccountTest.tapRow(settings.findViewById(R.id.optionRv), "新消息通知");
        Activity reopened = AppDriver.follow();
        // the same answer turns the (kept) match-maker switch on: then the likes switch has its value too
        AppDriver.await("the switches read back", () -> ((SwitchButton) reopened.findViewById(R.id.toggle_matchmaker)).isChecked());
        // The likes switch reads off on the reopened page, matching the value sent before.
        assertFalse(((SwitchButton) reopened.findViewById(R.id.toggle_dynamic_like_private_notice)).isChecked());
        JsonObject kept = MineAccountTest.post("/api/user/setting/info", "", token).getAsJsonObject("data");
        // The server's own record must hold contentNotification as false.
        assertFalse(kept.get("contentNotification").getAsBoolean());
    }

    private static long sent(String setting) {
        // Each recorded request starts with its path followed by a space. The trailing space stops
        // a longer path that begins with this one from being counted.
        return AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/setting/" + setting + " ")).count();
    }

    /** Signs in and opens the me tab's settings. */
    private Activity settings(String phone) throws Exception {
        // The nickname takes the phone's last two digits, for example "Priv03" for 13900001203.
        AppActivity main = AppDriver.signIn(phone, "Priv" + phone.substring(9));
        token = AppDriver.token();
        AppDriver.openMeTab(main);
        MineAccountTest.tapRow(main.findViewById(R.id.mine_option_rv), "设置");
        return AppDriver.follow();
    }
}
