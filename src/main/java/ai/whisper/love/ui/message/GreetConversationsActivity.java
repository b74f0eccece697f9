/*
 * Screen that lists conversations in a RecyclerView beneath an action bar titled with the
 * app_greet_conversations string. Loading and display of the list are left to a
 * ConversationListController built in onViewCreated.
 */
package ai.whisper.love.ui.message;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

public class GreetConversationsActivity extends BasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_greet_converstaions;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);
        RecyclerView conversationRecyclerView = findViewById(R.id.rv_conversation);

        actionBar.setStyle(getString(R.string.app_greet_conversations));

        // The controller is given this activity twice and the RecyclerView, and the instance is
        // not kept in a field.
        new ConversationListController(this, this,null,conversationRecyclerView, 1,null,null);
    }
}
