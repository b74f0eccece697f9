/*
 * Pop-up search box that looks users up as the user types. Every edit goes through
 * afterTextChanged, which toggles the hint and clear button and either empties the result list or
 * calls search. search sends name queries to the list adapter and sends long numeric queries
 * straight to a profile page. Both requests end when the popup reaches ON_DESTROY, and each result
 * row opens that user's home.
 */
package ai.whisper.love.ui.message.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DateConstants;
import com.tormeria.ErrorHandler;
import com.tormeria.ItemLayoutAdapter;
import com.tormeria.ItemViewHolder;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.UserDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchPopupView extends BasePopupView {

    public ItemLayoutAdapter<TUser> userAdapter;
    public RecyclerView resultList;
    public EditText searchInput;
    public LinearLayout hintLayout;
    public ImageView clearButton;

    public SearchPopupView(@NonNull Context context) {
        super(context);

        resultList = findViewById(R.id.search_list);
        searchInput = findViewById(R.id.et_search_user);
        hintLayout = findViewById(R.id.ll_hint_search);
        clearButton = findViewById(R.id.iv_search_clean);
        // Clearing the text fires afterTextChanged with empty input, which shows the hint and
        // empties the list, so the button needs no other logic.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String contentStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contentStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit, so typing "abc" starts three searches; the staleness checks
                // in search keep only the answer for the latest text.
                if (TextUtils.isEmpty(s.toString())) {
                    hintLayout.setVisibility(VISIBLE);
                    clearButton.setVisibility(GONE);
                    userAdapter.clear();
                } else {
                    hintLayout.setVisibility(GONE);
                    clearButton.setVisibility(VISIBLE);
                    search();
                }
            }
        });

        // The watcher reads userAdapter only when text changes, so creating the adapter after
        // adding the watcher works as long as no text is set in between.
        userAdapter = new ItemLayoutAdapter<TUser>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.app_item_my_contact_search;
            }

            @Override
            public void bindData(@NonNull ItemViewHolder holder, int position, TUser item) {
                View llItem = holder.itemView.findViewById(R.id.ll_item);
                TextView nameView = holder.itemView.findViewById(R.id.conversation_title);
                TextView signView = holder.itemView.findViewById(R.id.conversation_sub_title);
                ImageView avatarView = holder.itemView.findViewById(R.id.ivAvatar);

                nameView.setText(item.getNickName());
                // A user with no signature shows a placeholder string instead of an empty line.
                signView.setText(item.getSign() != null ? item.getSign() : context.getString(R.string.app_home_room_user_sign_null));
                // Avatar loading and navigation both use the current top activity rather than the
                // popup's context.
                ImageLoader.getInstance().loadAvatarImage(ActivityUtils.getTopActivity(), item.getPortrait(), avatarView, null);

                llItem.setOnClickListener(v -> {
                    AppRouter.getInstance().openUserHomeIfNotBanned(ActivityUtils.getTopActivity(), item.getUserId());
                });
            }
        };


        resultList.setAdapter(userAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public int getInnerLayoutId() {
        return R.layout.act_fm_search;
    }

    /**
     * Non-numeric input searches by name and fills the list. Numeric input of 6 or more characters
     * looks the id up and opens that profile directly. Shorter numbers do nothing and leave the
     * previous results. Only the answer to the input still shown is used.
     */
    private void search() {
        String name = searchInput.getText().toString();

        if (TextUtils.isEmpty(name)) {
            return;
        }

        try {
            // Parsing is only a format test. Any failure, including digit strings too long for a
            // long such as twenty nines, falls through to the name search.
            Long.parseLong(name);
        } catch (Exception e) {
            UserDataManager.getInstance().fetchUsersByNames(Arrays.asList(name))
                    .observeOn(SchedulerProvider.scheduler())
                    .to(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(users -> {
                        // An answer to an earlier input, landing after a later search, is dropped.
                        if (!name.equals(searchInput.getText().toString())) {
                            return;
                        }
                        // After processList, a null result becomes an empty list, so the adapter
                        // always receives a list.
                        DateConstants.processList(users);
                        List<TUser> filteredUsers = users == null ? new ArrayList<>() : users;
                        userAdapter.setItems(filteredUsers);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
            return;
        }

        // For example, "12345" starts no request and leaves the list as it was, while "123456"
        // fetches user 123456.
        if (name.length() >= 6) {
            UserDataManager.getInstance().getUserOrThrow(Long.parseLong(name))
                    .observeOn(SchedulerProvider.scheduler())
                    .to(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(u -> {
                        if (u != null && name.equals(searchInput.getText().toString())) {
                            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                            // The profile opens only when the found user's gender differs from the
                            // self user's, or when the self user is unknown; a same-gender match
                            // shows an error message instead.
                            if (selfUser == null || u.getGender() != selfUser.getGender()) {
                                AppRouter.getInstance().openUserHomeIfNotBanned(ActivityUtils.getTopActivity(), u.getUserId());
                            } else {
                                ServiceLocator.getInstance(ErrorHandler.class).error("该用户不存在!");
                            }
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        }
    }
}
