/*
 * Default actions for ChatActionMenu. Report closes the popup and opens the report screen for the
 * menu's user from the top activity. Block opens a confirmation dialog whose buttons are handled
 * by BlockConfirmListener, which reaches back through chatMenu for the user id. Remark opens a
 * share popup wired to ShareActionListener and then closes the menu.
 */
package ai.whisper.love.ui.widget;

import com.lychat.love.R;
import com.tormeria.AppRouter;

public class ChatMenuActionHandler implements ChatActionMenu.ChatMenuActions {
    public final ChatActionMenu chatMenu;

    public ChatMenuActionHandler(ChatActionMenu chatMenu) {
        this.chatMenu = chatMenu;
    }

    @Override
    public void onReport() {
        chatMenu.dismissMenu();
        AppRouter.getInstance().openReportDefault(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), ChatActionMenu.getUserId(chatMenu));
    }

    @Override
    public void onBlock() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialog.setTitle(R.string.app_apply_dialog_join_block_title);
        // The title comes from a resource id, while the message is resolved through the menu's own
        // context.
        dialog.setMessageText(ChatActionMenu.getContext(chatMenu).getString(R.string.app_apply_dialog_join_block));
        dialog.setOnDismissListener(dialogInterface -> {
            if(dialogInterface != null){
                dialogInterface.dismiss();
            }
         });
        dialog.setListener(new BlockConfirmListener(this));
        dialog.show();
    }

    @Override
    public void onRemark() {
        // The share window is shown before the menu popup is dismissed.
        showShareWindow();
        chatMenu.dismissMenu();
    }

    public final void showShareWindow() {
        SharePopupWindow window = new SharePopupWindow(ChatActionMenu.getContext(chatMenu));
        window.setShareListener(new ShareActionListener(this));
        window.showPopupWindow();
    }
}
