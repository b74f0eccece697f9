/*
 * Shows a paged list of one user's moments, for the user id passed in the fragment arguments. A
 * DynamicListController drives the paging and calls back into this fragment for the first and next
 * pages. fetchPage loads each page from MomentManager, using cursorId as the cursor, and the id of
 * each page's last item becomes the cursor for the next request. The action bar title combines the
 * user's nickname with a moment count; it is loaded when the view is created and again after a
 * delete. The create-moment area appears only when the viewed user is the signed-in user.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.CountBean;
import ai.whisper.love.ui.widget.CustomActionBar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BaseFragment;
import com.tormeria.DynamicListController;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MomentDetailState;
import com.tormeria.MomentManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.StringFormatter;
import com.tormeria.UserClickListener;
import com.tormeria.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the user id that onViewCreated reads back.
     */
    public static final String ARG_USER_ID = "user_id";

    public ImageView addButton;
    public long userId;
    public DynamicListController pageLoader;
    public CustomActionBar actionBar;
    public LinearLayout createDynamicLayout;
    @Nullable
    public Long cursorId;

    /**
     * The id goes into the arguments, not a constructor, so it survives when the system recreates
     * the fragment.
     */
    public static UserDynamicFragment newInstance(long userId) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_user_dynamic;
    }

    @Override
    public View getImmersionTargetView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is built in onViewCreated, so these forwarded lifecycle calls rely on the
        // view having been created first.
        pageLoader.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageLoader.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = requireArguments().getLong(ARG_USER_ID);
        actionBar = (CustomActionBar) findView(R.id.actionbar);
        addButton = (ImageView) findView(R.id.iv_dynamic_add);
        createDynamicLayout = (LinearLayout) findView(R.id.ll_create_dynamic);
        TUser userSelf = SelfUserManager.getInstance().getSelfUser();
        // A null self user counts as another user and hides the create area.
        if(userSelf != null && userSelf.getUserId() == userId){
            createDynamicLayout.setVisibility(View.VISIBLE);
        }else {
            createDynamicLayout.setVisibility(View.GONE);
        }
        pageLoader = new DynamicListController(requireActivity(), this,
                this, new DynamicListController.DynamicListCallback() {
            @Override
            public void refreshPageItems(int pagedCount, int page, List<MomentDetailState> items) {
                // If pagedCount differs from the item count, the cursor set by fetchPage is kept.
                // Otherwise it is set to the last item's id, or cleared to null for an empty list.
                if (pagedCount != items.size()) {
                    return;
                }
                if (items.isEmpty()) {
                    setCursorId(null);
                } else {
                    setCursorId(items.get(items.size() - 1).getDetail().getId());
                }
            }

            @Override
            public Single2<List<MomentDetailState>> requestFirstPage(int pageSize) {
                // Clearing the cursor makes the request start from the beginning instead of after
                // the last loaded item.
                setCursorId(null);
                return fetchPage(pageSize);
            }

            @Override
            public Single2<List<MomentDetailState>> requestNextPage(int pageSize) {
                return fetchPage(pageSize);
            }
        });
        // Reloading the header after a delete keeps the count in the title current.
        pageLoader.setDeleteCallback(this::loadHeader);
        pageLoader.bindView(findView(R.id.cl_root));
        addButton.setOnClickListener(new UserClickListener(UserDynamicFragment.this));
        loadHeader();
    }

    private void setCursorId(@Nullable Long id) {
        cursorId = id;
    }

    /**
     * Requests pageSize moments after cursorId. The map step runs on the main thread and moves
     * cursorId to the last returned id, so repeated calls walk forward. An empty page leaves the
     * cursor as it was.
     */
    private Single2<List<MomentDetailState>> fetchPage(int pageSize) {
        return MomentManager.getInstance().getUserContentPage(userId, cursorId, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .map(moments -> {
                    if (!moments.isEmpty()) {
                        cursorId = moments.get(moments.size() - 1).getDetail().getId();
                    }
                    return moments;
                });
    }

    private void loadHeader() {
        // Both requests must succeed for the title to update. zip packs the user and the count
        // into an Object array, which the subscriber casts back by position.
        Single2.zip(
                UserDataManager.getInstance().getUserWithFallback(userId),
                MomentManager.getInstance().getCountInfo(userId),
                (user, bean) -> new Object[]{user, bean}
        ).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(UserDynamicFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(results -> {
                    TUser nameSipper = (TUser) results[0];
                    CountBean countBean = (CountBean) results[1];
                    actionBar.setStyle(StringFormatter.format(getString(R.string.app_user_my_dynamic),
                            nameSipper.getNickName(), countBean.getCount()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Opens the publish screen from the hosting activity; requireActivity throws if the fragment
     * is detached.
     */
    public static void openPublishPage(UserDynamicFragment fragment, View v) {
        AppRouter.getInstance().openDynamicPublish(fragment.requireActivity());
    }

    /**
     * Holds an image url, a title and optional extra text.
     */
    public static class ImageItem {
        public String url;
        public String title;
        public String extra;

        public ImageItem() {
        }

        public ImageItem(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public ImageItem(String url, String title, String extra) {
            this.url = url;
            this.title = title;
            this.extra = extra;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getExtra() {
            return extra;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /**
         * Returns five UserDynamicActivity.ImageItem objects, not items of this class, each with a
         * fixed url and title.
         */
        public static List<UserDynamicActivity.ImageItem> defaultItems() {
            List<UserDynamicActivity.ImageItem> list = new ArrayList<>();
            list.add(new UserDynamicActivity.ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222253_acbd3f414dc150c4cf25d91dcac0cf36_1_mwpm_03201609.jpeg", "标题0"));
            list.add(new UserDynamicActivity.ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222253_acbd3f414dc150c4cf25d91dcac0cf36_2_mwpm_03201609.jpeg", "标题1"));
            list.add(new UserDynamicActivity.ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401221040_d2957dc25d3878b4fdf0816289cde4fd_1_mwpm_03201609.png", "标题2"));
            list.add(new UserDynamicActivity.ImageItem("http://cn.bing.com/th?id=OHR.FooledYa_EN-CN7497696381_1920x1080.jpg", "标题3"));
            list.add(new UserDynamicActivity.ImageItem("https://dfzximg02.dftoutiao.com/news/20210401/20210401222006_3a2f89e1dbaa16f8a7f7754e00d8bf77_1_mwpm_03201609.jpeg", "标题4"));
            return list;
        }
    }
}
