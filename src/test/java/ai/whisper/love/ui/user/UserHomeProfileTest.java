/*
 * Checks that profile fields set through the server reach another user's home: a peer is
 * registered and given a sign, birthday and gender, then posts a moment. The visitor signs in,
 * opens the feed tab, taps the moment's avatar, waits for the nickname and sign, and only then
 * reads the age.
 */
package ai.whisper.love.ui.user;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Another user's home, opened from their moment in the feed, shows the nickname, sign and age the server holds. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeProfileTest {

    @Test
    public void theHomeShowsTheServersProfile() throws Exception {
        // Birthday in epoch seconds, 25.5 years of 365 days ago: 25.5 × 365 × 24 × 3600 =
        // 804,168,000 seconds. The half year keeps the age at 25, away from the 25/26 boundary
        // whatever leap days add.
        long birthday = System.currentTimeMillis() / 1000 - (long) (25.5 * 365 * 24 * 3600);
        // The profile goes as form fields, so the sign is URL-encoded.
        String peer = register("moments9903", "Mira", "sign=" + enc("sea and books") + "&birthday=" + birthday + "&gender=1");
        AppDriver.post("/api/content/create", "{\"type\":0,\"content\":\"morning swim\",\"images\":[]}", peer);

        AppActivity main = AppDriver.signIn("13900009903", "Visitor");
        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("Mira's moment", () -> AppDriver.feedRow(main) != null && AppDriver.texts(AppDriver.feedRow(main)).contains("morning swim"));
        AppDriver.feedRow(main).findViewById(R.id.clv_avatar).performClick();
        UserHomeAct home = AppDriver.follow();

        TextView name = home.findViewById(R.id.tv_nickname), sign = home.findViewById(R.id.user_signature_text), age = home.findViewById(R.id.tv_age);
        // The age is read only after this await, since the profile loads asynchronously.
        AppDriver.await("the profile", () -> "Mira".equals(name.getText().toString()) && "sea and books".equals(sign.getText().toString()));
        // contains("25") lets the age text carry other characters; the text itself is the failure
        // message.
        assertTrue(age.getText().toString(), age.getText().toString().contains("25"));
    }

    /** Makes another user through the stand-in's account registration and profile routes; returns its token. */
    private static String register(String account, String name, String profile) throws Exception {
        String token = AppDriver.register(account, name);
        AppDriver.post("/api/user/mine/updateUserInfo", profile, token);
        return token;
    }

    /**
     * Encodes as a form value, so "sea and books" becomes "sea+and+books".
     */
    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
