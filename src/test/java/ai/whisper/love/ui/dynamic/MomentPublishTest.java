/*
 * Publishes a padded text moment and checks that the moments tab's first row shows it trimmed,
 * visible and with the author's nickname. The test waits for both the success toast and the
 * publish screen's finishing before switching tabs. firstRow is shared with MomentLikeTest and
 * returns null until the feed has a loaded row, so callers poll it through AppDriver.await.
 */
package ai.whisper.love.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.DynamicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A text moment published on the publish screen comes first in the moments tab's feed. */
@RunWith(RobolectricTestRunner.class)
public class MomentPublishTest {

    @Test
    public void publishedTextMomentShowsFirstInTheFeed() throws Exception {
        AppActivity main = AppDriver.signIn("13900005501", "Poster");
        AppRouter.getInstance().openDynamicPublish(main);
        Activity publish = AppDriver.follow();
        // The router's publish target must be DongTaiFaBuAct.
        assertTrue(publish instanceof DongTaiFaBuAct);

        ((EditText) publish.findViewById(R.id.et_user_input)).setText("  first walk by the sea ");
        publish.findViewById(R.id.btn_release).performClick();
        String ok = publish.getString(R.string.app_activity_dynamic_release_ok);
        // Both the ok toast and the finishing screen are required together, so a publish that
        // toasts but stays open does not pass.
        AppDriver.await("the publish", () -> ok.equals(ShadowToast.getTextOfLatestToast()) && publish.isFinishing());

        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("the moments tab's feed", () -> firstRow(main) != null);
        TextView text = firstRow(main).findViewById(R.id.tv_dynamic_txt);
        assertEquals("first walk by the sea", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // The author's nickname comes from the sign-in and must be among the row's texts.
        assertTrue(AppDriver.texts(firstRow(main)).contains("Poster"));
    }

    /** The first row the moments tab's list shows, once its feed has loaded. */
    static View firstRow(AppActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment whose list exists is read, and the first such fragment
            // decides the result even if its row is not ready.
            if (page instanceof DynamicListFragment && page.isResumed() && ((DynamicListFragment) page).recyclerView != null) {
                RecyclerView.ViewHolder row = ((DynamicListFragment) page).recyclerView.findViewHolderForAdapterPosition(0);
                // A row at adapter position 0 that lacks tv_dynamic_txt counts as not loaded and
                // gives null, as does an unbound position.
                return row == null || row.itemView.findViewById(R.id.tv_dynamic_txt) == null ? null : row.itemView;
            }
        }
        return null;
    }
}
