package ai.whisper.love.ui.user;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.DynamicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Another user's home, opened from their moment in the feed, shows the nickname, sign and age the server holds. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeProfileTest {

    @Test
    public void theHomeShowsTheServersProfile() throws Exception {
        long birthday = System.currentTimeMillis() / 1000 - (long) (25.5 * 365 * 24 * 3600);
        String peer = register("moments9903", "Mira", "sign=" + enc("sea and books") + "&birthday=" + birthday + "&gender=1");
        post("/api/content/create", "{\"type\":0,\"content\":\"morning swim\",\"images\":[]}", peer);

        AppActivity main = AppDriver.signIn("13900009903", "Visitor");
        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("Mira's moment", () -> feedRow(main) != null && AppDriver.texts(feedRow(main)).contains("morning swim"));
        feedRow(main).findViewById(R.id.clv_avatar).performClick();
        UserHomeAct home = AppDriver.follow();

        TextView name = home.findViewById(R.id.tv_nickname), sign = home.findViewById(R.id.user_signature_text), age = home.findViewById(R.id.tv_age);
        AppDriver.await("the profile", () -> "Mira".equals(name.getText().toString()) && "sea and books".equals(sign.getText().toString()));
        assertTrue(age.getText().toString(), age.getText().toString().contains("25"));
    }

    private static View feedRow(AppActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DynamicListFragment && page.isResumed() && ((DynamicListFragment) page).recyclerView != null) {
                RecyclerView.ViewHolder row = ((DynamicListFragment) page).recyclerView.findViewHolderForAdapterPosition(0);
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    /** Makes another user through the stand-in's account registration and profile routes; returns its token. */
    private static String register(String account, String name, String profile) throws Exception {
        String token = post("/api/user/passport/registerByAccount", "account=" + account + "&password=pw123456&nickName=" + enc(name), null)
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        post("/api/user/mine/updateUserInfo", profile, token);
        return token;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.SERVER.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
