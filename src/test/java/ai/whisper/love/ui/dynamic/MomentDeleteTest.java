package ai.whisper.love.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The author deletes a moment from its detail's menu: the detail closes, the feed and the server no longer hold it. */
@RunWith(RobolectricTestRunner.class)
public class MomentDeleteTest {

    @Test
    public void ownMomentIsDeletedFromTheDetail() throws Exception {
        AppActivity main = AppDriver.signIn("13900009902", "Deleter");
        AppDriver.publishMoment(main, "soon gone");
        AppDriver.feedRow(main).findViewById(R.id.tv_comment).performClick();
        DynamicDetailActivity detail = AppDriver.follow();
        AppDriver.dialog().cancel();   // the comment input: not needed
        AppDriver.await("the detail", () -> detail.momentDetail != null);

        // the author's menu offers delete
        detail.findViewById(R.id.header_img).performClick();
        Dialog menu = AppDriver.dialog();
        View option = ((RecyclerView) menu.findViewById(com.tormeria.UikitResources.Id.rv_title)).getChildAt(0);
        assertEquals(detail.getString(R.string.app_activity_dynamic_list_delete), AppDriver.texts(option).get(0));
        option.performClick();
        AppDriver.await("the detail to close", detail::isFinishing);

        AppDriver.await("the feed without it", () -> AppDriver.feedRow(main) == null || !AppDriver.texts(AppDriver.feedRow(main)).contains("soon gone"));
        // the stand-in no longer lists it
        String kept = AppDriver.post("/api/content/list", "", null);
        assertTrue(kept, kept.contains("\"contents\""));
        assertFalse(kept, kept.contains("soon gone"));
    }
}
