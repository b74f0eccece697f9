/*
 * Hosts the room's gift display, three RoomGiftItem banners plus the effect views, and wires them
 * to a GiftQueueManager in bind. Each queue slot's data feeds its record to GiftBoard.bindGift
 * with that slot's index, and GiftBoard's callbacks report progress and cleared slots back to the
 * queue. The message slot feeds GiftEffectController.showEffect, whose finish callback goes to
 * onMessageFinished. giftManager and effectManager stay null until bind runs.
 */
package ai.whisper.love.ui.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.tormeria.GiftBoard;
import com.tormeria.GiftEffectController;
import com.tormeria.GiftLiveData;
import com.tormeria.GiftQueueManager;
import com.tormeria.GiftRecord;
import com.tormeria.ViewOffsets;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class RoomGiftShow extends FrameLayout {

    public GiftBoard giftManager;
    public GiftEffectController effectManager;

    public RoomGiftShow(Context context) {
        super(context);
        initView();
    }

    public RoomGiftShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomGiftShow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only inflates; nothing is connected until bind.
     */
    public final void initView() {
        inflate(getContext(), R.layout.app_widget_room_gift_show, this);
    }

    public void bind(ComponentActivity activity, GiftEffectController.PositionProvider positionProvider, GiftQueueManager queueManager) {
        // Gives the status spacer view the status bar height as its top inset.
        ViewOffsets.setTopInset(findViewById(R.id.vw_status), ImmersionBar.getStatusBarHeight(activity));
        // Forwards board events to the queue: a cleared slot is reported finished, and a sent
        // combo count updates that slot's progress.
        GiftBoard.GiftActionListener listener = new GiftBoard.GiftActionListener() {
            @Override
            public void onGiftCleared(int slot) {
                queueManager.onSlotFinished(slot);
            }

            @Override
            public void onGiftSent(int slot, int combo) {
                queueManager.updateSlotProgress(slot, combo);
            }
        };
        {
            RoomGiftItem rgi1 = findViewById(R.id.rgi_gift1);
            RoomGiftItem rgi2 = findViewById(R.id.rgi_gift2);
            RoomGiftItem rgi3 = findViewById(R.id.rgi_gift3);
            giftManager = new GiftBoard(activity, listener, new RoomGiftItem[]{rgi1, rgi2, rgi3});
        }
        {
            GiftEffectController.FinishCallback finishCallback = queueManager::onMessageFinished;
            SVGAImageView normalEffect = findViewById(R.id.svga_iv_normal_effect);
            SVGAImageView boxEffect = findViewById(R.id.svga_iv_box_effect);
            ImageView boxEffectImg = findViewById(R.id.iv_box_effect);
            ImageView boxEffectBg = findViewById(R.id.iv_box_effect_bg);
            SVGAImageView faceMaskEffect = findViewById(R.id.svga_iv_face_mask_effect);
            ConstraintLayout faceMaskEffectAvatar = findViewById(R.id.cl_face_mask_effect_avatar);
            ImageView faceMaskEffectAvatarImg = findViewById(R.id.iv_face_mask_effect_avatar);
            ImageView faceMaskEffectMaskImg = findViewById(R.id.iv_face_mask_effect_face_mask);
            effectManager = new GiftEffectController(activity, positionProvider, finishCallback,
                    normalEffect, boxEffect, boxEffectImg, boxEffectBg,
                    faceMaskEffect, faceMaskEffectAvatar, faceMaskEffectAvatarImg, faceMaskEffectMaskImg);
        }
        {
            List<GiftLiveData<GiftRecord>> slots = queueManager.getSlots();
            // Index i is copied into slot so each lambda captures its own value; observers are
            // registered with the activity as owner.
            for (int i = 0, length = slots.size(); i < length; ++i) {
                int slot = i;
                slots.get(i).observe(activity, (Observer<GiftRecord>) gift -> giftManager.bindGift(gift, slot));
            }
        }
        queueManager.getMessageSlot().observe(activity, message -> effectManager.showEffect(message));
    }
}
