/*
 * Shows the user's greeting images as a horizontal list that can be refreshed, lets them add
 * images by picking and uploading them, and lets them delete one through a long-press popup and a
 * confirm dialog. Views are set up on the first resume, and the first load starts from there. Each
 * load or delete ends by updating the empty view and reporting the new image count to the host,
 * which must implement the nested Listener. After an upload the list is not edited locally; it is
 * reloaded from the server through the refresh layout.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ImagesBean;
import ai.whisper.love.ui.home.bean.ImageAndVideoDataBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.AutoGreetManager;
import com.tormeria.BaseFragment;
import com.tormeria.CertifyViewModel;
import com.tormeria.ErrorHandler;
import com.tormeria.ImagePicker;
import com.tormeria.LifecycleProvider;
import com.tormeria.ListDialog;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaConverter;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.PixelUtils;
import com.tormeria.PopupBuilder;
import com.tormeria.SchedulerProvider;
import com.blankj.utilcode.util.BarUtils;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.TransitionOptions;
import com.tormeria.Single2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewCustomActivity;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupConfig;

public class GreetSettingImageFragment extends BaseFragment {
    /**
     * Set on the first onResume so that init() binds views and listeners only once, even though
     * the fragment is resumed many times.
     */
    public boolean initialized = false;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public ButtonView addButton;
    /**
     * Holds the server's image list; its data size is the count reported to the host and the value
     * checked against the five-image limit.
     */
    public BaseQuickAdapter<ImagesBean.ImageBean, BaseViewHolder> adapter;
    /**
     * Set in onAttach from the host context; notifyImageCountChanged does nothing while it is
     * null.
     */
    public Listener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fm_greet_setting_image;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host must implement Listener, otherwise attaching fails here with a message naming
        // the context.
        super.onAttach(context);
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement GreetSettingImageFragment.Listener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the shared image picker before pickImages asks it to pick
        // with this fragment.
        ServiceLocator.getInstance(ImagePicker.class).register(this);

        // 获取自己的数据
        SelfUserManager.getInstance()
                .fetchSelfUser()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public void onResume() {
        // init() runs before super.onResume(), so views and listeners exist before the base class
        // finishes resuming.
        if (!initialized) {
            initialized = true;
            init();
        }
        super.onResume();
    }

    private void init() {
        emptyView = findView(R.id.vw_empty);
        refreshLayout = findView(R.id.srl_refresh);
        RecyclerView rv_content = findView(R.id.rv_content);
        addButton = findView(R.id.btn_add);

        // Requires vw_empty to be a LinearLayout and iv_empty to be its direct child; otherwise
        // these casts throw ClassCastException.
        LinearLayout ll_emptyContent = (LinearLayout) emptyView;
        ll_emptyContent.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) emptyView.findViewById(R.id.iv_empty).getLayoutParams();
        LP.topMargin = PixelUtils.dpToPx(10.0F);

        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        // Every pull-down reloads the whole list through loadImages.
        refreshLayout.setOnRefreshListener(layout -> loadImages());

        rv_content.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Spacing: every item gets a 12dp top and an 11dp right offset, and only the first item
        // also gets a 17dp left offset, so item 0 gets (17dp, 12dp, 11dp, 0) and item 2 gets (0,
        // 12dp, 11dp, 0).
        rv_content.addItemDecoration(new RecyclerView.ItemDecoration() {

            public final int leftMargin = PixelUtils.dpToPx(17.0F);
            public final int rightMargin = PixelUtils.dpToPx(11.0F);
            public final int topMargin = PixelUtils.dpToPx(12.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With no data, the offsets are left empty, so no margins are added.
                if (adapter.getData().isEmpty()) {
                    return;
                }
                int left = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    left = leftMargin;
                }
                outRect.set(left, topMargin, rightMargin, 0);
            }
        });

        // Binds each image row: a title with its one-based position, the image scaled to the
        // current view size, and a "checking" overlay.
        adapter = new BaseQuickAdapter<ImagesBean.ImageBean, BaseViewHolder>(R.layout.app_item_greet_setting_image) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, ImagesBean.ImageBean image) {

                ImageView imageView = helper.getView(R.id.iv_image);
                TextView tv_title = helper.findView(R.id.tv_title);
                if (adapter != null) {
                    // The title is the string resource plus the one-based index, so the third
                    // image ends in "3"; the adapter field is only assigned after this constructor
                    // returns, hence the null guard.
                    tv_title.setText(getResources().getString(R.string.app_mine_meet_dashan) +(adapter.getItemPosition(image)+1));
                }
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                
                ImageLoader.getInstance().loadImageSized(helper.itemView.getContext(), image.getUrl(), imageView, 0, imageView.getWidth(), imageView.getHeight(), null);
                // A state of 1 shows both "checking" views; any other state hides them.
                if (image.getState() == 1) {
                    helper.setGone(R.id.vw_checking, false);
                    helper.setGone(R.id.tv_checking, false);
                } else {
                    helper.setGone(R.id.vw_checking, true);
                    helper.setGone(R.id.tv_checking, true);
                }
            }
        };
        // A tap opens a full-screen preview of every image, not only the tapped one, starting at
        // the tapped position.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // 获取所有图片，为预览做准备
            List<ImageAndVideoDataBean> sources = new ArrayList<>(this.adapter.getData().size());
            for (int i = 0, count = this.adapter.getData().size(); i < count; i++) {

                ImagesBean.ImageBean image = this.adapter.getData().get(i);
                ImageAndVideoDataBean source = new ImageAndVideoDataBean();
                source.setImageKey(image.getUrl());

                // Only items that are laid out have a view holder; items off screen get no
                // thumbnail rect.
                RecyclerView.ViewHolder vh = rv_content.findViewHolderForLayoutPosition(i);

                // 记录缩略图在屏幕上的位置
                if (vh != null) {
                    Rect rect = new Rect();
                    vh.itemView.getGlobalVisibleRect(rect);
                    // The visible rect is shifted down by the status bar height before it is
                    // passed to the preview as the thumbnail position.
                    rect.offset(0, BarUtils.getStatusBarHeight());
                    source.setThumbRect(rect);
                }

                source.setHeight(image.getHeight());
                source.setWidth(image.getWidth());
                sources.add(source);
            }

            PhotoPreviewBuilder.from(requireActivity())
                    .setActivityClass(PhotoViewCustomActivity.class)
                    .setData(sources)
                    .setUserFragment(PhotoPreviewFragment.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setFullscreen(false)
                    .start(TransitionOptions.create());
        });
        // A long press shows a delete popup anchored on the item, offset by 50dp horizontally and
        // 26dp vertically; the position is captured now and used later by deleteImage.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            PopupBuilder.with(this)
                    .contentView(R.layout.popup_greet_setting_del)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .offsetX(PixelUtils.dpToPx(50.0F))
                            .offsetY(PixelUtils.dpToPx(26.0F))
                            .withClick(R.id.tv_delete, v -> confirmDelete(this, position, v), true)
                    ).show(view);

            // Returning true consumes the long press, so the normal click preview does not also
            // open.
            return true;
        });

        rv_content.setAdapter(adapter);

        addButton.setOnClickListener(v -> pickImages(this, v));

        // autoRefresh runs the refresh listener above, so the first load goes through loadImages
        // with the header showing.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows a confirm dialog with an empty title and a "confirm delete?" prompt; only the confirm
     * action calls deleteImage.
     */
    public static void confirmDelete(GreetSettingImageFragment self, int position, View view) {
        new ListDialog.DialogBuilder(self.requireContext())
                .asConfirm("", "确定删除?", () -> self.deleteImage(position))
                .show();
    }

    /**
     * Deletes on the server by the id of the item at the given position, then removes that same
     * position locally, so the list and the position must still match when the call returns.
     */
    public final void deleteImage(int position) {

        // The loading dialog is dismissed in doFinally, on success and on error alike.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        AutoGreetManager.getInstance()
                .deleteGreet(adapter.getItem(position).getId())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    adapter.removeAt(position);
                    // Refresh the empty view and report the count after removal, so the host's
                    // count/max tip follows the list.
                    updateEmptyView();
                    notifyImageCountChanged();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Fetches all images in one request and replaces the adapter data with them; errors leave the
     * current list in place.
     */
    public final void loadImages() {
        AutoGreetManager.getInstance()
                .fetchImages()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The add button is made visible once a load ends, whether it succeeded or
                    // failed.
                    addButton.setVisibility(View.VISIBLE);
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    adapter.setList(bean.getImages());

                    updateEmptyView();
                    // The list is loaded whole, with no paging, so load-more is switched off after
                    // each load.
                    refreshLayout.setNoMoreData(true);
                    notifyImageCountChanged();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public static GreetSettingImageFragment newInstance() {
        GreetSettingImageFragment instance = new GreetSettingImageFragment();
        return instance;
    }

    /**
     * Order of checks: with no cached self user it returns silently, a user who is not a real
     * person is sent to certification, and five or more images show the limit dialog; for example,
     * 4 images allow a pick and 5 do not.
     */
    public static void pickImages(GreetSettingImageFragment self, View view) {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user == null) {
            return;
        }
        if (!user.getIsRealPerson()) {
            CertifyViewModel.getInstance().startCertify(self.requireActivity());
            return;
        }

        if (self.adapter.getData().size() >= 5) {
            self.showMaxImageDialog();
            return;
        }

        // Asks for a single image; an empty result, such as a cancelled pick, returns before the
        // loading dialog is shown.
        ServiceLocator.getInstance(ImagePicker.class)
                .with(self)
                .pick(1)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(self, Lifecycle.Event.ON_DESTROY)))
                .subscribe((list) -> {
                    if (list.isEmpty()) {
                        return;
                    }

                    // Each picked item is converted to a file and uploaded; zip waits for every
                    // upload and fails if any one fails.
                    List<Single2<?>> convertObservables = new ArrayList<>(list.size());
                    for (LocalMedia media : list) {
                        convertObservables.add(AutoGreetManager.getInstance().sendImage(MediaConverter.toImageFile(media)));
                    }
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    Single2.zip(convertObservables, result -> result)
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(self, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(x -> self.refreshLayout.autoRefresh(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Shows the image-limit notice; confirming only dismisses it and cancelling does nothing.
     */
    public final void showMaxImageDialog() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(requireActivity());
        dialog.setTitleText(getString(R.string.app_dialog_greet_setting_add_image_max_title));
        dialog.setMessageText(getString(R.string.app_dialog_greet_setting_add_max_content));
        dialog.setConfirmText(getString(R.string.app_common_known));
        // The buttons are hidden, so the confirm listener below runs only if the dialog itself
        // calls it.
        dialog.hideButtons();
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Call after every change to the adapter data so the empty view matches the list size.
     */
    public final void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the current list size, which the host shows as its count/max tip.
     */
    public final void notifyImageCountChanged() {
        if (listener != null) {
            listener.onCountChanged(this, adapter.getData().size());
        }
    }

    /**
     * Callback the host activity must implement to receive the image count after each load or
     * delete.
     */
    public interface Listener {
        void onCountChanged(GreetSettingImageFragment fragment, int count);
    }
}
