package ai.whisper.love.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** On another user's home (opened from their moment in the feed): following them reaches the server; the report screen opened from the menu sends a report. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowReportTest {

    @Test
    public void followAndReportFromTheHome() throws Exception {
        String peer = register("moments9904", "Mira", "gender=1");
        AppDriver.post("/api/content/create", "{\"type\":0,\"content\":\"morning swim\",\"images\":[]}", peer);

        AppActivity main = AppDriver.signIn("13900009904", "Visitor");
        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("Mira's moment", () -> AppDriver.feedRow(main) != null && AppDriver.texts(AppDriver.feedRow(main)).contains("morning swim"));
        AppDriver.feedRow(main).findViewById(R.id.clv_avatar).performClick();
        UserHomeAct home = AppDriver.follow();

        AppDriver.await("the profile", () -> "Mira".equals(((TextView) home.findViewById(R.id.tv_nickname)).getText().toString()));

        // follow: the button turns to "followed" and the stand-in counts Mira's new fan
        home.findViewById(R.id.ll_focus).performClick();
        TextView focus = home.findViewById(R.id.tv_focus);
        AppDriver.await("followed", () -> home.getString(R.string.focused).equals(focus.getText().toString()));
        assertTrue(AppDriver.post("/api/user/follow/info", "", peer).contains("\"fansNum\":1"));

        // report from the menu: the report screen sends it and closes
        home.findViewById(R.id.iv_more).performClick();
        find(home.getWindow().getDecorView(), "举报").performClick();
        JuBaoAct report = AppDriver.follow();
        ((RadioButton) report.findViewById(R.id.rb_3)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_report)).setText("asks for money in every message");
        report.findViewById(R.id.btn_next).performClick();
        AppDriver.await("the report sent", report::isFinishing);
        assertEquals(1, AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/common/report ")).count());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Makes another user through the stand-in's account registration and profile routes; returns its token. */
    private static String register(String account, String name, String profile) throws Exception {
        String token = AppDriver.register(account, name);
        AppDriver.post("/api/user/mine/updateUserInfo", profile, token);
        return token;
    }
}
