/*
 * Reaches the login screen's licence prompt the same way as the licence test, then finds the
 * TextView whose text contains the privacy policy name. It takes the ClickableSpan over that name
 * and calls its onClick directly. The next activity must be WebActivity, loading the server's
 * privacy page with the name in its action bar. The helper showing does a depth-first search and
 * returns the first match.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.common.web.WebActivity;

/** The privacy policy named in the login screen's licence prompt is a link: tapping it opens the configured page in WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLinkTest {

    @Test
    public void privacyLinkOpensTheConfiguredPage() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity login = AppDriver.follow();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900001902");
        login.findViewById(R.id.tv_get_verify_code).performClick();
        ConfirmPopupView prompt = AppDriver.find(login.getWindow().getDecorView(), ConfirmPopupView.class);
        assertNotNull("the licence prompt shows", prompt);

        String name = login.getString(R.string.us_privacy_policy);
        TextView content = showing(prompt, name);
        assertNotNull("the prompt names the privacy policy", content);
        // indexOf gives the first place the name occurs. If the name starts at 10 and is 4 chars
        // long, the spans covering 10 to 14 are asked for.
        int at = content.getText().toString().indexOf(name);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(at, at + name.length(), ClickableSpan.class);
        // Exactly one span must cover the name: none would mean plain text, and two would mean
        // overlapping links.
        assertEquals(1, links.length);
        // Calling onClick directly skips touch handling and hit-testing on the text's layout.
        links[0].onClick(content);

        WebActivity page = AppDriver.follow();
        // The expected URL is built from the running server's base URL, so the check holds
        // whatever address the server started on.
        assertEquals(AppDriver.SERVER.baseUrl() + "/page/privacy", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(AppDriver.texts(page.actionBar).contains(name));
    }

    /** The text view of the tree whose text holds the words, or null. */
    private static TextView showing(View view, String words) {
        // Each node is tested before its children, so the match nearest the root, in child order,
        // wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        // Also reached for a leaf that does not match; the caller's loop then goes on to the next
        // child.
        return null;
    }
}
