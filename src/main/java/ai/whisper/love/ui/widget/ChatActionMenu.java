/*
 * Shows a popup list of three entries attached to a view and routes each pick for one user id.
 * Picks 0 and 1 go to the actions object, which by default is a ChatMenuActionHandler bound to
 * this menu. Pick 2 opens an InputDialog for a remark, wired to InputConfirmHandler. It only does
 * so once a fragment manager is set, either through the three-argument constructor or through
 * setFragmentManager. The popup is kept so handlers can dismiss it, and the static getters let the
 * helper classes read the context and user id.
 */
package ai.whisper.love.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.tormeria.ListDialog;

public class ChatActionMenu {
    public final Long userId;
    public final Context context;
    /**
     * Null until show runs, so dismissMenu does nothing before the first show.
     */
    public AttachListPopupView popupView = null;
    /**
     * Created during field initialisation, before the constructor body assigns userId; the handler
     * only reads the id later through getUserId, so it sees the assigned value.
     */
    public ChatMenuActions actions = new ChatMenuActionHandler(this);
    public FragmentManager fragmentManager;

    /**
     * Leaves fragmentManager null, so the remark entry has no effect until setFragmentManager is
     * called.
     */
    public ChatActionMenu(Activity context, Long userId) {
        this.userId = userId;
        this.context = context;
    }

    public ChatActionMenu(Context context, Long userId,FragmentManager fragmentManager) {
        this.context = context;
        this.userId = userId;
        this.fragmentManager = fragmentManager;
    }

    public static Context getContext(ChatActionMenu menu) {
        return menu.context;
    }

    public static Long getUserId(ChatActionMenu menu) {
        return menu.userId;
    }

    public void dismissMenu() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show(final View relyView) {
        String[] strings = new String[]{"举报", "拉黑","备注"};
        // No icon ids are given, so the list is built from the three labels alone.
        int[] imageIds = new int[]{};
        (popupView = new ListDialog.DialogBuilder(relyView.getContext()).atView(relyView).asAttachList(strings,
                imageIds, (position, text) -> {
                    switch (position) {
                        case 0:
                            actions.onReport();
                            break;
                        case 1:
                            actions.onBlock();
                            break;
                        case 2:
                            // With no fragment manager, this case falls through to default and the
                            // pick is ignored; the break inside the if ends the case only when the
                            // dialog was shown.
                            if (fragmentManager != null) {
                                InputDialog myInputDialog = new InputDialog();
                                myInputDialog.setTitle("修改备注");
                                myInputDialog.setListener(new InputConfirmHandler(this));
                                myInputDialog.show(fragmentManager, "MyInputDialog1");
                                break;
                            }
                        default:
                            break;
                    }
                })).show();
    }

    public interface ChatMenuActions {
        //举报
        void onReport();
        //拉黑
        void onBlock();

        /**
         * The remark entry in show does not call this; it builds its own input dialog instead.
         */
        void onRemark();
    }

}
