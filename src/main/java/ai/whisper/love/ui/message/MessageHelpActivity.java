/*
 * Hosts a single MessageFragment2 page inside a ViewPager2, with an action bar whose trash icon
 * forwards clicks to that fragment. Status-bar colour and immersion are decided by the fragment's
 * immersion setting while page 0 is shown and that setting is non-null. In every other case they
 * fall back to BasicActivity. The fragment reference is taken from fragments the FragmentManager
 * restores after recreation, or from the adapter when it first builds page 0.
 */
package ai.whisper.love.ui.message;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.ShowCallback;
import com.tormeria.ThrottleClickListener4;

public class MessageHelpActivity extends BasicActivity {

    public CustomActionBar actionBar;
    public ViewPager2 viewPager;

    /**
     * Empty callbacks passed to the fragment, so it receives no-op show and hide notifications.
     */
    public final ShowCallback defaultListener = new ShowCallback() {
        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {

        }
    };

    /**
     * Set when the pager creates page 0 or when page 0 is restored after recreation. Until then,
     * status-bar methods fall back to the base class.
     */
    public MessageFragment2 helpFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_message_help;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public boolean isStatusBarDark() {
        if (viewPager.getCurrentItem() == 0 && helpFragment != null) {
            if (helpFragment.getImmersionEnabled() != null) {
                // A non-null immersion flag decides the result directly. A null flag falls through
                // to the base class.
                return Boolean.TRUE.equals(helpFragment.getImmersionEnabled());
            }
        }
        return super.isStatusBarDark();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        getActionBar();
        actionBar = findViewById(R.id.actionbar);
        actionBar.setStyleWithIcon(getString(R.string.app_message_greet),
                R.mipmap.ic_lajitong_pang,
                new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(View view) {
                // Clicks before the fragment exists are ignored, because the guard requires a
                // fragment reference.
                if (helpFragment != null)
                    helpFragment.onTrashClick(MessageHelpActivity.this, view);
            }
        });

        viewPager = findViewById(R.id.vp_main);
        // After recreation, FragmentStateAdapter restores the page fragment without calling
        // createFragment, so the existing instance is found here first.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment2) {
                helpFragment = (MessageFragment2) fragment;
            }
        }
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    helpFragment = MessageFragment2.newInstance(defaultListener);
                    return helpFragment;
                }else {
                    return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                // Only one page exists, so createFragment is only called for position 0.
                return 1;
            }
        });

        viewPager.setCurrentItem(0);
    }

    @Override
    public void updateStatusBarDark() {
        // Applies the same rule as isStatusBarDark: the fragment refreshes its own immersion bar
        // when it has a setting, otherwise the base class updates the status bar.
        if (viewPager.getCurrentItem() == 0 && helpFragment != null) {
            if (helpFragment.getImmersionEnabled() != null) {
                helpFragment.updateImmersionBar();
                return;
            }
        }
        super.updateStatusBarDark();
    }
}
