package ai.whisper.love;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.lychat.love.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.youth.banner.Banner;

import com.tormeria.HomeRecommendFragment;
import com.tormeria.AlbumSettingsImpl;
import com.tormeria.AppRouter;
import com.tormeria.DynamicListFragment;
import com.tormeria.ListDialog;
import com.tormeria.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.message.MessageFragment;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.SettingAct;
import ai.whisper.love.ui.mine.SettingOptionActivity;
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

    /** Waits for a showing dialog that holds the view (others, such as the start's gift bag, may show too) and returns the view. */
    public static <T extends View> T dialogView(int id) {
        await("a dialog with the view", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().get().findViewById(id);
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

    /** await with the main looper's clock running, so the app's delayed work (posted with a delay) runs. */
    public static void awaitTicking(String what, BooleanSupplier done) {
        await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Lays a list out on a tall screen, so that all its rows show. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Lays the list out on a tall screen and taps the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        layOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the me tab and waits for its page. */
    public static void openMeTab(AppActivity main) {
        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_ME)).performClick();
        await("the me tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.getView() != null));
    }

    /** Taps the messages tab and returns its page once it has shown (it binds its views on its first resume). */
    public static MessageFragment openMessagesTab(AppActivity main) {
        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_MESSAGE)).performClick();
        awaitTicking("the messages tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageFragment && ((MessageFragment) f).initialized));
        return (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
    }

    /** Me tab -> settings -> basic settings, as the user taps through. */
    public static SettingAct openBasicSettings(AppActivity main) throws ClassNotFoundException {
        openMeTab(main);
        tapRow(main.findViewById(R.id.mine_option_rv), 7); // settings
        SettingOptionActivity options = follow();
        tapRow(options.optionRecycler, options.options.indexOf(options.options.stream()
                .filter(o -> "基础设置".equals(o.getTitle())).findFirst().get()));
        return follow();
    }

    /** The phone has the Alipay app: its links open in it. */
    public static void alipayInstalled() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** The first view of the type in the view's tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The showing dialog of the type, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** Publishes a text moment through the app's publish screen, then waits for it to head the feed tab. */
    public static void publishMoment(AppActivity main, String text) throws ClassNotFoundException {
        AppRouter.getInstance().openDynamicPublish(main);
        Activity publish = follow();
        ((EditText) publish.findViewById(R.id.et_user_input)).setText(text);
        publish.findViewById(R.id.btn_release).performClick();
        await("the publish", publish::isFinishing);
        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        await("the feed", () -> feedRow(main) != null && texts(feedRow(main)).contains(text));
    }

    /** The moments feed's first row, once the feed tab shows and has loaded. */
    public static View feedRow(AppActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DynamicListFragment && page.isResumed() && ((DynamicListFragment) page).recyclerView != null) {
                RecyclerView.ViewHolder row = ((DynamicListFragment) page).recyclerView.findViewHolderForAdapterPosition(0);
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    /** The user leaves the app: each of its started screens is paused and stopped. */
    public static void leaveApp() {
        for (Activity a : ActivityUtils.getActivityList()) {
            if (((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
            }
        }
    }

    /** Waits for the app's first notification and returns it. */
    public static Notification notification() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        awaitTicking("a notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** Waits for the app's notification titled title and returns it. */
    public static Notification notification(String title) {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        awaitTicking("a notification titled " + title, () -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> title.equals(String.valueOf(shadowOf(n).getContentTitle()))));
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> title.equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().get();
    }

    /**
     * What a user of the screen can't use: each shown control (a clickable view) or text that is 0 px, off the
     * screen (past what a scrolling or pulled parent can bring in), covered where a touch lands (another view takes it), or,
     * shown whole, drawn as one plain colour (no word or picture, or text in its background's colour). The screen is drawn
     * as it stands, so it must have been laid out.
     */
    public static List<String> faults(View root) {
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        List<String> out = new ArrayList<>();
        check(root, root, shot, out);
        return out;
    }

    private static void check(View root, View view, Bitmap shot, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            String name = name(view);
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                out.add(name + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
            } else if (!view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
                if (!scrolls(view)) {
                    out.add(name + " is off the screen");
                }
            } else {
                View hit = hit(root, shown.centerX(), shown.centerY());
                if (view.isClickable() && hit != null && !isWithin(hit, view) && !isWithin(view, hit)) {
                    out.add(name + " is covered by " + name(hit));
                } else if (shown.width() == view.getWidth() && shown.height() == view.getHeight() && plain(shot, shown, text)) {
                    out.add(name + " shows nothing at " + shown);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(root, ((ViewGroup) view).getChildAt(i), shot, out);
        }
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager || p instanceof RefreshLayout) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWithin(View view, View ancestor) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return view == ancestor;
    }

    /** The view a touch at (x, y) of the screen goes to: the topmost shown view there that takes touches. */
    private static View hit(View view, int x, int y) {
        Rect bounds = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * Whether the area is one colour: for a text always a fault, for another control where it is its surroundings' colour
     * too (a control that fills the screen has none: its picture may be the server's).
     */
    private static boolean plain(Bitmap shot, Rect area, boolean text) {
        int first = shot.getPixel(area.left, area.top);
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                if (shot.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        int outside = area.left > 0 ? shot.getPixel(area.left - 1, area.top) : area.right < shot.getWidth() ? shot.getPixel(area.right, area.top)
                : area.top > 0 ? shot.getPixel(area.left, area.top - 1) : area.bottom < shot.getHeight() ? shot.getPixel(area.left, area.bottom) : ~first;
        return text || outside == first;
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

    /**
     * Posts to the stand-in as another user's own app would: a JSON body when it starts with "{", else a form;
     * the token (or null) as the app sends it. Returns the answer's text.
     */
    public static String post(String path, String body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The token of the app's newest request that sent one: the signed-in user's. */
    public static String token() {
        List<String> requests = SERVER.requests();
        for (int i = requests.size() - 1; ; i--) {
            String token = requests.get(i).substring(requests.get(i).lastIndexOf(' ') + 1);
            if (SERVER.userOf(token) != null) {
                return token;
            }
        }
    }

    /** Registers another user at the stand-in by account, as that user's own app would; returns the user's token. */
    public static String register(String account, String name) throws IOException {
        return post("/api/user/passport/registerByAccount", "account=" + account + "&password=pw123456&nickName="
                + URLEncoder.encode(name, StandardCharsets.UTF_8), null).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** Registers another user of the given gender through the stand-in's registration and profile routes. */
    public static void register(String account, String name, int gender) throws IOException {
        post("/api/user/mine/updateUserInfo", "gender=" + gender, register(account, name));
    }

    /** The main screen's home tab. */
    public static HomeRecommendFragment home(AppActivity main) {
        return (HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().orElseThrow();
    }

    /** AppDriver.signIn choosing female on the profile screen. */
    public static AppActivity signInFemale(String phone, String name) throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        dialog().findViewById(R.id.btn_confirm).performClick();
        Activity setSex = loginByCode(follow(), phone);
        // the sex line opens the app's picker: male, female
        setSex.findViewById(R.id.tv_xingbie).performClick();
        await("the sex picker", () -> find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class) != null);
        clickText(find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class), "女神");
        ((EditText) setSex.findViewById(R.id.et_name)).setText(name);
        setSex.findViewById(R.id.btn_confirm).performClick();
        return follow();
    }

    /** Taps each view in the tree that shows the text. */
    public static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Shows the banner's page at position and taps it. */
    public static void tapBannerPage(Banner<?, ?> banner, int position) {
        banner.setCurrentItem(banner.getAdapter().getItemCount() > banner.getRealCount() ? position + 1 : position, false);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (banner.getAdapter().getRealPosition(pages.getChildViewHolder(page).getAdapterPosition()) == position) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }
}
