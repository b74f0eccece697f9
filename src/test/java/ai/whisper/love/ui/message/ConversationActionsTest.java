package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The messages tab's conversation actions: pin and delete from a row's swipe actions. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActionsTest {

    @Test
    public void pinMovesAConversationFirstAndDeleteRemovesIt() throws Exception {
        AppActivity main = AppDriver.signIn("13900008801", "Max");
        receive(AppDriver.SERVER.userOf(AppDriver.register("msgpeer8801", "Alice")), "first from Alice");
        receive(AppDriver.SERVER.userOf(AppDriver.register("msgpeer8802", "Bella")), "then from Bella");

        RecyclerView list = AppDriver.openMessagesTab(main).refreshLayout.findViewById(R.id.rv_conversation);
        AppDriver.awaitTicking("both conversations", () -> AppDriver.texts(AppDriver.layOut(list)).containsAll(List.of("first from Alice", "then from Bella")));
        String last = before(list, "first from Alice", "then from Bella") ? "then from Bella" : "first from Alice";
        String other = last.equals("then from Bella") ? "first from Alice" : "then from Bella";

        row(list, last).findViewById(R.id.tv_top).performClick();
        AppDriver.awaitTicking("the pinned conversation first", () -> before(list, last, other));
        pause();

        row(list, last).findViewById(R.id.tv_delete).performClick();
        AppDriver.awaitTicking("the deleted conversation gone", () -> !AppDriver.texts(AppDriver.layOut(list)).contains(last));
        pause();
        assertFalse(AppDriver.texts(AppDriver.layOut(list)).contains(last));
        assertTrue(AppDriver.texts(AppDriver.layOut(list)).contains(other));
        assertEquals(1, list.getAdapter().getItemCount() - 1);   // the header and one conversation
    }

    /** A user's pause between taps: the app applies conversation changes on a 500 ms timer. */
    private static void pause() {
        long until = SystemClock.uptimeMillis() + 2000;
        AppDriver.awaitTicking("a pause", () -> SystemClock.uptimeMillis() > until);
    }

    private static boolean before(RecyclerView list, String a, String b) {
        List<String> texts = AppDriver.texts(AppDriver.layOut(list));
        return texts.contains(a) && texts.indexOf(a) < texts.indexOf(b);
    }

    /** The list row that shows the text (its current one, not a view still animating out). */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = AppDriver.layOut(list).findViewHolderForAdapterPosition(i);
            if (holder != null && AppDriver.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The user's IM client sends the signed-in user a text, which the IM server relays to the app. */
    private static void receive(long from, String text) {
        AppDriver.SERVER.sendIm(from, AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken()), text, false);
    }
}
