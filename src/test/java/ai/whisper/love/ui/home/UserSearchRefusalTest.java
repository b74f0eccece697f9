package ai.whisper.love.ui.home;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.widget.SearchPopupView;

/** User search from the home tab by an id nobody has says the user does not exist and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchRefusalTest {

    @Test
    public void searchByAnIdNobodyHasSaysSo() throws Exception {
        AppActivity main = AppDriver.signIn("13900007721", "Prober");
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeRecommendFragment) {
                f.getView().findViewById(R.id.ibtn_search).performClick();
            }
        }
        SearchPopupView search = AppDriver.find(main.getWindow().getDecorView(), SearchPopupView.class);

        // a number of six digits or more is looked up as a user id (a name search lists matches instead)
        ((EditText) search.findViewById(R.id.et_search_user)).setText("98765432");
        String notExist = main.getString(R.string.datacenter_user_not_exist);
        AppDriver.await("the refusal", () -> notExist.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
