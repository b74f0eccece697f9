package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.AudioBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.VideoBean;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.Arrays;
import java.util.List;

/**
 * Binds one moment row. It relies on the fragment for covers, the shared grid spacing and the
 * voice icon.
 */
public class DynamicAdapter extends mw<MomentDetailState, BaseViewHolder> {

    private final DynamicListFragment fragment;
    public DynamicAdapter(DynamicListFragment fragment, int dynamicDongtai) {
        super(dynamicDongtai);
        this.fragment = fragment;
    }

    @Override
    public void B(@NonNull BaseViewHolder baseViewHolder, MomentDetailState itemData) {
        Context context = baseViewHolder.itemView.getContext();

        // Records exposure of the heartbeat button on every bind.
        ExposureTracker.track("ix_send_msg", context, baseViewHolder.findView(R.id.vw_btn_bg));
        ImageLoader.getInstance().loadAvatarImage(context, itemData.getDetail().getUser().getPortrait(), baseViewHolder.getView(R.id.iv_avatar), null);
        baseViewHolder.setText(R.id.tv_user_name, itemData.getDetail().getUser().getNickName());
        TextView tvAge = baseViewHolder.getView(R.id.tv_age);
        // Genders 0 and 1 get their own icon and colors. Any other value hides the age view.
        if (itemData.getDetail().getUser().getGender() == 0) {
            Drawable leftDrawable = ResourceUtils.getDrawable(R.mipmap.app_dynamic_age_sex_nv);
            // Both bounds use the minimum width, so the icon is drawn square.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumWidth());
            tvAge.setCompoundDrawables(leftDrawable, null, null, null);

            tvAge.setBackgroundResource(R.drawable.app_solid_ffffe9eb_corners_25dp);
            tvAge.setTextColor(Color.parseColor("#FE909A"));
        } else if (itemData.getDetail().getUser().getGender() == 1) {
            Drawable leftDrawable = ResourceUtils.getDrawable(R.mipmap.app_dynamic_age_sex_nan);

            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumWidth());
            tvAge.setCompoundDrawables(leftDrawable, null, null, null);

            tvAge.setBackgroundResource(R.drawable.app_solid_ffe7f2fd_corners_25dp);
            tvAge.setTextColor(Color.parseColor("#88BCF3"));
        } else {
            tvAge.setVisibility(View.GONE);
        }
        tvAge.setText(String.valueOf(itemData.getDetail().getUser().getAge()));

        baseViewHolder.setGone(R.id.iv_is_authentication, !itemData.getDetail().getUser().getIsCertified());
        baseViewHolder.setGone(R.id.iv_real_authentication, !itemData.getDetail().getUser().getIsRealPerson());
        baseViewHolder.setText(R.id.tv_dynamic_time, DateParser.formatTime(itemData.getDetail().getTime()));
        TextView tvLikes = baseViewHolder.getView(R.id.tv_likes);
        baseViewHolder.setImageResource(R.id.gif_heat, itemData.getDetail().getIsLike() ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);
        // Zero likes shows a label instead of a number. Counts above 99 still print the real
        // number with a plus, for example 150 becomes "150+".
        tvLikes.setText(itemData.getDetail().getLikeNum() == 0 ? com.blankj.utilcode.util.l.a().getString(R.string.app_activity_dynamic_list_like) : StringFormatter.format(itemData.getDetail().getLikeNum() > 99 ? "%d+" : "%d", itemData.getDetail().getLikeNum()));

        TextView tvComment = baseViewHolder.getView(R.id.tv_comment);
        MomentListEventHandler.setCommentCountText(tvComment, itemData.getDetail().getCommentNum());
        // 填充动态内容
        baseViewHolder.setText(R.id.tv_dynamic_txt, TextUtils.isEmpty(itemData.getDetail().getContent()) ? "" : itemData.getDetail().getContent());
        baseViewHolder.setGone(R.id.tv_dynamic_txt, TextUtils.isEmpty(itemData.getDetail().getContent()));

        TextView btnTextView = baseViewHolder.getView(R.id.tv_btn_txt);
        View btnBgView = baseViewHolder.getView(R.id.vw_btn_bg);
        ImageView closeImageView = baseViewHolder.getView(R.id.iv_dl_delete);
        ImageView deleteImageView = baseViewHolder.getView(R.id.iv_icon);

        // 仅对他人且异性的动态保留心动按钮
        TUser currentUser2 = SelfUserManager.getInstance().getSelfUser();
        // The heartbeat button stays only for another user of a different gender. The delete icon
        // is hidden in both branches.
        if (currentUser2 != null && currentUser2.getUserId() != itemData.getDetail().getUser().getUserId()
                && currentUser2.getGender() != itemData.getDetail().getUser().getGender()) {
            closeImageView.setVisibility(View.GONE);
            btnTextView.setVisibility(View.GONE);
            itemData.isCanHeartbeat();
        } else {
            btnTextView.setVisibility(View.GONE);
            btnBgView.setVisibility(View.GONE);
            deleteImageView.setVisibility(View.GONE);
            closeImageView.setVisibility(View.GONE);
        }

        // Type 0 is images, 1 is video and 2 is audio. Other types leave the content views as the
        // previous bind left them.
        switch (itemData.getDetail().getType()) {
            case 0:
                List<ImageBean> imageBeans = Arrays.asList(itemData.getDetail().getImages());
                // 0 images hides the content area. 1 uses the single cover, 2 or 4 use a
                // two-column grid, and 3 or 5 and more use three columns.
                if (imageBeans.size() == 0) {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, true);
                } else if (imageBeans.size() == 1) {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, false);
                    baseViewHolder.setGone(R.id.rrv_cover, false);
                    baseViewHolder.setGone(R.id.iv_video_icon, true);
                    baseViewHolder.setGone(R.id.tv_voice_info, true);
                    baseViewHolder.setGone(R.id.rv_dynamic_img, true);
                    DynamicListFragment.bindCover(fragment, baseViewHolder, imageBeans.get(0).getWidth(), imageBeans.get(0).getHeight(), imageBeans.get(0).getUrl(), false);
                } else if (imageBeans.size() == 2 || imageBeans.size() == 4) {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, false);
                    baseViewHolder.setGone(R.id.rrv_cover, true);
                    baseViewHolder.setGone(R.id.iv_video_icon, true);
                    baseViewHolder.setGone(R.id.tv_voice_info, true);
                    baseViewHolder.setGone(R.id.rv_dynamic_img, false);

                    RecyclerView figureRv = baseViewHolder.getView(R.id.rv_dynamic_img);
                    // A new layout manager and image adapter are created on every bind.
                    figureRv.setLayoutManager(new GridLayoutManager(context, 2));
                    TwoImageAdapter adapter = new TwoImageAdapter(this, R.layout.app_item_dynamic_image, imageBeans);
                    adapter.u1((baseQuickAdapter, view, position) ->
                            DynamicListFragment.openImageList(this.fragment, figureRv, adapter.getData(), position, view, itemData)
                    );
                    // The decoration instance is shared. Removing it before adding means a
                    // recycled grid ends up with exactly one copy.
                    figureRv.removeItemDecoration(DynamicListFragment.spacingOf(fragment));
                    figureRv.addItemDecoration(DynamicListFragment.spacingOf(fragment));
                    figureRv.setAdapter(adapter);
                } else {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, false);
                    baseViewHolder.setGone(R.id.rrv_cover, true);
                    baseViewHolder.setGone(R.id.iv_video_icon, true);
                    baseViewHolder.setGone(R.id.tv_voice_info, true);
                    baseViewHolder.setGone(R.id.rv_dynamic_img, false);

                    RecyclerView figureRv = baseViewHolder.getView(R.id.rv_dynamic_img);
                    figureRv.setLayoutManager(new GridLayoutManager(context, 3));
                    ThreeImageAdapter adapter = new ThreeImageAdapter(this, R.layout.app_item_dynamic_image, imageBeans);
                    adapter.u1((baseQuickAdapter, view, position) ->
                            DynamicListFragment.openImageList(this.fragment, figureRv, adapter.getData(), position, view, itemData)
                    );
                    figureRv.removeItemDecoration(DynamicListFragment.spacingOf(fragment));
                    figureRv.addItemDecoration(DynamicListFragment.spacingOf(fragment));
                    figureRv.setAdapter(adapter);
                }
                break;
            case 1:
                VideoBean videoBean = itemData.getDetail().getVideo();
                if (videoBean != null) {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, false);
                    baseViewHolder.setGone(R.id.rrv_cover, false);
                    baseViewHolder.setGone(R.id.iv_video_icon, false);
                    baseViewHolder.setGone(R.id.tv_voice_info, true);
                    baseViewHolder.setGone(R.id.rv_dynamic_img, true);

                    DynamicListFragment.bindCover(fragment, baseViewHolder, videoBean.getWidth(), videoBean.getHeight(), videoBean.getUrl(), true);
                } else {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, true);
                }
                break;
            case 2:
                AudioBean audioBean = itemData.getDetail().getAudio();
                if (audioBean != null) {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, false);
                    baseViewHolder.setGone(R.id.rrv_cover, true);
                    baseViewHolder.setGone(R.id.iv_video_icon, true);
                    baseViewHolder.setGone(R.id.tv_voice_info, false);
                    baseViewHolder.setGone(R.id.rv_dynamic_img, true);

                    TextView tvVoiceInfo = baseViewHolder.getView(R.id.tv_voice_info);
                    // The duration in milliseconds becomes whole seconds through integer division.
                    // For example, 4500 gives 4.
                    baseViewHolder.setText(R.id.tv_voice_info, StringFormatter.format(com.blankj.utilcode.util.l.a().getString(R.string.app_activity_dynamic_list_voice_time), audioBean.getDuration() / 1000L));
                    // Resetting the icon on bind gives playVoiceUrl the left drawable it casts.
                    DynamicListFragment.applyVoiceOpenIconTo(fragment, tvVoiceInfo);
                } else {
                    baseViewHolder.setGone(R.id.cl_dynamic_context, true);
                }
                break;
            default:
                break;
        }
    }

}
