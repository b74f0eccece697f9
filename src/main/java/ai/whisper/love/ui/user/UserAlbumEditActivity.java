/*
 * Shows a user's photo album as a three-column paged grid with pull-to-refresh and load-more. When
 * the viewer is that user, it also offers uploads from the camera or gallery, an add placeholder
 * in the first cell, and drag-to-sort and drag-to-delete through DragCallback. The user id and the
 * open-picker flag come from the launch extras or from saved state, and are written back on save.
 * Loads, uploads and title lookups are Rx chains observed on the main thread and disposed when the
 * activity is destroyed. Tapping a photo opens CustomTuPianYuLanActivity, passing each thumbnail's
 * screen bounds for the transition.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormeria.AlbumPhoto;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DragSortCallback;
import com.tormeria.ErrorHandler;
import com.tormeria.ImagePicker;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaConverter;
import com.tormeria.MediaResource;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.TransitionOptions;
import com.tormeria.UserDataManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;
import com.quanenor.photosp.PhotoPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserAlbumEditActivity extends BasicActivity {

    /**
     * Extra keys are built from the class name, so they cannot clash with other activities'
     * extras.
     */
    public static final String CLASS_NAME = "ai.whisper.love.ui.user.UserAlbumEditActivity";
    public static final String EXTRA_USER_ID = UserAlbumEditActivity.class.getName() + ".userId";
    public static final String EXTRA_IS_OPEN_PIC = UserAlbumEditActivity.class.getName() + ".isOpenPic";

    public ConstraintLayout rootLayout;
    public RecyclerView albumList;
    public BaseQuickAdapter<AlbumPhoto, BaseViewHolder> adapter;
    public TextView titleText;
    public Button confirmButton;
    public Group explainGroup;
    public TextView deleteText;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last page requested, 1-based. Refresh resets it to 1, load-more increments it before
     * loading, and a failed later page rolls it back.
     */
    public int page = 1;

    public long userId;
    public View albumView;
    /**
     * True only when the signed-in user's id equals userId. It gates the add placeholder, uploads,
     * the confirm button and drag sorting.
     */
    public boolean isSelf = false;
    public boolean openPic;

    /**
     * Builds the launch extras read back by initBeforeView under the same keys.
     */
    public static Bundle buildArgs(long userId, boolean openPic) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_USER_ID, userId);
        args.putBoolean(EXTRA_IS_OPEN_PIC, openPic);
        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_album_edit;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle bundle;
        // Saved state comes before the intent, so values written by onSaveInstanceState survive
        // the activity being recreated.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        userId = bundle.getLong(EXTRA_USER_ID);
        openPic = bundle.getBoolean(EXTRA_IS_OPEN_PIC);
        // 绑定图片选择器
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_USER_ID, userId);
        outState.putBoolean(EXTRA_IS_OPEN_PIC, openPic);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        KeyboardUtils.fixAndroidBug5497(this);
        TUser user = SelfUserManager.getInstance().getSelfUser();
        // With no signed-in user, isSelf stays false and the page is read-only.
        isSelf = user != null && user.getUserId() == userId;

        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        rootLayout = findViewById(R.id.cl_root);
        albumList = findViewById(R.id.rv_album_img);
        refreshLayout = findViewById(R.id.srl_refresh);
        titleText = findViewById(R.id.header_title);
        confirmButton = findViewById(R.id.btn_confirm);
        albumView = findViewById(R.id.vw_album);
        explainGroup = findViewById(R.id.gp_explain);
        deleteText = findViewById(R.id.tv_delete_album);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh always reloads from the first page, so the add placeholder is rebuilt and
            // the list is replaced.
            page = 1;
            loadPhotos(page);
        });
        // The pre-increment sets page to the new value before the load; loadPhotos' error handler
        // rolls it back if the load fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPhotos(++page));

        adapter = new BaseQuickAdapter<AlbumPhoto, BaseViewHolder>(R.layout.app_item_user_album_image) {
            @Override
            public void convert(@NonNull BaseViewHolder viewHolder, AlbumPhoto albumPhoto) {
                // Id -1 marks the add placeholder created in loadPhotos: it shows only the add
                // icon and loads no image.
                if (albumPhoto.getId() == -1) {
                    viewHolder.setGone(R.id.iv_add_image, false);
                    viewHolder.setGone(R.id.iv_image_and_video_cover, true);
                } else {
                    // Writing the check as Integer.valueOf(2).equals avoids unboxing, so a null
                    // state shows the auditing badge just as any state other than 2 does.
                    if (!Integer.valueOf(2).equals(albumPhoto.getState())) {
                        viewHolder.setGone(R.id.iv_auditing, false);
                    } else {
                        viewHolder.setGone(R.id.iv_auditing, true);
                    }
                    viewHolder.setGone(R.id.iv_add_image, true);
                    viewHolder.setGone(R.id.iv_image_and_video_cover, false);
                    ImageLoader.getInstance().loadImageSized(UserAlbumEditActivity.this, albumPhoto.getUrl(),
                            viewHolder.getView(R.id.iv_image_and_video_cover), R.mipmap.app_tx_moren,
                            PixelUtils.dpToPx(106), PixelUtils.dpToPx(106), null);
                }
            }
        };
        // The long click is consumed so it triggers no other action, leaving long press to the
        // ItemTouchHelper drag.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> true);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onPhotoClick(quickAdapter, position));
        albumList.setLayoutManager(new GridLayoutManager(this, 3));
        albumList.setAdapter(adapter);

        // 拖动选项
        if (isSelf) {
            setupDragSort();
        }
        confirmButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        albumView.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        explainGroup.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        confirmButton.setOnClickListener(v -> showPicker());

        // Loads the first page. If openPic is set, the picker is shown at once, as though the
        // confirm button had been pressed.
        loadPhotos(page);
        updateTitle();
        if (openPic) {
            showPicker();
        }
    }

    private void updateTitle() {
        if (isSelf) {
            titleText.setText(getString(R.string.app_activity_user_album_edit_self));
        } else {
            // Another user's title needs their display name, so it is fetched and set when it
            // arrives; until then the title keeps its layout text.
            UserDataManager.getInstance()
                    .getUserInfo(userId)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(user -> titleText.setText(StringFormatter.format(getString(R.string.app_activity_user_album_edit_other), user.getShowName())),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        }
    }

    public final void setupDragSort() {
        // DragSortCallback works on the adapter and watches deleteText as the drop-to-delete zone,
        // then reports moves, deletes and drag states to DragCallback.
        DragSortCallback dragSortCallback = new DragSortCallback<>(adapter);
        dragSortCallback.setDeleteView(deleteText);
        dragSortCallback.setListener(new DragCallback(this));
        new ItemTouchHelper(dragSortCallback).attachToRecyclerView(albumList);
    }

    public final void loadPhotos(int page) {
        // Requests 20 photos per page; the same 20 decides below whether more pages exist.
        SelfUserManager.getInstance().getPhotoList(page, 20, userId)
                .map(listBean -> {
                    List<ListBean.PhotoBean> photoBeans = listBean.getPhotos();
                    // 自己的相册第一页在最前面放添加按钮
                    boolean hasAdd = photoBeans.size() < 5000 && isSelf && page == 1;
                    // Sized for the photos plus the placeholder, so the list does not grow when
                    // index 0 is inserted.
                    List<AlbumPhoto> albumPhotos = new ArrayList<>(hasAdd ? photoBeans.size() + 1 : photoBeans.size());
                    for (ListBean.PhotoBean photo : photoBeans) {
                        AlbumPhoto albumPhoto = new AlbumPhoto();
                        albumPhoto.setId(photo.getId());
                        albumPhoto.setType(1);
                        albumPhoto.setUrl(photo.getUrl());
                        // Every real photo is marked removable and typed as 1; the placeholder is
                        // created without a type or url.
                        albumPhoto.setRemovable(true);
                        albumPhoto.setState(photo.getState());
                        albumPhotos.add(albumPhoto);
                    }
                    if (hasAdd) {
                        AlbumPhoto albumPhoto = new AlbumPhoto();
                        // The placeholder gets id -1 and is not removable. It is inserted at index
                        // 0 after the loop, so real photos start at index 1 on the owner's first
                        // page.
                        albumPhoto.setId(-1);
                        albumPhoto.setRemovable(false);
                        albumPhotos.add(0, albumPhoto);
                    }
                    return albumPhotos;
                })
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // Runs on success and on error alike, so the refresh and load-more spinners
                    // always stop.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                    // Page 1 replaces the whole list, which drops any old placeholder; later pages
                    // append.
                    if (page == 1) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Uses the mapped list size, so the placeholder counts. For example, the
                    // owner's first page with 19 photos gives 20 items and leaves load-more on,
                    // while 12 photos gives 13 items and turns it off.
                    refreshLayout.setNoMoreData(list.size() < 20);
                }, e -> {
                    // A failed later page hands its number back, so the next load-more asks again.
                    if (page > 1 && this.page == page) {
                        this.page = page - 1;
                    }
                    ServiceLocator.getInstance(ErrorHandler.class).handleError(e);
                });
    }

    public void showPicker() {
        // A new CameraClickListener is created per call; its callbacks lead back to pickAndUpload.
        CameraImageUtils.show(this, new CameraClickListener(this));
    }

    public void pickAndUpload(boolean isCamera) {
        // The loading dialog covers the picker step and is dismissed in doFinally whether picking
        // succeeds, fails or returns nothing.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        if (isCamera) {
            ServiceLocator.getInstance(ImagePicker.class)
                    .with(this)
                    .openCamera()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(photo -> {
                        // A null result or missing LocalMedia (nothing captured) skips the upload,
                        // leaving only the doFinally dismiss.
                        if (photo != null) {
                            LocalMedia localMedia = photo.getValue();
                            if (localMedia != null) {
                                List<MediaResource> photos = new ArrayList<>(1);
                                photos.add(MediaConverter.convert(localMedia));
                                // Shows the dialog again for the upload, because the picker
                                // chain's doFinally has dismissed or will dismiss the first one.
                                ServiceLocator.getInstance(LoadingDialog.class).show();
                                SelfUserManager.getInstance().uploadPhotos(photos, null)
                                        .observeOn(SchedulerProvider.mainThread())
                                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(upload -> {
                                            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_edit_info_load_success);
                                            // After a successful upload the grid reloads from page
                                            // 1, so new photos and the placeholder appear in
                                            // server order.
                                            page = 1;
                                            loadPhotos(page);
                                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                            }
                        }
                    }, e -> ServiceLocator.getInstance(ErrorHandler.class).handleError(e));
        } else {
            ServiceLocator.getInstance(ImagePicker.class)
                    .with(this)
                    .openGallery(9)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(photos -> {
                        // An empty selection returns before any upload, so only the picker's
                        // dialog was ever shown.
                        if (photos.isEmpty()) {
                            return;
                        }
                        List<MediaResource> selectedPhotos = new ArrayList<>(photos.size());
                        for (LocalMedia localMedia : photos) {
                            selectedPhotos.add(MediaConverter.convert(localMedia));
                        }
                        ServiceLocator.getInstance(LoadingDialog.class).show();
                        // Uploads all selected photos in one call; success shows one message and
                        // reloads page 1.
                        SelfUserManager.getInstance().uploadPhotos(selectedPhotos, null)
                                .observeOn(SchedulerProvider.mainThread())
                                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(upload -> {
                                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_edit_info_load_success);
                                    page = 1;
                                    loadPhotos(page);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        }
    }

    /**
     * Static accessors below let DragCallback reach this activity's views and adapter.
     */
    public static View getAlbumView(UserAlbumEditActivity activity) {
        return activity.albumView;
    }

    public static BaseQuickAdapter getAdapter(UserAlbumEditActivity activity) {
        return activity.adapter;
    }

    public static TextView getDeleteText(UserAlbumEditActivity activity) {
        return activity.deleteText;
    }

    public static Button getConfirmButton(UserAlbumEditActivity activity) {
        return activity.confirmButton;
    }

    public static ConstraintLayout getRootLayout(UserAlbumEditActivity activity) {
        return activity.rootLayout;
    }

    // 点击添加按钮选择图片，点击照片进入预览
    private void onPhotoClick(BaseQuickAdapter quickAdapter, int position) {
        List<AlbumPhoto> data = adapter.getData();
        List<AlbumPhoto> photos = new ArrayList<>(data);
        int size = data.size();
        // Unlike loadPhotos, this check does not look at the page. It relies on the placeholder
        // being at index 0 whenever the owner's list has fewer than 5000 items.
        boolean hasAdd = size < 5000 && isSelf;
        // Tapping the placeholder opens the picker instead of a preview.
        if (adapter.getItem(position).getId() == -1) {
            showPicker();
            return;
        }
        List<View> views = new ArrayList<>(size);
        // Skips index 0 when the placeholder is present, so views.get(i) lines up with
        // photos.get(i) after the placeholder is removed below. Off-screen cells may add null
        // here.
        for (int i = hasAdd ? 1 : 0; i < size; i++) {
            views.add(quickAdapter.getViewByPosition(i, R.id.iv_image_and_video_cover));
        }
        if (hasAdd) {
            photos.remove(0);
            // Shifts the tapped index past the removed placeholder. For example, adapter position
            // 3 becomes preview index 2.
            previewImages(photos, position - 1, views);
            return;
        }
        previewImages(data, position, views);
    }

    // 预览照片
    public final void previewImages(List<AlbumPhoto> list, int position, List<View> list1) {
        // An empty list opens nothing. Each photo is paired with the view at the same index in
        // list1.
        if (list.size() > 0) {
            List<HeartImageAndVideoBean> listdata = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                AlbumPhoto albumPhoto = list.get(i);
                View view = list1.get(i);
                HeartImageAndVideoBean bean = new HeartImageAndVideoBean();
                String imageVideo = albumPhoto.getUrl();
                bean.setImageUrl(imageVideo);
                bean.setMediaType(1);
                // 计算视图在屏幕上的位置
                Rect imageBounds = new Rect();
                if (view != null) {
                    // Bounds in screen coordinates, used as each image's start rect for the
                    // preview transition. A missing view leaves an empty Rect.
                    view.getGlobalVisibleRect(imageBounds);
                }
                bean.setSourceRect(imageBounds);
                listdata.add(bean);
            }
            PhotoPreviewBuilder.from(this)
                    .to(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(userId, false, !isSelf))
                    .setData(listdata)
                    .setUserFragment(PhotoPreviewFragment.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setFullscreen(false)
                    .start(TransitionOptions.defaultOptions());
        }
    }
}
