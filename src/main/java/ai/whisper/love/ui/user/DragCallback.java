/*
 * Drives the drag-to-sort and drag-to-delete behaviour of the album grid in UserAlbumEditActivity,
 * which reaches it through the ItemTouchHelper set up by setupDragSort. When a drag starts, a
 * floating copy of the dragged image is added to the activity's root layout and the page switches
 * to show the delete target. While dragging, the copy follows the item and shakes. Moves and
 * deletes send a server request and also change the adapter data at once, without waiting for the
 * reply. When the drag ends, the copy is hidden and the normal controls return.
 */
package ai.whisper.love.ui.user;

import ai.whisper.uisp.util.ImageLoader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AlbumPhoto;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DragSortCallback;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ViewLocationUtils;
import com.tormeria.ViewOffsets;

import java.util.Collections;
import java.util.List;

public class DragCallback implements DragSortCallback.Listener {

    public final UserAlbumEditActivity activity;
    @Nullable
    public View dragView;
    @Nullable
    public AnimatorSet dragAnimator;

    public DragCallback(UserAlbumEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Static accessor that exposes dragView to code outside this class.
     */
    public static View getDragView(DragCallback callback) {
        return callback.dragView;
    }

    @Override
    public void onDelete(int position) {
        // Sends the delete for the photo's id and, on the next line, removes the item locally
        // straight away; a failed request only reaches ErrorHandler and does not restore the item.
        SelfUserManager.getInstance()
                .deleteMusics(Collections.singletonList(((AlbumPhoto) UserAlbumEditActivity.getAdapter(activity).getItem(position)).getId()))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this.activity)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        UserAlbumEditActivity.getAdapter(activity).removeAt(position);
    }

    @Override
    public void onMove(RecyclerView.ViewHolder src, int srcPos, RecyclerView.ViewHolder target, int targetPos) {
        // Dropping an item where it started changes nothing, so no server call is made.
        if (srcPos == targetPos) {
            return;
        }
        // The id is read before the local list is reordered, because after the move srcPos points
        // at a different photo.
        long photoid = ((AlbumPhoto) UserAlbumEditActivity.getAdapter(activity).getItem(srcPos)).getId();
        SelfUserManager.getInstance()
                .moveMusic(photoid, targetPos)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this.activity)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        List<AlbumPhoto> data = UserAlbumEditActivity.getAdapter(activity).getData();
        // Remove-then-insert puts the item at exactly targetPos. For example, with srcPos 1 and
        // targetPos 4 the item is taken out, the later items shift left, and it is re-inserted at
        // index 4.
        data.add(targetPos, data.remove(srcPos));
        UserAlbumEditActivity.getAdapter(activity).notifyItemMoved(srcPos, targetPos);
    }

    @Override
    public void onChildDraw(RecyclerView.ViewHolder target, float x, float y, int action) {
        // Keeps the floating copy over the moving item on every drag frame; this does nothing
        // before the copy exists.
        if (action == ItemTouchHelper.ACTION_STATE_DRAG && dragView != null) {
            // Converts the item's position into rootLayout coordinates, because dragView is
            // anchored to the parent's start and top, so its margins act as its x and y.
            int[] location = ViewLocationUtils.toOtherViewCoordinates(target.itemView, UserAlbumEditActivity.getRootLayout(activity), new int[]{0, 0});
            ViewOffsets.setLeftMargin(dragView, location[0]);
            ViewOffsets.setTopMargin(dragView, location[1]);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder != null) {
                // Hides the confirm button and album view and shows the delete area for as long as
                // the drag lasts.
                UserAlbumEditActivity.getConfirmButton(activity).setVisibility(View.INVISIBLE);
                UserAlbumEditActivity.getAlbumView(activity).setVisibility(View.INVISIBLE);
                UserAlbumEditActivity.getDeleteText(activity).setVisibility(View.VISIBLE);
                // Inflated and attached only once, at a fixed 106dp square that matches the size
                // the grid loads images at.
                if (dragView == null) {
                    dragView = View.inflate(activity, R.layout.app_item_user_album_image, null);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(PixelUtils.dpToPx(106),
                            PixelUtils.dpToPx(106));
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

                    UserAlbumEditActivity.getRootLayout(activity).addView(dragView, params);
                }
                //拖动的起始位置
                int[] location = ViewLocationUtils.toOtherViewCoordinates(viewHolder.itemView, UserAlbumEditActivity.getRootLayout(activity), new int[]{0, 0});
                ViewOffsets.setLeftMargin(dragView, location[0]);
                ViewOffsets.setTopMargin(dragView, location[1]);
                // The shared item layout holds both the add icon and the cover, so the copy is
                // switched to cover mode.
                dragView.findViewById(R.id.iv_add_image).setVisibility(View.GONE);
                dragView.findViewById(R.id.iv_image_and_video_cover).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageSized(activity,
                        ((AlbumPhoto) UserAlbumEditActivity.getAdapter(activity).getItem(viewHolder.getBindingAdapterPosition())).getUrl(),
                        dragView.findViewById(R.id.iv_image_and_video_cover), R.mipmap.app_tx_moren,
                        PixelUtils.dpToPx(106), PixelUtils.dpToPx(106), null);
                dragView.setVisibility(View.VISIBLE);
                startShake();
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // The idle state, reached when the drag is released, undoes the three visibility
            // changes made when the drag began.
            UserAlbumEditActivity.getConfirmButton(activity).setVisibility(View.VISIBLE);
            UserAlbumEditActivity.getAlbumView(activity).setVisibility(View.VISIBLE);
            UserAlbumEditActivity.getDeleteText(activity).setVisibility(View.INVISIBLE);
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
                stopShake();
            }
        }
    }

    @Override
    public void onDeleteAreaChanged(boolean inRemoveZone) {
        // Swaps the delete hint's text and top icon depending on whether the drag is over the
        // delete zone.
        if (inRemoveZone) {
            UserAlbumEditActivity.getDeleteText(activity).setText(R.string.app_activity_user_album_edit_delete_tip);
            UserAlbumEditActivity.getDeleteText(activity)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.app_user_album_edit_delete_icon2, 0, 0);
        } else {
            UserAlbumEditActivity.getDeleteText(activity).setText(R.string.app_activity_user_album_edit_delete_tip2);
            UserAlbumEditActivity.getDeleteText(activity)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.app_user_album_edit_delete_icon, 0, 0);
        }
    }

    public final void startShake() {
        // Cancels any running set first, so start() always begins from the first frame instead of
        // overlapping a previous run.
        stopShake();
        // Built once and tied to the dragView that exists at that moment; this works because
        // dragView is created before the first call and never replaced.
        if (dragAnimator == null) {
            // Wobble: the rotation goes 0, 2.5, 0, -2.5, 0 degrees over 300ms and repeats until it
            // is cancelled.
            ObjectAnimator o1 = ObjectAnimator.ofFloat(dragView, "rotation", 0f, 2.5f, 0f, -2.5f, 0f);
            o1.setInterpolator(new LinearInterpolator());
            o1.setDuration(300);
            o1.setRepeatCount(ValueAnimator.INFINITE);
            o1.setRepeatMode(ValueAnimator.RESTART);

            // Scales the copy to 110% on both axes and raises its z by 10dp over 50ms, so it
            // appears lifted while the wobble continues.
            ObjectAnimator o2 = ObjectAnimator.ofFloat(dragView, "scaleX", 1f, 1.1f);
            o2.setInterpolator(new LinearInterpolator());
            o2.setDuration(50);
            ObjectAnimator o3 = ObjectAnimator.ofFloat(dragView, "scaleY", 1f, 1.1f);
            o3.setInterpolator(new LinearInterpolator());
            o3.setDuration(50);
            ObjectAnimator o4 = ObjectAnimator.ofFloat(dragView, "z", PixelUtils.dpToPx(10));
            o4.setInterpolator(new LinearInterpolator());
            o4.setDuration(50);

            dragAnimator = new AnimatorSet();
            dragAnimator.playTogether(o1, o3, o2, o4);
            // Each run notifies a DragCallbackAnimatorListener that holds this callback.
            dragAnimator.addListener(new DragCallbackAnimatorListener(this));
        }
        dragAnimator.start();
    }

    public final void stopShake() {
        if (dragAnimator != null) {
            // Cancelling stops the endless rotation; no animator exists if no drag has started
            // yet.
            dragAnimator.cancel();
        }
    }

}
