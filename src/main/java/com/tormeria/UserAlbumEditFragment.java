/*
 * Shows one user's album as a three-column photo grid, loaded 20 per page from SelfUserManager
 * with pull-to-refresh and load-more, and opens a full-screen preview when a photo is tapped. When
 * the signed-in user views their own album, isOwner unlocks more: an add tile (id -1) appended to
 * page 1, an edit toggle that shows per-photo delete icons, drag to reorder or onto a delete area
 * through ItemTouchHelper, and camera or gallery upload. Each server change is followed by a
 * page-1 reload or a local list update, so page, editing and pendingPhoto are the state these
 * paths share. Delete icons do not call the server directly; they store pendingPhoto and post
 * MSG_DELETE_PHOTO to the main-thread handler.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;
import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;
import com.quanenor.photosp.PhotoPreviewBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAlbumEditFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String USER_ID_KEY = ".userId";
    public static final String IS_OPEN_PIC_KEY = ".isOpenPic";
    /**
     * Message code the delete icon posts to handler; handleMessage ignores any other code.
     */
    public static final int MSG_DELETE_PHOTO = 10001;
    public ConstraintLayout rootLayout;
    public RecyclerView albumRecycler;//相册的
    public TextView headerTitle; //标题
    public Button confirmButton;
    public TextView deleteAlbumView;
    public View albumView;
    public Group explainGroup;

    /**
     * Id of the album's user; compared with the signed-in user's id to set isOwner.
     */
    public long userId;
    public boolean openPicture;
    public boolean isOwner = false;//是不是我的相册

    public SmartRefreshLayout refreshLayout;
    public BaseListAdapter<AlbumPhoto, BaseViewHolder> photoAdapter;
    /**
     * When true, convert shows the delete icon on every photo cell; only cells bound after a
     * change pick it up.
     */
    public boolean editing = false;
    /**
     * 1-based number of the last page requested; load-more increments it before loading, while
     * refresh and uploads reset it to 1.
     */
    public int page = 1;
    /**
     * Photo picked by a delete icon, held until handler deletes it and sets it back to null.
     */
    public AlbumPhoto pendingPhoto = null;

    /**
     * onCreate calls requireArguments, which throws if the fragment was built without a Bundle
     * such as the one made here.
     */
    public static UserAlbumEditFragment newInstance(long userId, boolean openPicture) {
        UserAlbumEditFragment fragment = new UserAlbumEditFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID_KEY, userId);
        bundle.putBoolean(IS_OPEN_PIC_KEY, openPicture);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 拖动辅助
     */
    private void initDragHelper() {
        // The callback works on photoAdapter, so the adapter must exist before this runs;
        // onViewCreated calls it only after building the adapter and only for the owner.
        DragSortCallback dragHelperCallback = new DragSortCallback<>(photoAdapter);
        dragHelperCallback.setDeleteView(deleteAlbumView);
        // AlbumDragCallback is an inner class, so besides the passed fragment it reaches this
        // fragment's fields directly.
        dragHelperCallback.setListener(new AlbumDragCallback(this));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragHelperCallback);
        itemTouchHelper.attachToRecyclerView(albumRecycler);
    }

    /**
     * 拖动监听
     */
    public class AlbumDragCallback implements DragSortCallback.Listener {
        /**
         * Reused across drags once created; cancelDragAnimation cancels it when a drag ends.
         */
        @Nullable
        public AnimatorSet dragAnimator;
        /**
         * Floating copy of the dragged cell, inflated into rootLayout on the first drag and
         * afterwards only shown, moved and hidden.
         */
        @Nullable
        public View dragView;
        private final UserAlbumEditFragment fragment;

        public AlbumDragCallback(UserAlbumEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder vh, int actionState) {
            // Drag start shows the delete area and lays the floating copy exactly over the picked
            // cell; the idle state hides both.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (vh != null) {
                    deleteAlbumView.setVisibility(View.VISIBLE);
                    //创建拖动的View
                    if (null == dragView) {
                        // Added to rootLayout pinned to its top-left corner, so the margins set
                        // below act as absolute x and y inside rootLayout; 106 dp matches the size
                        // convert loads cell images at.
                        dragView = View.inflate(getContext(), R.layout.app_item_user_album_image, null);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(PixelUtils.dpToPx(106), PixelUtils.dpToPx(106));
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        rootLayout.addView(dragView, params);
                    }
                    // Converts the cell's position into rootLayout coordinates so the copy starts
                    // exactly over the cell.
                    int[] loc = ViewLocationUtils.toOtherViewCoordinates(vh.itemView, rootLayout, new int[]{0, 0});
                    ViewOffsets.setLeftMargin(dragView, loc[0]);
                    ViewOffsets.setTopMargin(dragView, loc[1]);
                    // The copy uses the grid cell layout, so the add icon is hidden and the cover
                    // shown, as convert does for a photo.
                    dragView.findViewById(R.id.iv_add_image).setVisibility(View.GONE);
                    dragView.findViewById(R.id.iv_image_and_video_cover).setVisibility(View.VISIBLE);
                    AlbumPhoto item = photoAdapter.getItem(vh.getBindingAdapterPosition());
                    ImageLoader.getInstance().loadImageSized(getContext(), item.getUrl(), dragView.findViewById(R.id.iv_image_and_video_cover),
                            R.mipmap.app_tx_moren, PixelUtils.dpToPx(106), PixelUtils.dpToPx(106), null);
                    dragView.setVisibility(View.VISIBLE);
                }
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // INVISIBLE rather than GONE keeps the delete area's space in the layout.
                deleteAlbumView.setVisibility(View.INVISIBLE);
                if (dragView != null) {
                    dragView.setVisibility(View.GONE);
                    // Only the animator is cancelled; the overlay stays in rootLayout for the next
                    // drag.
                    cancelDragAnimation();
                }
            }
        }

        @Override
        public void onDeleteAreaChanged(boolean isDelete) {
            // Switches text and icon to the variant for a finger over the delete area, and back
            // when it leaves.
            if (isDelete) {
                deleteAlbumView.setText(R.string.app_activity_user_album_edit_delete_tip);
                deleteAlbumView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.app_user_album_edit_delete_icon2, 0, 0);
            } else {
                deleteAlbumView.setText(R.string.app_activity_user_album_edit_delete_tip2);
                deleteAlbumView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.app_user_album_edit_delete_icon, 0, 0);
            }
        }

        @Override
        public void onMove(RecyclerView.ViewHolder oldVh, int oldPos, RecyclerView.ViewHolder newVh, int newPos) {
            // A drop back on the same slot sends nothing to the server.
            if (oldPos == newPos) {
                return;
            }
            // 更新服务端
            SelfUserManager.getInstance().moveMusic(photoAdapter.getItem(oldPos).getId(), newPos).subscribeOn(SchedulerProvider.io()).as(LifecycleTransformer.create(LifecycleProvider.from(((LifecycleOwner) getContext())))).subscribe(AppSchedulers.successConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
            // The request above reads the id at oldPos before this move changes the list;
            // remove-then-insert gives the new order, e.g. [A,B,C] moving 0 to 2 removes A to get
            // [B,C], then inserts at 2 to get [B,C,A].
            List<AlbumPhoto> data = photoAdapter.getData();
            data.add(newPos, data.remove(oldPos));
            // Leaving edit mode here only affects cells bound from now on; the editView label is
            // not changed.
            editing = false;
            // notifyItemMoved shows the move without rebinding every cell.
            photoAdapter.notifyItemMoved(oldPos, newPos);
        }

        @Override
        public void onDelete(int pos) {
            // Requires getContext() to be a LifecycleOwner, else the cast throws
            // ClassCastException; the id is read before removeAt drops the item.
            SelfUserManager.getInstance().deleteMusics(Collections.singletonList(photoAdapter.getItem(pos).getId())).subscribeOn(SchedulerProvider.io()).as(LifecycleTransformer.create(LifecycleProvider.from(((LifecycleOwner) getContext())))).subscribe(AppSchedulers.successConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
            editing = false;
            // The item is removed locally at once, without waiting for the server reply; a failed
            // request only reaches ErrorHandler.
            photoAdapter.removeAt(pos);
        }

        @Override
        public void onChildDraw(RecyclerView.ViewHolder vh, float dx, float dy, int state) {
            if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (dragView != null) {
                    // Keeps the overlay on top of the cell on every drag frame, using the same
                    // conversion as at drag start.
                    int[] loc = ViewLocationUtils.toOtherViewCoordinates(vh.itemView, rootLayout, new int[]{0, 0});
                    ViewOffsets.setLeftMargin(dragView, loc[0]);
                    ViewOffsets.setTopMargin(dragView, loc[1]);
                }
            }
        }

        /**
         * 开始拖动动画
         */
        private void startDragAnimation() {
            cancelDragAnimation();
            if (dragAnimator == null) {
                ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(dragView, "rotation", 0f, 2.5f, 0f, -2.5f, 0f);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(300L);
                rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnim.setRepeatMode(ValueAnimator.RESTART);

                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(dragView, "scaleX", 1.0f, 1.1f);
                scaleXAnim.setInterpolator(new LinearInterpolator());
                scaleXAnim.setDuration(50L);

                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(dragView, "scaleY", 1.0f, 1.1f);
                scaleYAnim.setInterpolator(new LinearInterpolator());
                scaleYAnim.setDuration(50L);

                ObjectAnimator zAnim = ObjectAnimator.ofFloat(dragView, "z", PixelUtils.dpToPx(10));
                zAnim.setInterpolator(new LinearInterpolator());
                zAnim.setDuration(50L);
                dragAnimator = new AnimatorSet();
                dragAnimator.playTogether(rotateAnim, scaleYAnim, scaleXAnim, zAnim);
                dragAnimator.addListener(new DragAnimatorListener());
            }
            dragAnimator.start();
        }

        public class DragAnimatorListener extends AnimatorListenerAdapter {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dragView.setRotation(0f);
                dragView.setScaleY(1f);
                dragView.setScaleX(1f);
                dragView.setTranslationZ(0);
            }
        }

        /**
         * 取消动画
         */
        private void cancelDragAnimation() {
            // Does nothing when no animator has been built yet.
            if (dragAnimator != null) {
                dragAnimator.cancel();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_user_album_edit;
    }

    @Override
    public View getImmersionTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to Bundle defaults: userId 0 and openPicture false.
        userId = requireArguments().getLong(USER_ID_KEY);
        openPicture = requireArguments().getBoolean(IS_OPEN_PIC_KEY);
        // Registered once per fragment instance; uploadMedia later uses the same ImagePicker
        // through with(this).
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeyboardUtils.fixAndroidBug5497(requireActivity());

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // No signed-in user counts as viewing someone else's album.
        isOwner = user != null && user.getUserId() == userId;
        rootLayout = (ConstraintLayout) findView(R.id.cl_root);
        albumRecycler = (RecyclerView) findView(R.id.rv_album_img);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        headerTitle = (TextView) findView(R.id.header_title);
        confirmButton = (Button) findView(R.id.btn_confirm);
        albumView = findView(R.id.vw_album);
        explainGroup = (Group) findView(R.id.gp_explain);
        deleteAlbumView = (TextView) findView(R.id.tv_delete_album);
        // editView is declared lower in the class but must be set here, before the isOwner branch
        // uses it.
        editView = (TextView) findView(R.id.tv_edit);

        if (isOwner) {
            findView(R.id.tv_changan).setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
            //显示编辑自己的
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches reload page 1 so every cell is rebound with the new editing
                    // flag; the label shows what the next tap does.
                    page = 1;
                    if (editing) {
                        editing = false;
                        editView.setText(getResources().getString(R.string.app_user_info_personal_edit));
                        //更新页面交互
                        loadPhotos(1);
                    } else {
                        editing = true;
                        editView.setText(getResources().getString(R.string.app_user_info_personal_edit_finish));
                        loadPhotos(1);
                    }
                }
            });
        } else {
            //不显示编辑
            findView(R.id.tv_changan).setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh resets page to 1 before loading, so later load-more calls continue from page 2.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPhotos(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment: after page 1 is shown, the first load-more asks for page 2 and stores
            // 2 in page.
            loadPhotos(++page);
        });

        // Each cell is either the add tile (id -1) or a photo; setGone(id, true) hides a view and
        // false shows it.
        photoAdapter = new BaseListAdapter<AlbumPhoto, BaseViewHolder>(R.layout.app_item_user_album_image) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, AlbumPhoto item) {
                if (item.getId() == -1) {
                    helper.setGone(R.id.iv_add_image, false);
                    helper.setGone(R.id.iv_image_and_video_cover, true);
                    helper.setGone(R.id.iv_auditing, true);//屏蔽审核中
                    helper.setGone(R.id.iv_del, true);
                } else {
                    if (editing) {
                        helper.setGone(R.id.iv_del, false);
                    } else {
                        helper.setGone(R.id.iv_del, true);
                    }
                    //审核中
                    if (!Integer.valueOf(2).equals(item.getState())) {
                        // Any state other than 2, null included, shows the auditing badge; only 2
                        // hides it.
                        helper.setGone(R.id.iv_auditing, false);
                    } else {
                        helper.setGone(R.id.iv_auditing, true);
                    }
                    helper.setGone(R.id.iv_add_image, true);
                    helper.setGone(R.id.iv_image_and_video_cover, false);

                    // Loading is tied to this fragment and sized to 106 dp, the same size as the
                    // drag overlay.
                    ImageLoader.getInstance().loadFragmentImageSized(UserAlbumEditFragment.this, item.getUrl(), helper.getView(R.id.iv_image_and_video_cover),
                            R.mipmap.app_tx_moren, PixelUtils.dpToPx(106), PixelUtils.dpToPx(106), null);
                }
                // Set on every bind, the add tile included; the handler skips the tile by its id.
                helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap before the message runs replaces pendingPhoto; the first
                        // message then deletes the latest photo and the second finds null and does
                        // nothing.
                        pendingPhoto = item;
                        handler.sendEmptyMessage(MSG_DELETE_PHOTO);
                    }
                });
            }
        };
        // Returning true marks the long press as consumed.
        photoAdapter.setOnItemLongClickListener((helper, itemView, position) -> {
            return true;
        });
        // Child clicks go to the static onItemClick together with this fragment.
        photoAdapter.setOnItemChildClickListener((adapter, view1, position) -> onItemClick(this, adapter, view1, position));
        // Three columns; the decoration uses the same span count with 50 px spacing and edges
        // included.
        albumRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        albumRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 50, true));
        albumRecycler.setAdapter(photoAdapter);
        if (isOwner) {
            // Drag to reorder or delete exists only for the owner.
            initDragHelper();
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });
        // The first load runs with page still at 1.
        loadPhotos(page);
        updateTitle();
        // openPicture opens the source chooser at once, before the first load returns.
        if (openPicture) {
            showImageSourceDialog();
        }
    }

    /**
     * The page argument, not the field, decides below whether the result replaces or extends the
     * list, so each load lands where it was asked for.
     */
    private void loadPhotos(final int page) {
        // Requests 20 photos per page for userId; subscribeOn(io) moves the request and this
        // mapping off the calling thread.
        SelfUserManager.getInstance().getPhotoList(page, 20, userId).map(list -> {
            List<ListBean.PhotoBean> photos = list.getPhotos();
            int total = photos.size();
            // The add tile goes only on page 1 of the owner's album and only when that page has
            // fewer than 5000 entries; the list capacity leaves room for it.
            boolean b = total < 5000 && isOwner && page == 1;
            List<AlbumPhoto> viewData = new ArrayList<>(b ? total + 1 : total);
                for (ListBean.PhotoBean photo : photos) {
                    // Each entry becomes a removable type-1 item carrying the server id, URL and
                    // review state.
                    AlbumPhoto item = new AlbumPhoto();
                    item.setId(photo.getId());
                    item.setType(1);
                    item.setUrl(photo.getUrl());
                    item.setRemovable(true);
                    item.setState(photo.getState());
                    viewData.add(item);
                }
            if (b) {
                AlbumPhoto item = new AlbumPhoto();
                item.setId(-1L);
                item.setRemovable(false);
                // Both branches append: with photos the tile lands after the last one, e.g. 3
                // photos give [p1,p2,p3,tile], and on an empty page it is the only item.
                if (viewData.size() > 0) {
                    viewData.add(viewData.size(), item);
                } else {
                    viewData.add(0, item);
                }
            }
            return viewData;
        }).subscribeOn(SchedulerProvider.io()).doFinally(() -> {
            // Stops both spinners after success or error, whichever action started the load.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }).as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(items -> {
            // Page 1 replaces the data and later pages append, so once page 2 arrives the add tile
            // sits between page 1 and page 2 photos.
            if (page == 1) {
                photoAdapter.setNewData(items);
            } else {
                photoAdapter.addData(items);
            }
            // Fewer than 20 items ends load-more; on page 1 the count includes the add tile.
            refreshLayout.setNoMoreData(items.size() >= 20 ? false : true);
        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * 预览照片
     */
    /**
     * A child click on a cell: the add tile opens the image source chooser, a photo opens the
     * preview (the add tile is left out of it).
     */
    public static void onItemClick(UserAlbumEditFragment fragment,
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // list is a copy, so removing the tile from it leaves the adapter's data untouched.
        List<AlbumPhoto> data = fragment.photoAdapter.getData();
        List<AlbumPhoto> list = new ArrayList<>(data);
        int total = data.size();
        // The tile is searched for only when the viewer is the owner and the list holds fewer than
        // 5000 items.
        int offset = total < 5000 && fragment.isOwner ? 1 : 0;

        if (fragment.photoAdapter.getItem(position).getId() == -1) {
            fragment.showImageSourceDialog();
        } else {
            // views collects each photo's cover view in list order, skipping the tile, so after
            // the tile is removed from list both line up index by index.
            List<View> views = new ArrayList<>(total);
            int tile = -1;
            for (int i = 0; i < total; i++) {
                if (offset != 0 && data.get(i).getId() == -1) {
                    tile = i;
                    continue;
                }
                // A null view here is allowed; openPreview then uses an empty source rect for it.
                View viewByPosition = adapter.getViewByPosition(i, R.id.iv_image_and_video_cover);
                views.add(viewByPosition);
            }
            if (tile >= 0) {
                list.remove(tile);
                // Positions after the tile shift down by one, e.g. data [A,B,tile,C] with a click
                // on C at 3 gives tile 2, list [A,B,C] and index 2; a click on A stays 0.
                fragment.openPreview(list, tile < position ? position - 1 : position, views);
            } else {
                // With no tile found, data and position are used as they are.
                fragment.openPreview(data, position, views);
            }
        }
    }

    private void openPreview(List<AlbumPhoto> photos, int currentPosition, List<View> views) {
        // An empty list opens nothing; views is read at the same index as photos, so it needs at
        // least as many entries.
        if (photos.size() <= 0) return;
        List<HeartImageAndVideoBean> pList = new ArrayList<>(photos.size());
        for (int i = 0; i < photos.size(); i++) {
            AlbumPhoto photo = photos.get(i);
            View view = views.get(i);
            HeartImageAndVideoBean bean = new HeartImageAndVideoBean();
            bean.setImageUrl(photo.getUrl());
            bean.setMediaType(1);
            Rect fromRect = new Rect();
            // A null view leaves fromRect as an empty Rect.
            if (view != null) {
                view.getGlobalVisibleRect(fromRect);
            }
            bean.setSourceRect(fromRect);
            pList.add(bean);
        }
        // Opens CustomTuPianYuLanActivity with userId, false and !isOwner as its arguments, the
        // beans as data and currentPosition as the first page shown.
        PhotoPreviewBuilder.from(requireActivity()).to(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(userId, false, !isOwner))
                .setData(pList).setUserFragment(PhotoPreviewFragment.class).setCurrentIndex(currentPosition).setSingleFling(true).setDrag(true).setFullscreen(false)
                .start(TransitionOptions.defaultOptions());
    }

    private void updateTitle() {
        // The owner sees a fixed title; for anyone else the title waits on a user lookup and stays
        // unset if that lookup fails.
        if (isOwner) {
            headerTitle.setText(getString(R.string.app_activity_user_album_edit_self));
        } else {
            UserInfoService.getInstance().getUserWithFallback(userId).subscribeOn(SchedulerProvider.io()).as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(user -> {
                headerTitle.setText(StringFormatter.format(getString(R.string.app_activity_user_album_edit_other), user.getShowName()));
            }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }
    }

    public void showImageSourceDialog() {

        // The chooser reports camera, gallery or cancel through PhotoSourceListener.
        CameraImageUtils.show(getContext(), new PhotoSourceListener(this));
    }


    /*
    选择图片或者拍摄完成回调
     */
    public class PhotoSourceListener implements CameraImageUtils.CISClickListener {

        /**
         * The permission callbacks reach the fragment through this field.
         */
        private final UserAlbumEditFragment fragment;

        public PhotoSourceListener(UserAlbumEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCamera() {
            PhotoSourceListener e = this;
            // uploadMedia(true), the camera path, runs from the callback passed to
            // requestPermission.
            PermissionHelper.requestPermission(fragment.getViewLifecycleOwner(), false, true, () -> {
                e.fragment.uploadMedia(true);
            });
        }

        @Override
        public void onImages() {
            PhotoSourceListener e = this;
            PermissionHelper.requestPermission(fragment.getViewLifecycleOwner(), false, false, () -> {
                e.fragment.uploadMedia(false);
            });
        }

        @Override
        public void onCancel() {
            // Cancel only registers this listener with CameraClickHelper; no upload starts.
            CameraClickHelper.registerListener(this);
        }
    }

    //图片还是拍摄
    public void uploadMedia(boolean isCapture) {
        // Shown before picking; each doFinally below dismisses it when its stream ends, on success
        // or error.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        if (isCapture) {
            // Camera path: uploads one captured photo, or nothing when the result or its media is
            // null.
            ServiceLocator.getInstance(ImagePicker.class).with(this).takePhoto()
                    .subscribeOn(SchedulerProvider.io()).doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        if (result == null) return;
                        LocalMedia media = result.getMedia();
                        if (null == media) return;
                        List<MediaResource> inputs = new ArrayList<>(1);
                        inputs.add(MediaConverter.convert(media));
                        ServiceLocator.getInstance(LoadingDialog.class).show();
                        SelfUserManager.getInstance().uploadPhotos(inputs, null).subscribeOn(SchedulerProvider.io())
                                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                .as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(p -> {
                                    // Success is reported through ErrorHandler.show, and the list
                                    // reloads from page 1 so the new photos appear.
                                    ServiceLocator.getInstance(ErrorHandler.class).show(R.string.app_mine_edit_info_load_success);
                                    page = 1;
                                    loadPhotos(page);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        } else {
            // Gallery path: at most 9 images per pick, all uploaded in one request.
            ServiceLocator.getInstance(ImagePicker.class).with(this).pick(9)
                    .subscribeOn(SchedulerProvider.io()).doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(medias -> {
                        // An empty selection stops here, with no upload and no reload.
                        if (medias.isEmpty()) return;
                        List<MediaResource> inputs = new ArrayList<>(medias.size());
                        for (LocalMedia m : medias) {
                            inputs.add(MediaConverter.convert(m));
                        }
                        ServiceLocator.getInstance(LoadingDialog.class).show();
                        SelfUserManager.getInstance().uploadPhotos(inputs, null).subscribeOn(SchedulerProvider.io())
                                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                .as(LifecycleTransformer.create(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(p -> {
                                    ServiceLocator.getInstance(ErrorHandler.class).show(R.string.app_mine_edit_info_load_success);
                                    page = 1;
                                    loadPhotos(page);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }
    }

    /**
     * Runs on the main looper, so the delete and reload below start on the UI thread whichever
     * thread posted the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELETE_PHOTO) {
                // Nothing happens without a pending photo or for the add tile, so a message that
                // arrives after pendingPhoto was cleared is dropped.
                if (pendingPhoto != null && pendingPhoto.getId() != -1) {
                    // Requires getContext() to be a LifecycleOwner, as in the drag callbacks.
                    SelfUserManager.getInstance().deleteMusics(Collections.singletonList(pendingPhoto.getId())).subscribeOn(SchedulerProvider.io()).as(LifecycleTransformer.create(LifecycleProvider.from(((LifecycleOwner) getContext())))).subscribe(
                            AppSchedulers.successConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    pendingPhoto = null;
                    // The reload is sent right after the delete request, not after its reply.
                    loadPhotos(1);
                }
            }
        }
    };

    /**
     * Set in onViewCreated; shown and clickable only for the owner.
     */
    public TextView editView;

    /**
     * Adds gaps around grid cells based on the column index; with includeEdge the horizontal
     * spacing is split so each column's outer gaps add up evenly.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets depend only on the adapter position; column is its remainder by spanCount.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With spanCount 3 and spacing 50: column 0 gets left 50 and right 16, column 1
                // left 33 and right 33, column 2 left 16 and right 50, each cast dropping the
                // fraction.
                outRect.left = (int) (spacing - (column * ((1f / spanCount) * spacing)));
                outRect.right = (int) ((column + 1) * ((1f / spanCount) * spacing));

                // Top 8 px only on the first row and bottom 8 px on every cell; spacing is not
                // used vertically in this branch.
                if (position < spanCount) {
                    outRect.top = 8;
                }
                outRect.bottom = 8;
            } else {
                outRect.left = 0;
                // Without edges, left is 0 and right shrinks with the column, e.g. spanCount 3 and
                // spacing 50 give 34, 17 and 0 through integer division.
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first get the full spacing on top.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
