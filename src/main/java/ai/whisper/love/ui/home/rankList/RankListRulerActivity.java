/*
 * Shows ranking rules as three collapsible sections, wealth, charm and intimacy, each a header row
 * with an arrow and a body text. Tapping a header toggles only its own section: a visible text is
 * hidden and its arrow turned to 0 degrees, while a hidden text is shown and its arrow turned to
 * 90. The section opened first comes from EXTRA_TYPE, read from the intent or saved state and
 * saved again on recreation. selectTab opens that section and closes the other two.
 */
package ai.whisper.love.ui.home.rankList;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

public class RankListRulerActivity extends BasicActivity {
    public static final String CLASS_NAME = "ai.whisper.love.ui.home.rankList.RankListRulerActivity";
    /**
     * Key built from the class's fully qualified name plus ".type", used both in launch extras and
     * in saved state.
     */
    public static final String EXTRA_TYPE = RankListRulerActivity.class.getName() + ".type";

    /**
     * Section to open first: 0 for wealth, 1 for charm, 2 for intimacy; selectTab ignores any
     * other value.
     */
    public int type;

    public CustomActionBar actionBar;

    public LinearLayout wealthLayout;
    public ImageView wealthArrow;
    public TextView wealthText;

    public LinearLayout charmLayout;
    public ImageView charmArrow;
    public TextView charmText;

    public LinearLayout intimacyLayout;
    public ImageView intimacyArrow;
    public TextView intimacyText;

    /**
     * Builds the launch extras; pass the section index described on type.
     */
    public static Bundle createArguments(int type) {
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_TYPE, type);
        return arg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_rank_list_ruler;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable final Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Fresh launches read intent extras and recreations read saved state. A missing key yields
        // 0, which opens the wealth section.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras()
                : savedInstanceState;
        type = bundle.getInt(EXTRA_TYPE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, type);
    }

    @Override
    public void onViewCreated(@Nullable final Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);

        wealthLayout = findViewById(R.id.ll_wealth);
        wealthArrow = findViewById(R.id.iv_wealth_more);
        wealthText = findViewById(R.id.tv_wealth);

        charmLayout = findViewById(R.id.ll_charm);
        charmArrow = findViewById(R.id.iv_charm_more);
        charmText = findViewById(R.id.tv_charm);

        intimacyLayout = findViewById(R.id.ll_intimacy);
        intimacyArrow = findViewById(R.id.iv_intimacy_more);
        intimacyText = findViewById(R.id.tv_intimacy);

        // Sets the action bar title from a string resource.
        actionBar.setStyle(getString(R.string.app_activity_home_rank_list_ruler));

        wealthLayout.setOnClickListener(v -> {
            // The text's current visibility is the only open or closed state, so there is no
            // separate flag to keep in sync. Each header toggles independently, so several
            // sections can be open at once after taps.
            if (wealthText.getVisibility() == View.VISIBLE) {
                wealthArrow.setRotation(0);
                wealthText.setVisibility(View.GONE);
            } else {
                wealthArrow.setRotation(90);
                wealthText.setVisibility(View.VISIBLE);
            }
        });

        charmLayout.setOnClickListener(v -> {
            if (charmText.getVisibility() == View.VISIBLE) {
                charmArrow.setRotation(0);
                charmText.setVisibility(View.GONE);
            } else {
                charmArrow.setRotation(90);
                charmText.setVisibility(View.VISIBLE);
            }
        });

        intimacyLayout.setOnClickListener(v -> {
            if (intimacyText.getVisibility() == View.VISIBLE) {
                intimacyArrow.setRotation(0);
                intimacyText.setVisibility(View.GONE);
            } else {
                intimacyArrow.setRotation(90);
                intimacyText.setVisibility(View.VISIBLE);
            }
        });

        // This runs last because it needs every arrow and text view found above.
        selectTab(type);
    }

    /**
     * Sets all three sections so that exactly one is open. Example: 1 opens charm with its arrow
     * at 90 and closes wealth and intimacy with their arrows at 0.
     */
    private void selectTab(int newPosition) {
        switch (newPosition) {
            case 0:
                wealthArrow.setRotation(90);
                wealthText.setVisibility(View.VISIBLE);

                charmArrow.setRotation(0);
                charmText.setVisibility(View.GONE);

                intimacyArrow.setRotation(0);
                intimacyText.setVisibility(View.GONE);
                break;
            case 1:
                wealthArrow.setRotation(0);
                wealthText.setVisibility(View.GONE);

                charmArrow.setRotation(90);
                charmText.setVisibility(View.VISIBLE);

                intimacyArrow.setRotation(0);
                intimacyText.setVisibility(View.GONE);
                break;
            case 2:
                wealthArrow.setRotation(0);
                wealthText.setVisibility(View.GONE);

                charmArrow.setRotation(0);
                charmText.setVisibility(View.GONE);

                intimacyArrow.setRotation(90);
                intimacyText.setVisibility(View.VISIBLE);
                break;
            // Any other index changes nothing, so the sections keep whatever state the layout gave
            // them.
            default:
        }
    }
}
