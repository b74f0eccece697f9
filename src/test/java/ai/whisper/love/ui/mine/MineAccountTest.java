package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tormeria.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Account settings: changing the bound phone with codes to both phones, and setting then changing the password. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    /**
     * One sign-in for both jobs (a second AppDriver.signIn in the same JVM finds no privacy dialog):
     * the bound phone changes with codes to the old and the new phone; a password is set, then changed.
     */
    @Test
    public void phoneChangesAndPasswordIsSetThenChanged() throws Exception {
        Activity account = accountSettings("13900001201");
        changePhone(account);
        setThenChangePassword(account);
    }

    private void changePhone(Activity account) throws Exception {
        TextView phoneText = account.findViewById(R.id.tv_phone);
        AppDriver.await("the bound phone", () -> "139****1201".equals(phoneText.getText().toString()));
        tap(account.findViewById(R.id.ll_phone_bind));
        Activity verifyOld = AppDriver.follow();
        assertEquals("13900001201", ((EditText) verifyOld.findViewById(R.id.et_phone)).getText().toString());
        enterCode(verifyOld, "13900001201");
        Activity bindNew = AppDriver.follow();
        ((EditText) bindNew.findViewById(R.id.et_phone)).setText("13900001211");
        enterCode(bindNew, "13900001211");
        AppDriver.await("the phone change", bindNew::isFinishing);
        assertEquals("13900001211", post("/api/user/phone/bindstate", "", token).getAsJsonObject("data").get("phone").getAsString());
    }

    private void setThenChangePassword(Activity account) throws Exception {
        TextView pwdText = account.findViewById(R.id.tv_pwd_set);
        assertEquals(account.getString(R.string.app_mine_setting_unset), pwdText.getText().toString());
        tap(account.findViewById(R.id.ll_login_pwd));
        Activity set = AppDriver.follow();
        ((EditText) set.findViewById(R.id.et_set_pwd)).setText("first123");
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("first123");
        tap(set.findViewById(R.id.btn_confirm));
        AppDriver.await("the password set", set::isFinishing);

        tap(account.findViewById(R.id.ll_login_pwd));   // with a password the row now changes it
        Activity modify = AppDriver.follow();
        ((EditText) modify.findViewById(R.id.et_oldpwd)).setText("first123");
        ((EditText) modify.findViewById(R.id.et_newpwd)).setText("second456");
        ((EditText) modify.findViewById(R.id.et_confirm_newpwd)).setText("second456");
        tap(modify.findViewById(R.id.btn_confirm));
        AppDriver.await("the password change", modify::isFinishing);

        // the stand-in signs the (new) phone in with the new password only
        String login = "phone=13900001211&password=";
        assertEquals(0, post("/api/user/passport/loginByPhone", login + CommonUtils.normalizeKey("second456"), null).get("code").getAsInt());
        assertEquals(1, post("/api/user/passport/loginByPhone", login + CommonUtils.normalizeKey("first123"), null).get("code").getAsInt());
    }

    private String token;

    /** Signs in, opens the me tab's settings and there the account settings row. */
    private Activity accountSettings(String phone) throws Exception {
        AppActivity main = AppDriver.signIn(phone, "Acc" + phone.substring(9));
        token = AppDriver.token();
        AppDriver.openMeTab(main);
        tapRow(main.findViewById(R.id.mine_option_rv), "设置");
        Activity settings = AppDriver.follow();
        tapRow(settings.findViewById(R.id.optionRv), "账号设置");
        return AppDriver.follow();
    }

    /** Asks for a code to the phone on a bind-phone screen, enters the code the stand-in sent and confirms. */
    private static void enterCode(Activity bind, String phone) throws InterruptedException {
        tap(bind.findViewById(R.id.ctv_code));
        AppDriver.await("the code to " + phone, () -> AppDriver.SERVER.lastCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(AppDriver.SERVER.lastCode(phone));
        tap(bind.findViewById(R.id.btn_confirm));
    }

    /** Taps a view after a pause longer than the app's click throttle (it reads the wall clock). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(1100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    /** Lays the list out on a tall screen and taps the row that shows title. */
    static void tapRow(RecyclerView list, String title) throws InterruptedException {
        AppDriver.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(title)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppDriver.texts(list));
    }

    /** Posts a form to the stand-in (with a user's token when given); returns its answer's envelope. */
    static JsonObject post(String path, String form, String token) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, form, token)).getAsJsonObject();
    }
}
