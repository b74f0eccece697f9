/*
 * Shows banner images and acts on banner taps. onBindView loads each banner's remote image with
 * Glide and shows a bundled loading image until it arrives. BannerClickListener picks its action
 * from the banner's link type: 1 opens a web page, 3 shows the link value as text in a dialog, and
 * 4 reads the link value as a numeric code and opens the screen that AppRouter maps to that code.
 * Link types and codes not handled in the switch do nothing.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.love.ui.widget.CommonTipDialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.lychat.love.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class AppBannerAdapter extends BannerImageAdapter<BannersBean.BannerBean> {
    /**
     * The list given here is handed to BannerImageAdapter as the banner items, one BannerBean per
     * page.
     */
    public AppBannerAdapter(List<BannersBean.BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannersBean.BannerBean data, int position, int size) {
        // CENTER_CROP scales the image to fill the banner, cropping any overflow evenly.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail request shows the local loading mipmap until the remote image from
        // getImage arrives. Both requests are bound through Glide.with to the holder's views.
        Glide.with(holder.imageView)
                .load(data.getImage())
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.app_ic_loading))
                .into(holder.imageView);
    }

    /**
     * The activity may be null at construction. It is used as the context for every routed screen
     * and for the dialog.
     */
    public static class BannerClickListener implements OnBannerListener<BannersBean.BannerBean> {
        public Activity activity;

        public BannerClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void OnBannerClick(BannersBean.BannerBean data, int position) {
            // With no activity given, falls back to com.blankj.utilcode.util.ActivityUtils.getTopActivity() and keeps that
            // result for later clicks.
            if (activity == null) {
                activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            }
            // Link types other than 1, 3 and 4 fall out of the switch with no action.
            switch (data.getLinkType()) {
                case 1:
                    // The page opens with the banner's URL and an empty title.
                    AppRouter.getInstance().openWebPageWithTitle(activity, data.getUrl(), "");
                    break;
                case 3:
                    // Type 3 shows getLinkValue as the dialog's message, aligned to the start edge
                    // and centred vertically.
                    CommonTipDialog dialog = new CommonTipDialog(activity);
                    dialog.setMessage(data.getLinkValue());
                    dialog.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    dialog.setOnDismissListener(dialog1 -> {
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                    });
                    // Being cancelable, the dialog can also be closed with the back key, not only
                    // with its confirm button.
                    dialog.setCancelable(true);
                    // The confirm label is read through the application context, not through the
                    // activity.
                    dialog.setConfirmText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_common_known));
                    // The confirm button's listener closes the dialog.
                    dialog.setListener(AppCompatDialog::dismiss);
                    dialog.show();
                    break;
                case 4:
                    String value = data.getLinkValue();
                    // Type 4 needs a non-empty numeric string. For example, "16" parses to 16 and
                    // opens recharge. A value such as "abc" fails to parse, its stack trace is
                    // printed, fuNcode stays null, and nothing opens.
                    if (!StringUtils5.isEmpty(value)) {
                        Integer fuNcode = null;
                        try {
                            fuNcode = Integer.parseInt(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (fuNcode != null) {
                            // Codes missing from this switch, such as 5, do nothing.
                            switch (fuNcode) {
                                case 16:
                                    AppRouter.getInstance().openRecharge(activity, null);
                                    break;
                                case 7:
                                    // Code 7 needs a signed-in user, and with none nothing opens.
                                    // A user already flagged as a real person goes to openAuth.
                                    // Any other user goes to openRealAuth.
                                    TUser self = SelfUserManager.getInstance().getSelfUser();
                                    if (self != null) {
                                        if (self.getIsRealPerson()) {
                                            AppRouter.getInstance().openAuth(activity);
                                        } else {
                                            AppRouter.getInstance().openRealAuth(activity);
                                        }
                                    }
                                    break;
                                case 11:
                                    AppRouter.getInstance().showTaggedDialog(activity);
                                    break;
                                case 12:
                                    AppRouter.getInstance().openVisitors(activity);
                                    break;
                                case 29:
                                    AppRouter.getInstance().openTasks(activity);
                                    break;
                                case 21:
                                    // The empty screen opens with argument 0.
                                    AppRouter.getInstance().openEmpty(activity, 0);
                                    break;
                                case 30:
                                    AppRouter.getInstance().openVip(activity);
                                    break;
                                case 31:
                                    AppRouter.getInstance().openViolationList(activity);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }
}
