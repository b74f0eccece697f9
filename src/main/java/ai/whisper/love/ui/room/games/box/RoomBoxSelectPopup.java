/*
 * Bottom popup of four filter rows used by RoomBoxDialog. The constructor sets the layout, and
 * onViewCreated looks up each row and binds it to its own listener method. Each row passes the
 * matching label resource so the caller can show that label on its own button.
 */
package ai.whisper.love.ui.room.games.box;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.lychat.love.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup listing the four box filters. Each row reports its label string resource to the listener
 * and then dismisses the popup.
 */
public class RoomBoxSelectPopup extends BasePopupWindow {

    public TextView allBoxView;
    public TextView canOpenView;
    public TextView myCreatedView;
    public TextView typeMyTryOpenView;
    /**
     * Must be set before any row is tapped, because the click handlers call it without a null
     * check.
     */
    public OnBoxTypeSelectListener typeListener;

    /**
     * Hosted by a fragment; RoomBoxDialog passes itself here.
     */
    public RoomBoxSelectPopup(Fragment context) {
        super(context);
        setContentView(R.layout.w_room_treasure_box_popup);
    }

    public void setTypeListener(OnBoxTypeSelectListener typeListener) {
        this.typeListener = typeListener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        allBoxView = contentView.findViewById(R.id.tv_all_box);
        canOpenView = contentView.findViewById(R.id.tv_can_open);
        myCreatedView = contentView.findViewById(R.id.tv_my_create_box);
        typeMyTryOpenView = contentView.findViewById(R.id.tv_my_try_open);
        // 选择后通知监听并关闭弹窗
        allBoxView.setOnClickListener(v -> {
            // The listener runs before dismiss, so the new fetch starts while the popup is still
            // closing.
            typeListener.onAllSelected(R.string.app_room_dialog_games_box_all);
            dismiss();
        });
        canOpenView.setOnClickListener(v -> {
            typeListener.onCanOpenSelected(R.string.app_room_dialog_games_box_can_open);
            dismiss();
        });
        myCreatedView.setOnClickListener(v -> {
            typeListener.onMyCreatedSelected(R.string.app_room_dialog_games_box_my_create);
            dismiss();
        });
        typeMyTryOpenView.setOnClickListener(v -> {
            typeListener.onMyTryOpenSelected(R.string.app_room_dialog_games_box_my_try_open);
            dismiss();
        });
    }

    /**
     * One method per filter. Each receives the string resource of the tapped row's label.
     */
    public interface OnBoxTypeSelectListener {
        void onAllSelected(@StringRes int txtRes);
        void onCanOpenSelected(@StringRes int txtRes);
        void onMyCreatedSelected(@StringRes int txtRes);
        void onMyTryOpenSelected(@StringRes int txtRes);
    }
}
