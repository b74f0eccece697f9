/*
 * Shows one user's posts as a paged list, with a title built from the user's nickname and post
 * count. A DynamicListController owns the list view and calls back here to fetch the first page
 * and each next page. Pages are fetched by cursor: lastMomentId holds the id of the last loaded
 * item and is passed with each request. The cursor is cleared before the first page and advanced
 * after every non-empty page. Deleting a post reloads the user and count so the title stays
 * current.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.CountBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DynamicListController;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MomentDetailState;
import com.tormeria.MomentManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.StringFormatter;
import com.tormeria.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态
 */
public class UserDynamicActivity extends BasicActivity {
    public static final String CLASS_NAME = "ai.whisper.love.ui.user.UserDynamicActivity";
    /**
     * Key for the user id in both the launch extras and the saved state; createArguments and
     * initBeforeView must use the same key.
     */
    public static final String EXTRA_USER_ID = UserDynamicActivity.class.getName() + ".user_id";

    public static Bundle createArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_USER_ID, userId);
        return args;
    }

    /**
     * Id whose posts are listed; used by every page request and by the title load.
     */
    public long userId;

    public CustomActionBar actionBar;

    /**
     * Created in initBeforeView and bound to the root layout in onViewCreated; pause and destroy
     * must be forwarded to it.
     */
    public DynamicListController dynamicAdapter;

    // null初次进入, 否则为下次的开始id
    public @Nullable
    Long lastMomentId = null;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_dynamic;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // The saved state wins over the launch extras, because onSaveInstanceState stored the id
        // there.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        userId = args.getLong(EXTRA_USER_ID);

        dynamicAdapter = new DynamicListController(this, this, this, new DynamicListController.DynamicListCallback() {
            @Override
            public void refreshPageItems(int page, int total, List<MomentDetailState> data) {
                // When page equals the number of items passed in, the cursor is reset from this
                // data. For example, with three items and page 3, the cursor becomes the id of
                // item index 2; with an empty list and page 0 it becomes null.
                if (page == data.size()) {
                    if (data.isEmpty()) {
                        lastMomentId = null;
                    } else {
                        lastMomentId = data.get(data.size() - 1).getDetail().getId();
                    }
                }
            }

            @Override
            public Single2<List<MomentDetailState>> requestFirstPage(int page) {
                // Clearing the cursor makes the first page start from the beginning rather than
                // after the last item loaded before a refresh.
                lastMomentId = null;
                return loadPage(page);
            }

            @Override
            public Single2<List<MomentDetailState>> requestNextPage(int page) {
                return loadPage(page);
            }
        });
        // After a delete, the user and count are fetched again so the count shown in the title
        // stays current.
        dynamicAdapter.setDeleteCallback(this::loadUserAndCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the list controller along with the views it was bound to.
        dynamicAdapter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the controller so it can react while this screen is not in the
        // foreground.
        dynamicAdapter.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong(EXTRA_USER_ID, userId);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        dynamicAdapter.bindView(this.findViewById(R.id.cl_root));
        loadUserAndCount();
    }

    private void loadUserAndCount() {
        // The user fetch and count request run together, and their results are packed into an
        // array in that order, which the cast below relies on. Results arrive on the main thread,
        // and the subscription is disposed at ON_DESTROY. The title is the my-dynamic string
        // filled with the nickname and count.
        Single2.zip(UserDataManager.getInstance().fetchUser(userId),
                MomentManager.getInstance().getCountInfo(userId),
                (user, count) -> new Object[]{user, count})
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(os -> {
                    TUser user = (TUser) os[0];
                    CountBean count = (CountBean) os[1];

                    actionBar.setStyle(StringFormatter.format(getString(R.string.app_user_my_dynamic),
                            user.getNickName(), count.getCount()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Requests one page after the current cursor. The map runs on the main thread because of the
     * preceding observeOn, and it moves the cursor to the last item's id. An empty page leaves the
     * cursor as it was, so a later request repeats the same cursor.
     */
    public final Single2<List<MomentDetailState>> loadPage(int page) {
        return MomentManager.getInstance().getUserContentPage(userId, lastMomentId, page)
                .observeOn(SchedulerProvider.mainThread())
                .map(data -> {
                    if (!data.isEmpty()) {
                        lastMomentId = data.get(data.size() - 1).getDetail().getId();
                    }
                    return data;
                });
    }

    /**
     * Plain holder of an image url, a title and an optional subtitle; the two-argument constructor
     * leaves subtitle null.
     */
    public static class ImageItem {
        public String url;
        public String title;
        public String subtitle;

        public ImageItem() {
        }

        public ImageItem(String url, String title, String subtitle) {
            this.url = url;
            this.title = title;
            this.subtitle = subtitle;
        }

        public ImageItem(String url, String title) {
            this.url = url;
            this.title = title;
        }

        /**
         * Returns a new list of five fixed items on every call, none of which has a subtitle.
         */
        public static List<ImageItem> getSampleItems() {
            List<ImageItem> result = new ArrayList<>();
            result.add(new ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222253_acbd3f414dc150c4cf25d91dcac0cf36_1_mwpm_03201609.jpeg", "标题0"));
            result.add(new ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222253_acbd3f414dc150c4cf25d91dcac0cf36_2_mwpm_03201609.jpeg", "标题1"));
            result.add(new ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401221040_d2957dc25d3878b4fdf0816289cde4fd_1_mwpm_03201609.png", "标题2"));
            result.add(new ImageItem("http://cn.bing.com/th?id=OHR.FooledYa_EN-CN7497696381_1920x1080.jpg", "标题3"));
            result.add(new ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222006_3a2f89e1dbaa16f8a7f7754e00d8bf77_1_mwpm_03201609.jpeg", "标题4"));
            return result;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
