/*
 * Builds a checklist dialog from one AutoGreetStatus. configureWindow walks seven sections in a
 * fixed order, hides each row whose isOpen() is false, and styles each visible row as done or
 * pending. Pending rows get a colored button, and five sections also attach a listener built with
 * this dialog. Done rows get a black-background button with black text and no listener. Each
 * static handler dismisses the dialog, and all but onOkClick then open a screen through Navigator.
 * The dialog reads the status only in configureWindow, so later changes appear only if that method
 * runs again.
 */
package ai.whisper.love.ui.home.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tormeria.AutoGreetClickListener;
import com.tormeria.AutoGreetRestrictClickListener;
import com.tormeria.AutoGreetRestrictOkClickListener;
import com.tormeria.CallNotifyClickListener;
import com.tormeria.CertifyClickListener;
import com.tormeria.AutoGreetStatus;
import com.tormeria.Navigator;
import com.tormeria.StringFormatter;
import com.tormeria.UnreadClickListener;

public class AutoGreetRestrictDialog extends BaseDialog {
    /**
     * Read through its realPerson(), newRsLimit(), certify(), callNotify(), callRefuse(), unread()
     * and withdraw() sections. It must be non-null by the time configureWindow runs, or the first
     * isOpen() call throws.
     */
    public final AutoGreetStatus restrictions;

    public AutoGreetRestrictDialog(@NonNull Activity activity, AutoGreetStatus restrictions) {
        super(activity);
        this.restrictions = restrictions;
    }

    // Click handlers invoked by the listener classes set in configureWindow.
    public static void onRealPersonClick(AutoGreetRestrictDialog dialog, View view) {
        // Each navigating handler dismisses first and looks up the current top activity at click
        // time instead of keeping the activity the dialog was built with.
        dialog.dismiss();
        Navigator.getInstance().openRealPersonAuth(ActivityUtils.getTopActivity());
    }

    public static void onCertifyClick(AutoGreetRestrictDialog dialog, View view) {
        dialog.dismiss();
        Navigator.getInstance().openMainPage(ActivityUtils.getTopActivity());
    }

    public static void onCallNotifyClick(AutoGreetRestrictDialog dialog, View view) {
        dialog.dismiss();
        Navigator.getInstance().openSettingPage(ActivityUtils.getTopActivity(), 2);
    }

    public static void onUnreadClick(AutoGreetRestrictDialog dialog, View view) {
        dialog.dismiss();
        Navigator.getInstance().openMainPage(ActivityUtils.getTopActivity());
    }

    public static void onWithdrawClick(AutoGreetRestrictDialog dialog, View view) {
        dialog.dismiss();
        Navigator.getInstance().openWithdraw(ActivityUtils.getTopActivity());
    }

    public static void onOkClick(AutoGreetRestrictDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_auto_greet_restrict;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        ConstraintLayout layoutRealPerson = findViewById(R.id.cl_real_person);
        ConstraintLayout layoutNewRsLimit = findViewById(R.id.cl_new_rs_limit);

        Button buttonRealPerson = findViewById(R.id.btn_real_person);
        TextView newRsTxt = findViewById(R.id.new_rs_txt);
        TextView newRsTxt2 = findViewById(R.id.new_rs_txt_tips);

        // Starts visible, and only the newRsLimit block below changes it, so it stays visible when
        // that row is closed.
        newRsTxt.setVisibility(View.VISIBLE);
        // This pattern is shared by the sections below: isOpen() decides whether the row is shown
        // at all, and isDone() is checked only for open rows. For example, an open row that is not
        // done gets the colored go-certify button with a click listener. An open row that is done
        // gets the black completed button and no listener is set.
        if (restrictions.realPerson().isOpen()) {
            layoutRealPerson.setVisibility(View.VISIBLE);
            if (restrictions.realPerson().isDone()) {
                buttonRealPerson.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonRealPerson.setText(R.string.app_common_completed);
                buttonRealPerson.setTextColor(0xFF000000);
            } else {
                buttonRealPerson.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonRealPerson.setText(R.string.app_common_go_certify);
                buttonRealPerson.setTextColor(0xFF767CF9);
                buttonRealPerson.setOnClickListener(new AutoGreetClickListener(this));
            }
        } else {
            layoutRealPerson.setVisibility(View.GONE);
        }

        // This row has no button. isDone() only chooses which text shows: newRsTxt when done and
        // newRsTxt2 when not, with the other set to GONE.
        if (restrictions.newRsLimit().isOpen()) {
            layoutNewRsLimit.setVisibility(View.VISIBLE);
            if (restrictions.newRsLimit().isDone()) {
                newRsTxt.setVisibility(View.VISIBLE);
                newRsTxt2.setVisibility(View.GONE);
            } else {
                newRsTxt2.setVisibility(View.VISIBLE);
                newRsTxt.setVisibility(View.GONE);
            }
        } else {
            layoutNewRsLimit.setVisibility(View.GONE);
        }

        ConstraintLayout layoutCertify = findViewById(R.id.cl_certify);
        Button buttonCertify = findViewById(R.id.btn_certify);
        // Same open/done handling as the real-person row, with its own listener class.
        if (restrictions.certify().isOpen()) {
            layoutCertify.setVisibility(View.VISIBLE);
            if (restrictions.certify().isDone()) {
                buttonCertify.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonCertify.setText(R.string.app_common_completed);
                buttonCertify.setTextColor(0xFF000000);
            } else {
                buttonCertify.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonCertify.setText(R.string.app_common_go_certify);
                buttonCertify.setTextColor(0xFF767CF9);
                buttonCertify.setOnClickListener(new CertifyClickListener(this));
            }
        } else {
            layoutCertify.setVisibility(View.GONE);
        }

        ConstraintLayout layoutCallNotify = findViewById(R.id.cl_call_notify);
        Button buttonCallNotify = findViewById(R.id.btn_call_notify);
        // Uses the opened/open strings instead of completed/go-certify, but otherwise the same two
        // styles.
        if (restrictions.callNotify().isOpen()) {
            layoutCallNotify.setVisibility(View.VISIBLE);
            if (restrictions.callNotify().isDone()) {
                buttonCallNotify.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonCallNotify.setText(R.string.app_dialog_auto_greet_restrict_opened);
                buttonCallNotify.setTextColor(0xFF000000);
            } else {
                buttonCallNotify.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonCallNotify.setText(R.string.app_dialog_auto_greet_restrict_open);
                buttonCallNotify.setTextColor(0xFF767CF9);
                buttonCallNotify.setOnClickListener(new CallNotifyClickListener(this));
            }
        } else {
            layoutCallNotify.setVisibility(View.GONE);
        }

        ConstraintLayout layoutCallRefuse = findViewById(R.id.cl_call_refuse);
        TextView textCallRefuse = findViewById(R.id.tv_call_refuse);
        Button buttonCallRefuse = findViewById(R.id.btn_call_refuse);
        // The explanation text is formatted with the limit whether or not the row is done. With
        // count 2 and limit 5, the done button reads 2/5, while the pending button formats the
        // refuse string with the count 2 alone.
        if (restrictions.callRefuse().isOpen()) {
            layoutCallRefuse.setVisibility(View.VISIBLE);
            textCallRefuse.setText(
                    StringFormatter.format(
                            Utils.getApp().getString(R.string.app_dialog_auto_greet_restrict_explain_call_refuse),
                            restrictions.callRefuse().getLimit()));
            if (restrictions.callRefuse().isDone()) {
                buttonCallRefuse.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonCallRefuse.setText(
                        StringFormatter.format("%d/%d",
                                restrictions.callRefuse().getCount(),
                                restrictions.callRefuse().getLimit()));
                buttonCallRefuse.setTextColor(0xFF000000);
            } else {
                buttonCallRefuse.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonCallRefuse.setText(
                        StringFormatter.format(
                                Utils.getApp().getString(R.string.app_dialog_auto_greet_restrict_refuse),
                                restrictions.callRefuse().getCount()));
                buttonCallRefuse.setTextColor(0xFF767CF9);
            }
        } else {
            layoutCallRefuse.setVisibility(View.GONE);
        }

        ConstraintLayout layoutUnread = findViewById(R.id.cl_unread);
        TextView textUnread = findViewById(R.id.tv_unread);
        Button buttonUnread = findViewById(R.id.btn_unread);
        // Handles its texts like the call-refuse row: the explanation uses the limit, and the done
        // button shows count/limit. The pending button instead shows a fixed reply string and gets
        // a listener.
        if (restrictions.unread().isOpen()) {
            layoutUnread.setVisibility(View.VISIBLE);
            textUnread.setText(StringFormatter.format(
                    Utils.getApp().getString(R.string.app_dialog_auto_greet_restrict_explain_unread),
                    restrictions.unread().getLimit()));
            if (restrictions.unread().isDone()) {
                buttonUnread.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonUnread.setText(
                        StringFormatter.format("%d/%d",
                                restrictions.unread().getCount(),
                                restrictions.unread().getLimit()));
                buttonUnread.setTextColor(0xFF000000);
            } else {
                buttonUnread.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonUnread.setText(R.string.app_dialog_auto_greet_restrict_reply);
                buttonUnread.setTextColor(0xFF767CF9);
                buttonUnread.setOnClickListener(new UnreadClickListener(this));
            }
        } else {
            layoutUnread.setVisibility(View.GONE);
        }

        ConstraintLayout layoutWithdraw = findViewById(R.id.cl_withdraw);
        Button buttonWithdraw = findViewById(R.id.btn_withdraw);
        // Same open/done handling, with the withdraw string and AutoGreetRestrictClickListener on
        // the pending button.
        if (restrictions.withdraw().isOpen()) {
            layoutWithdraw.setVisibility(View.VISIBLE);
            if (restrictions.withdraw().isDone()) {
                buttonWithdraw.setBackgroundResource(R.mipmap.app_auto_greet_restrict_btn_bg_black);
                buttonWithdraw.setText(R.string.app_common_completed);
                buttonWithdraw.setTextColor(0xFF000000);
            } else {
                buttonWithdraw.setBackgroundResource(R.mipmap.app_auto_greet_intro_setting_bg);
                buttonWithdraw.setText(R.string.app_dialog_auto_greet_restrict_withdraw);
                buttonWithdraw.setTextColor(0xFF767CF9);
                buttonWithdraw.setOnClickListener(new AutoGreetRestrictClickListener(this));
            }
        } else {
            layoutWithdraw.setVisibility(View.GONE);
        }

        // Wired outside every section check, so this button gets its listener whatever the status
        // holds.
        Button button = findViewById(R.id.btn_ok);
        button.setOnClickListener(new AutoGreetRestrictOkClickListener(this));
    }
}
