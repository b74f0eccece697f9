package ai.whisper.love.ui.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tormeria.IdentifierUtil;
import com.tormeria.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.main.AppActivity;

/** A woman's greetings entry of the messages tab lists the greetings strangers sent her. */
@RunWith(RobolectricTestRunner.class)
public class GreetListTest {

    @Test
    public void theGreetingsEntryListsAReceivedGreeting() throws Exception {
        AppActivity main = signInFemale("13900002105", "Mia");
        long bob = AppDriver.SERVER.userOf(AppDriver.register("greet2105", "Bob"));
        String bobIm = IdentifierUtil.userImId(bob);
        // Bob's greeting (custom type 1000025, a greeting text) arrives in the IM store
        byte[] greeting = "{\"type\":1000025,\"data\":{\"content\":\"hello Mia\"}}".getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createCustomMessage(greeting), bobIm, bobIm, null);

        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_MESSAGE)).performClick();
        AppDriver.awaitTicking("the messages tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageFragment && ((MessageFragment) f).initialized));
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        tab.greetLayout.performClick();
        GreetConversationsActivity greetings = AppDriver.follow();
        View list = greetings.findViewById(R.id.rv_conversation);
        AppDriver.awaitTicking("Bob's greeting", () -> AppDriver.texts(list).contains("hello Mia") && AppDriver.texts(list).contains("Bob"));
    }

    /** AppDriver.signIn choosing female on the profile screen. */
    private static AppActivity signInFemale(String phone, String name) throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity setSex = AppDriver.loginByCode(AppDriver.follow(), phone);
        setSex.findViewById(R.id.tv_xingbie).performClick();
        AppDriver.await("the sex picker", () -> AppDriver.find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class) != null);
        clickText(AppDriver.find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class), "女神");
        ((EditText) setSex.findViewById(R.id.et_name)).setText(name);
        setSex.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.follow();
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
