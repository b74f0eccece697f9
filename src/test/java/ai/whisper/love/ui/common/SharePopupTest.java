package ai.whisper.love.ui.common;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Optional;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.SettingAct;

/**
 * Settings -> "recommend us" opens the share sheet with its four targets (WeChat friends and moments, QQ
 * friends and zone); a target starts the share (here QQ, which this phone lacks, says so).
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    @Test
    public void shareSheetOffersItsTargets() throws Exception {
        SettingAct settings = AppDriver.openBasicSettings(AppDriver.signIn("13900001604", "Shay"));

        settings.findViewById(R.id.ll_recommend_us).performClick();
        AppDriver.await("the share sheet", () -> shareSheet().isPresent());
        View sheet = shareSheet().get();
        for (int id : new int[] {R.id.ll_wx_friend, R.id.ll_wx_circle, R.id.ll_qq_friend, R.id.ll_qq_zone}) {
            assertTrue(find(sheet, id).isShown());
        }
        find(sheet, R.id.ll_qq_friend).performClick();
        AppDriver.await("the QQ share's outcome",
                () -> settings.getString(R.string.third_qq_not_installed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown window that holds the share sheet's targets. */
    private static Optional<View> shareSheet() {
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> find(v, R.id.ll_qq_zone) != null && v.isShown()).findFirst();
    }

    /** The view with the id in the tree, also inside the popup's own window root (findViewById stops there). */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
