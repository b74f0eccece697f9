package ai.whisper.love;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.lychat.love.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import com.tormeria.AlbumSettingsImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.main.AppActivity;
import stubs.server.BackendStandIn;

/**
 * Drives the app under Robolectric as a user does: the backend stand-in on loopback (the app's server
 * setting points at it), waiting for the app's background work and main looper, following the
 * activities the app starts, and reading what a screen shows.
 */
public final class AppDriver {

    public static final BackendStandIn SERVER = new BackendStandIn();

    static {
        System.setProperty(AlbumSettingsImpl.PROPERTY_SERVER_URL, SERVER.start());
    }

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds; the app's io work runs on its own threads. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                throw new AssertionError("timed out waiting for " + what + "; toast: " + ShadowToast.getTextOfLatestToast() + "; requests: " + SERVER.requests()
                        + (dialog != null && dialog.isShowing() ? "; dialog shows " + texts(dialog.getWindow().getDecorView()) : ""));
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app to start an activity, then creates and shows it as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() throws ClassNotFoundException {
        await("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * From a cold start to the main screen: splash, privacy accepted, login by code with a new
     * account's profile (named name). Returns the main screen.
     */
    public static AppActivity signIn(String phone, String name) throws ClassNotFoundException {
        Robolectric.buildActivity(SplashAct.class).setup();
        dialog().findViewById(R.id.btn_confirm).performClick();
        Activity next = loginByCode(follow(), phone);
        return next instanceof AppActivity ? (AppActivity) next : completeProfile(next, name);
    }

    /**
     * Logs in on LoginAct the way a user does: enters the phone, agrees, asks for a code, enters the
     * code the stand-in sent (a complete code submits); returns the screen the app opens next.
     */
    public static <T extends Activity> T loginByCode(Activity login, String phone) throws ClassNotFoundException {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((SmoothCheckBox) login.findViewById(R.id.iv_is_agree)).setChecked(true);
        login.findViewById(R.id.tv_get_verify_code).performClick();
        await("the verify code", () -> SERVER.lastCode(phone) != null);
        ((VerifyCodeEditText) login.findViewById(R.id.et_very_phone)).setText(SERVER.lastCode(phone));
        return follow();
    }

    /** Fills the new account's profile on LoginSetSexActivity (the preset sex and birthday, the name) and submits it. */
    public static <T extends Activity> T completeProfile(Activity setSex, String name) throws ClassNotFoundException {
        ((EditText) setSex.findViewById(R.id.et_name)).setText(name);
        setSex.findViewById(R.id.btn_confirm).performClick();
        return follow();
    }

    /** Waits for a dialog to show and returns it. */
    public static Dialog dialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a view tree shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws a view into a PNG file. */
    public static void png(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
