/*
 * Fills one moment row in a list from its MomentDetailState. Built with a controller, convert
 * binds through the controller's helpers; built with a fragment, convert hands off to
 * convertForFragment, which uses the fragment's static helpers instead. Both paths bind the author
 * header, time, like and comment counts and text, then choose the media area by the moment type:
 * images as one sized cover or a two- or three-column grid, a video cover, or a voice duration
 * chip. Every visibility is set explicitly on each bind because row holders are recycled across
 * moments. Grid cells are bound by small per-cell adapters that this class creates on each bind.
 */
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
 * Binds one moment row, for either host: built with a DynamicListController it binds through
 * {@link #convert}, built with a DynamicListFragment through {@link #convertForFragment}. It relies on its host for
 * covers, the shared grid spacing and the voice icon.
 */
public class DynamicAdapter extends BaseListAdapter<MomentDetailState, BaseViewHolder> {
    /**
     * Exactly one of controller and fragment is non-null, fixed by the constructor used. A null
     * controller is what sends binding to the fragment path.
     */
    private final DynamicListController controller;

    private final DynamicListFragment fragment;

    /**
     * The layout resource passed here becomes the row layout through BaseListAdapter. It must
     * contain every view id that convert looks up.
     */
    public DynamicAdapter(DynamicListController controller, int dynamicDetailLayout) {
        super(dynamicDetailLayout);
        this.controller = controller;
        this.fragment = null;
    }

    public DynamicAdapter(DynamicListFragment fragment, int dynamicDongtai) {
        super(dynamicDongtai);
        this.controller = null;
        this.fragment = fragment;
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, MomentDetailState item) {
        // Rows of a fragment-built adapter take the fragment path and never reach the code below.
        if (controller == null) {
            convertForFragment(holder, item);
            return;
        }
        Context context = holder.itemView.getContext();
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageLoader.getInstance().loadAvatarImage(context, item.getDetail().getUser().getPortrait(), ivAvatar,
                null);
        holder.setText(R.id.tv_user_name, item.getDetail().getUser().getNickName());
        TextView tvAge = holder.getView(R.id.tv_age);
        TextView tvDynamicAddress = holder.getView(R.id.tv_dynamic_adress);
        // A location row is shown only when the user has a region. The icon is sized square at its
        // minimum width, and the text starts with one space so it does not touch the icon.
        if (item.getDetail().getUser().getRegion() != null) {
            Drawable outLine = ResourceUtils.getDrawable(R.mipmap.app_outline);
            outLine.setBounds(0, 0, outLine.getMinimumWidth(), outLine.getMinimumWidth());
            tvDynamicAddress.setCompoundDrawables(outLine, null, null, null);
            tvDynamicAddress.setText(" " + item.getDetail().getUser().getRegion());
        } else {
            // Both the drawable and the text are cleared, so a recycled holder does not keep the
            // region of an earlier moment.
            tvDynamicAddress.setCompoundDrawables(null, null, null, null);
            tvDynamicAddress.setText("");
        }
        tvAge.setVisibility(View.GONE);
        tvAge.setText(String.valueOf(item.getDetail().getUser().getAge()));
        // On this path both verification badges stay hidden whatever the user's flags are. The
        // fragment path shows them from the flags.
        holder.setGone(R.id.iv_is_authentication, true);
        holder.setGone(R.id.iv_real_authentication, true);
        holder.setText(R.id.tv_dynamic_time, DateParser.format(item.getDetail().getTime()));
        TextView tvLikes = holder.getView(R.id.tv_likes);
        holder.setImageResource(R.id.gif_heat, item.getDetail().getIsLike() ? R.mipmap.app_dynamic_likes_red :
                R.mipmap.app_dynamic_likes_gray);
        // A count of 0 shows the placeholder like string. Otherwise the number is formatted, with
        // a plus added above 99. For example, 42 shows "42" and 150 shows "150+".
        tvLikes.setText(item.getDetail().getLikeNum() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_like) :
                StringFormatter.format(item.getDetail().getLikeNum() > 99 ? "%d+" : "%d", item.getDetail().getLikeNum()));

        TextView tvComment = holder.getView(R.id.tv_comment);
        // The controller turns the count into text with the same zero-placeholder and plus rule as
        // the like count.
        DynamicListController.setCommentCountTextOf(controller, tvComment, item.getDetail().getCommentNum());
        holder.setText(R.id.tv_dynamic_txt, TextUtils.isEmpty(item.getDetail().getContent()) ? "" :
                item.getDetail().getContent());
        //若无文字则不显示 可能有图片或视频 防止多占一行
        holder.setGone(R.id.tv_dynamic_txt, TextUtils.isEmpty(item.getDetail().getContent()));

        TextView tvBtnTxt = (TextView) holder.getView(R.id.tv_btn_txt);
        View vwBtnBg = holder.getView(R.id.vw_btn_bg);
        ImageView ivDuDelete = (ImageView) holder.getView(R.id.iv_dl_delete);
        ivDuDelete.setVisibility(View.GONE);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        // The first branch applies only when the self user is known, is not the author, and has a
        // different gender from the author. It sets the action button's label, background and
        // icon: private letter when no heartbeat is allowed, heartbeat otherwise. In both branches
        // the button views end up gone.
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser != null && selfUser.getUserId() != item.getDetail().getUser().getUserId()
                && selfUser.getGender() != item.getDetail().getUser().getGender()) {
            //不显示删除按钮
            ivDuDelete.setVisibility(View.GONE);
            tvBtnTxt.setVisibility(View.GONE);
            vwBtnBg.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            if (!item.isCanHeartbeat()) {
                tvBtnTxt.setText(R.string.app_home_private_letter);
                vwBtnBg.setBackgroundResource(R.mipmap.app_home_user_list_bg);
                ivIcon.setImageResource(R.mipmap.app_home_user_list_letter);
            } else {
                //与异性,发心跳
                tvBtnTxt.setText(R.string.app_home_title_heart);
                vwBtnBg.setBackgroundResource(R.mipmap.app_home_user_list_bg);
                ivIcon.setImageResource(R.mipmap.app_home_user_list_heart);
            }
        } else {
            tvBtnTxt.setVisibility(View.GONE);
            vwBtnBg.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            ivDuDelete.setVisibility(View.GONE);
        }

        // Type 0 is images, 1 is video and 2 is voice. Any other type changes none of the media
        // views.
        switch (item.getDetail().getType()) {
            case 0://images
                // getImages() must return a non-null array here, because Arrays.asList throws on
                // null. The list is a fixed-size view of that array.
                List<ImageBean> imageList = Arrays.asList(item.getDetail().getImages());
                if (imageList.size() == 0) {
                    holder.setGone(R.id.cl_dynamic_context, true);
                } else {
                    // The image count picks the layout. One image gets a single sized cover, two
                    // or four get a two-column grid (so four forms a 2x2 square), and three or
                    // five or more get three columns. For example, five images give rows of three
                    // and two.
                    if (imageList.size() == 1) {
                        holder.setGone(R.id.cl_dynamic_context, false);
                        holder.setGone(R.id.rrv_cover, false);
                        holder.setGone(R.id.iv_video_icon, true);
                        holder.setGone(R.id.tv_voice_info, true);
                        holder.setGone(R.id.rv_dynamic_img, true);
                        DynamicListController.loadCoverOf(controller, holder, imageList.get(0).getWidth(), imageList.get(0).getHeight(), imageList.get(0).getUrl(),
                                false);
                    } else if (imageList.size() == 2 || imageList.size() == 4) {
                        holder.setGone(R.id.cl_dynamic_context, false);
                        holder.setGone(R.id.rrv_cover, true);
                        holder.setGone(R.id.iv_video_icon, true);
                        holder.setGone(R.id.tv_voice_info, true);
                        holder.setGone(R.id.rv_dynamic_img, false);
                        RecyclerView rvDynamicImg = (RecyclerView) holder.getView(R.id.rv_dynamic_img);
                        // A new layout manager and cell adapter are created on every bind, because
                        // the recycled RecyclerView may last have shown a different moment's
                        // images.
                        rvDynamicImg.setLayoutManager(new GridLayoutManager(context, 2));
                        BaseListAdapter<ImageBean, BaseViewHolder> imageAdapter = new TwoColumnImageAdapter(this, R.layout.app_item_dynamic_image, imageList);
                        imageAdapter.setOnItemClickListener((adapter, v, p) -> {
                            // The tap passes the cell position and the grid itself, so the preview
                            // can start at that photo and take each visible cell's on-screen
                            // bounds as its thumbnail rectangle.
                            DynamicListController.openImagePreviewOf(controller, rvDynamicImg, imageAdapter.getData(), p, v, item);
                        });
                        // The shared decoration instance is removed before it is added, so
                        // rebinding the same recycled grid does not stack its 8dp spacing twice.
                        rvDynamicImg.removeItemDecoration(DynamicListController.getItemDecoration(controller));
                        rvDynamicImg.addItemDecoration(DynamicListController.getItemDecoration(controller));
                        rvDynamicImg.setAdapter(imageAdapter);
                    } else {
                        holder.setGone(R.id.cl_dynamic_context, false);
                        holder.setGone(R.id.rrv_cover, true);
                        holder.setGone(R.id.iv_video_icon, true);
                        holder.setGone(R.id.tv_voice_info, true);
                        holder.setGone(R.id.rv_dynamic_img, false);
                        RecyclerView rvDynamicImg = (RecyclerView) holder.getView(R.id.rv_dynamic_img);
                        rvDynamicImg.setLayoutManager(new GridLayoutManager(context, 3));
                        BaseListAdapter<ImageBean, BaseViewHolder> imageAdapter = new ThreeColumnImageAdapter(this, R.layout.app_item_dynamic_image, imageList);
                        imageAdapter.setOnItemClickListener((adapter, v, p) -> {
                            DynamicListController.openImagePreviewOf(controller, rvDynamicImg, imageAdapter.getData(), p, v, item);
                        });
                        rvDynamicImg.removeItemDecoration(DynamicListController.getItemDecoration(controller));
                        rvDynamicImg.addItemDecoration(DynamicListController.getItemDecoration(controller));
                        rvDynamicImg.setAdapter(imageAdapter);
                    }
                }
                break;
            case 1://video
                VideoBean videoBean = item.getDetail().getVideo();
                if (videoBean != null) {
                    holder.setGone(R.id.cl_dynamic_context, false);
                    holder.setGone(R.id.rrv_cover, false);
                    holder.setGone(R.id.iv_video_icon, false);
                    holder.setGone(R.id.tv_voice_info, true);
                    holder.setGone(R.id.rv_dynamic_img, true);
                    // Passing true makes the controller load the cover without a placeholder,
                    // through the encoded-image loader.
                    DynamicListController.loadCoverOf(controller, holder, videoBean.getWidth(), videoBean.getHeight(), videoBean.getUrl(), true);
                } else {
                    holder.setGone(R.id.cl_dynamic_context, true);
                }
                break;
            case 2://voice
                AudioBean audioBean = item.getDetail().getAudio();
                if (audioBean != null) {
                    holder.setGone(R.id.cl_dynamic_context, false);
                    holder.setGone(R.id.rrv_cover, true);
                    holder.setGone(R.id.iv_video_icon, true);
                    holder.setGone(R.id.tv_voice_info, false);
                    holder.setGone(R.id.rv_dynamic_img, true);
                    TextView tvVoiceInfo = (TextView) holder.getView(R.id.tv_voice_info);
                    // The duration is divided by 1000 with long division, which drops the
                    // remainder. A value of 15800 shows as 15.
                    holder.setText(R.id.tv_voice_info, StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_voice_time),
                            audioBean.getDuration() / 1000L));
                    // Puts a fresh voice animation drawable on the chip. A recycled row therefore
                    // shows the idle icon, not one left animating from an earlier playback.
                    DynamicListController.setVoiceIconOf(controller, tvVoiceInfo);
                } else {
                    holder.setGone(R.id.cl_dynamic_context, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fragment-hosted variant of convert. Unlike the controller path, it styles the age tag by
     * gender, shows the badges from the user's flags, and formats the time with formatTime. It
     * also takes comment text from MomentListEventHandler and covers, spacing, image preview and
     * voice icon from DynamicListFragment's static helpers.
     */
    public void convertForFragment(@NonNull BaseViewHolder baseViewHolder, MomentDetailState itemData) {
        Context context = baseViewHolder.itemView.getContext();

        // Registers the action button background with ExposureTracker under the key shown, once on
        // every bind of the row.
        ExposureTracker.track("ix_send_msg", context, baseViewHolder.findView(R.id.vw_btn_bg));
        ImageLoader.getInstance().loadAvatarImage(context, itemData.getDetail().getUser().getPortrait(), baseViewHolder.getView(R.id.iv_avatar), null);
        baseViewHolder.setText(R.id.tv_user_name, itemData.getDetail().getUser().getNickName());
        TextView tvAge = baseViewHolder.getView(R.id.tv_age);
        // Genders 0 and 1 each get their own icon, pill background and text colour. Any other
        // value hides the age view.
        if (itemData.getDetail().getUser().getGender() == 0) {
            Drawable leftDrawable = ResourceUtils.getDrawable(R.mipmap.app_dynamic_age_sex_nv);
            // Both bounds use the drawable's minimum width, so the gender icon is drawn as a
            // square.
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

        // Each badge is shown only when its flag is true.
        baseViewHolder.setGone(R.id.iv_is_authentication, !itemData.getDetail().getUser().getIsCertified());
        baseViewHolder.setGone(R.id.iv_real_authentication, !itemData.getDetail().getUser().getIsRealPerson());
        baseViewHolder.setText(R.id.tv_dynamic_time, DateParser.formatTime(itemData.getDetail().getTime()));
        TextView tvLikes = baseViewHolder.getView(R.id.tv_likes);
        baseViewHolder.setImageResource(R.id.gif_heat, itemData.getDetail().getIsLike() ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);
        tvLikes.setText(itemData.getDetail().getLikeNum() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_like) : StringFormatter.format(itemData.getDetail().getLikeNum() > 99 ? "%d+" : "%d", itemData.getDetail().getLikeNum()));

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
        // Same condition as the controller path. In the first branch only the delete and label
        // views are hidden. In the other branch all four action views are hidden.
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

        switch (itemData.getDetail().getType()) {
            case 0:
                // As on the controller path, getImages() must not return null. The counts 1, 2 or
                // 4, and any other count, pick the single cover, the two-column grid and the
                // three-column grid.
                List<ImageBean> imageBeans = Arrays.asList(itemData.getDetail().getImages());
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
                    figureRv.setLayoutManager(new GridLayoutManager(context, 2));
                    TwoImageAdapter adapter = new TwoImageAdapter(this, R.layout.app_item_dynamic_image, imageBeans);
                    adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                            DynamicListFragment.openImageList(this.fragment, figureRv, adapter.getData(), position, view, itemData)
                    );
                    // Removing the fragment's spacing decoration before adding it keeps a rebound
                    // grid from getting doubled offsets.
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
                    adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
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
                    // The duration is shown in whole units after long division by 1000, so 15800
                    // becomes 15.
                    baseViewHolder.setText(R.id.tv_voice_info, StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_voice_time), audioBean.getDuration() / 1000L));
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
