/*
 * Lets the user pick people from a two-page pager and shows the running selection as an avatar
 * strip under a confirm button that shows the count. The list selectedUsers is read from the
 * launch extras or saved state before the views exist and is handed to both pages. It changes
 * through selectUser, unselectUser and the avatar-strip click handler, and each of these ends in
 * updateConfirmButton. Tapping an avatar also tells the page holding that user to drop it. The
 * radio title bar and the pager mirror each other, and finishWithResult returns the final list to
 * the caller.
 */
package ai.whisper.love.ui.message.square;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.SquareUserListClickListener;
import com.tormeria.SquareUserSelectView;
import com.tormeria.StringFormatter;
import com.tormeria.UserSelectFragment;
import com.tormeria.UserSelectPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareUserListActivity extends BasicActivity implements UserSelectPresenter {


    /**
     * Holds the same text as the class's fully qualified name, as a fixed string.
     */
    public static final String CLASS_NAME = "ai.whisper.love.ui.message.square.SquareUserListActivity";

    /**
     * 返回按钮
     */
    public CustomActionBar actionBar;

    /**
     * viewpager
     */
    public ViewPager2 viewPager;

    /**
     * 被选中的用户列表
     */
    public ArrayList<TUser> selectedUsers;

    /**
     * 已选中的用户
     */
    public RecyclerView selectionRecyclerView;
    public BaseQuickAdapter<TUser, BaseViewHolder> selectionAdapter;

    /**
     * 选择按钮
     */
    public Button confirmButton;

    /**
     * 配置单选标题栏
     */
    public RadioGroup titleGroup;

    /**
     * 男女单选按钮
     */
    public RadioButton maleButton;
    public RadioButton femaleButton;

    /**
     * 两个页面的fragment，从已选列表中移除用户时通知对应的页面
     */
    public final List<SquareUserSelectView> fragments = new ArrayList<>(2);

    /**
     * Bundle key for the selection list. The class-name prefix keeps it apart from other extras
     * keys, and the same key is used for the launch extras, the saved state and
     * buildSelectionBundle.
     */
    public static final String SELECTION_USERS_KEY = SquareUserListActivity.class.getName() + ".selection_users";

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_square_user_list;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // After a recreation the saved state is used instead of the intent, so selections made
        // before the restart survive. On a fresh start the list comes from the launch extras.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        // The list is used later without a null check, so the bundle must carry this key.
        selectedUsers = bundle.getParcelableArrayList(SELECTION_USERS_KEY);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        viewPager = findViewById(R.id.vp_user);
        selectionRecyclerView = findViewById(R.id.rv_selection_user);
        confirmButton = findViewById(R.id.btn_confirm);
        titleGroup = findViewById(R.id.rg_top_title);
        maleButton = findViewById(R.id.rb_nan);
        femaleButton = findViewById(R.id.rb_nv);

        actionBar.setLeftStyle(getString(R.string.app_family_send_gift_list));
        // Two fixed pages. Each gets its position, the shared selectedUsers and the activity as
        // presenter, whose selectUser and unselectUser overrides update the list and the confirm
        // bar.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                UserSelectFragment fragment = UserSelectFragment.newInstance(position, selectedUsers);
                fragment.setPresenter(SquareUserListActivity.this);
                // Fragments are stored in the order the pager creates them. The removal handler
                // below looks the pages up by position in the fragment manager instead.
                fragments.add(fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Swipes drive the title bar: the matching radio button is checked and only that button
        // keeps the bottom-line drawable. Checking a button also fires the group listener below,
        // which asks the pager for the page it already shows.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        titleGroup.check(R.id.rb_nan);
                        maleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.app_square_title_selection_bottom_line);
                        femaleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case 1:
                        titleGroup.check(R.id.rb_nv);
                        femaleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.app_square_title_selection_bottom_line);
                        maleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }
        });
        titleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_nan) {
                // Passing false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.rb_nv) {
                viewPager.setCurrentItem(1, false);
            }
        });
        // Each row binds only the user's portrait, loaded as an avatar. No name or other field is
        // shown.
        selectionAdapter = new BaseQuickAdapter<TUser, BaseViewHolder>(R.layout.app_item_square_user_list_selection_user, selectedUsers) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, TUser tUser) {
                ImageLoader.getInstance().loadAvatarImage(SquareUserListActivity.this, tUser.getPortrait(), baseViewHolder.getView(R.id.iv_user_avatar), null);
            }
        };
        selectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            TUser item = selectionAdapter.getItem(position);
            // If the tapped user is no longer in the list, nothing is removed, but the page is
            // still told and the label is still refreshed.
            if (selectedUsers.contains(item)) {
                selectionAdapter.remove(item);
                selectedUsers.remove(item);
            }
            // Gender picks the page that holds the user: 1 maps to page 0, 0 maps to page 1, and
            // any other value maps to no page. For example, a user with gender 0 is cleared from
            // page 1. A page that has not been created yet gives null and is skipped.
            SquareUserSelectView page = item.getGender() == 0 ? pageAt(1) : item.getGender() == 1 ? pageAt(0) : null;
            if (page != null) {
                page.removeSelection(item);
            }
            updateConfirmButton();
        });
        // Horizontal strip in list order, so the newest selection comes last because selectUser
        // appends.
        selectionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectionRecyclerView.setAdapter(selectionAdapter);
        confirmButton.setOnClickListener(new SquareUserListClickListener(this));
        // Sets the label and the strip to the initial or restored count before any interaction.
        updateConfirmButton();
    }

    /**
     * The page currently held by the pager at the given position, or null if it has not been
     * created yet. A page created later starts from the current selectedUsers.
     */
    private SquareUserSelectView pageAt(int position) {
        // FragmentStateAdapter tags each page "f" plus its item id, and with the default ids that
        // is the position, so page 1 is found as "f1".
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment instanceof SquareUserSelectView ? (SquareUserSelectView) fragment : null;
    }

    /**
     * Puts the current count into the confirm label, so three selected users pass 3 to the
     * formatter, then reloads the avatar strip from selectedUsers.
     */
    public final void updateConfirmButton() {
        confirmButton.setText(StringFormatter.format(getString(R.string.app_family_send_gift_confirm), selectedUsers.size()));
        selectionAdapter.setList(selectedUsers);
    }

    @Override
    public void selectUser(TUser user) {
        // Appends to the end without checking for an existing entry.
        selectedUsers.add(user);
        updateConfirmButton();
    }

    @Override
    public void unselectUser(TUser user) {
        // Removes the first equal entry. A user not in the list leaves it unchanged, but the label
        // is still refreshed.
        selectedUsers.remove(user);
        updateConfirmButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current list under the same key initBeforeView reads, so a recreated screen
        // restores it.
        outState.putParcelableArrayList(SELECTION_USERS_KEY, selectedUsers);
    }

    /**
     * Builds extras in the shape initBeforeView reads, for launching this screen with a preset
     * selection.
     */
    public static Bundle buildSelectionBundle(ArrayList<TUser> selectedUsers) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SELECTION_USERS_KEY, selectedUsers);
        return bundle;
    }

    /**
     * Returns the selection under "user_list_data" with RESULT_OK. If the list is null, no result
     * is set and the screen finishes anyway.
     */
    public static void finishWithResult(SquareUserListActivity activity, View view) {
        if (activity.selectedUsers != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("user_list_data", activity.selectedUsers);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
