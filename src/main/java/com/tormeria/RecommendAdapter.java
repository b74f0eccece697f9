/*
 * Binds the rows of the recommendation list: convertUser fills a user row and convertTask fills
 * the task row that RecommendFragment inserts. Both read shared state from the host fragment: its
 * mode decides which tags appear, and its drawNumber renders the task reward. A tap on a row's
 * heartbeat animation sends a heartbeat request. On success the row's user id goes into the
 * fragment's heartbeatUserIds, the matching entry in the fragment's adapter is marked unavailable
 * and that row is refreshed. The viewer's own gender, read from SelfUserManager, controls whether
 * distance, city and the new-user tag are shown.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/** 推荐列表使用的item适配器 */
public class RecommendAdapter extends BaseUserAdapter {

    /**
     * Host fragment, held for the adapter's whole life. Binding reads its mode, strings, context,
     * heartbeat id set and adapter, and calls its drawNumber, so rows must only bind while it is
     * attached (requireContext throws otherwise).
     */
    private final RecommendFragment fragment;

    public RecommendAdapter(RecommendFragment baseProxyFragment) {
        this.fragment = baseProxyFragment;
    }

    /**
     * Builds the info line from location, age, height and weight tags. It then sets the name,
     * badges, the voice or signature slot and the online dot, and wires the heartbeat tap. Each
     * visibility is set on both branches so a recycled holder never keeps the previous row's
     * state.
     */
    @Override
    public void convertUser(@NonNull BaseViewHolder helper, boolean isPlaying, UserItem item) {
        String portrait = item.getUser().getPortrait();
        ImageLoader.getInstance().loadAvatarImage(
                fragment.requireContext(), portrait, (ImageView) helper.getView(R.id.iv_avatar), null);
        // Tags gathered here are joined with " | " further down. Their order is location (distance
        // or city), age, height, weight.
        List<String> listInfo = new ArrayList<>();
        TUser self = SelfUserManager.getInstance().getSelfUser();
        // In filtered mode only the avatar is bound and every step below is skipped.
        if (fragment.mode == RecommendFragment.MODE_FILTERED) {
            return;
        }
        if (fragment.mode == RecommendFragment.MODE_ONLINE) {
            // Distance is shown only when the viewer's own gender is 0 and the item carries a
            // distance.
            if (self != null && self.getGender() == 0 && item.getDistance() != null) {
                // Values above 1000 are divided by 1000 and printed with two decimals and "km".
                // Values of 1000 or less show the app_home_nearby string instead of a number.
                if (item.getDistance() > 1000) {
                    listInfo.add(StringFormatter.format("%.2fkm", item.getDistance() / 1000));
                } else {
                    listInfo.add(fragment.getString(R.string.app_home_nearby));
                }
            }
        } else {
            // Outside online mode, a viewer of gender 0 sees the city, but only when the location
            // and a non-empty city exist.
            if (self != null && self.getGender() == 0) {
                if (item.getLocation() != null && !TextUtils.isEmpty(item.getLocation().getCity())) {
                    listInfo.add(StringFormatter.format("%s", item.getLocation().getCity()));
                }
            }
        }
        // Age is added only when a birthday is present, even though the shown value comes from
        // getAge().
        if (item.getUser().getBirthday() != null) {
            listInfo.add(StringFormatter.format(fragment.getString(R.string.app_common_format_age), item.getUser().getAge()));
        }
        // The new-user tag can appear only outside nearby mode and only for a viewer of gender 0;
        // otherwise it is always hidden.
        if (fragment.mode != RecommendFragment.MODE_NEARBY && self != null && self.getGender() == 0) {
            //新用户才显示标签
            helper.setGone(R.id.tv_is_new_user, !item.isNewUser());
        } else {
            helper.setGone(R.id.tv_is_new_user, true);
        }
        // Height and weight tags both come from the location attributes, and each is added
        // only if present.
        if (item.getLocation() != null) {
            UserTags userTags = TagParser.parse(item.getLocation().getAttributes());
            if (userTags != null && userTags.getHeight() != null) {
                listInfo.add(StringFormatter.format("%s", userTags.getHeight().getName()));
            }
        }
        if (item.getLocation() != null) {
            UserTags userTags = TagParser.parse(item.getLocation().getAttributes());
            if (userTags != null && userTags.getWeight() != null) {
                listInfo.add(StringFormatter.format("%s", userTags.getWeight().getName()));
            }
        }
        // Tags A, B and C render as "A | B | C". With no tags the text is cleared so a recycled
        // view does not show old tags.
        if (listInfo.size() > 0) {
            SpanUtils spanUtils = SpanUtils.with((TextView) helper.getView(R.id.tv_user_info));
            for (int i = 0; i < listInfo.size(); i++) {
                String s = listInfo.get(i);
                if (i > 0) {
                    spanUtils.append(" | " + s);
                } else {
                    spanUtils.append(s);
                }
            }
            spanUtils.create();
        } else {
            ((TextView) helper.getView(R.id.tv_user_info)).setText("");
        }
        // For a user of gender 0, the certification, real-person, high-quality and video icons are
        // always shown and the VIP icon is always hidden, whatever the user's flags say.
        if (item.getUser().getGender()==0) {
            helper.setText(R.id.tv_user_name, item.getUser().getNickName());
            helper.setGone(R.id.iv_is_authentication, false);
            helper.setGone(R.id.iv_real_authentication, false);
            helper.setGone(R.id.tv_high_quality, false);
            helper.setGone(R.id.iv_is_vip, true);
            helper.setGone(R.id.iv_user_video, false);
        } else {
            helper.setText(R.id.tv_user_name, item.getUser().getNickName());
            // For other genders each badge follows its own flag, and the video icon appears only
            // when a video exists.
            helper.setGone(R.id.iv_is_authentication, !item.getUser().getIsCertified());
            helper.setGone(R.id.iv_real_authentication, !item.getUser().getIsRealPerson());
            helper.setGone(R.id.tv_high_quality, !item.getUser().getIsCharged());
            helper.setGone(R.id.iv_is_vip, !item.getUser().isVip());
            helper.setGone(R.id.iv_user_video, item.getVideo() == null);
        }
        //有语音时显示语音并隐藏签名
        UserItem.VoiceInfo voice = item.getVoice();
        // A voice intro takes the signature's place. Its duration is divided by 1000 and suffixed
        // with ″.
        if (voice != null) {
            helper.setGone(R.id.tv_user_sign, true);
            helper.setGone(R.id.tv_user_voice, false);
            helper.setText(R.id.tv_user_voice, (voice.getDuration() / 1000L) + "″");
        } else if (!TextUtils.isEmpty(item.getUser().getSign())) {
            helper.setText(R.id.tv_user_sign, item.getUser().getSign());
            helper.setGone(R.id.tv_user_sign, false);
            helper.setGone(R.id.tv_user_voice, true);
        } else {
            // With neither voice nor signature, the signature slot stays visible and shows the
            // app_home_room_user_sign_null placeholder.
            helper.setGone(R.id.tv_user_sign, false);
            helper.setGone(R.id.tv_user_voice, true);
            helper.setText(R.id.tv_user_sign, R.string.app_home_room_user_sign_null);
        }
        View vwOnline = helper.findView(R.id.vw_online);
        LinearLayout llOnline = helper.findView(R.id.ll_online);
        final boolean online = item.isOnline();
        // The online views are looked up with findView, so layouts without them skip this block.
        // Whenever they exist, both show only when the user is online.
        if (vwOnline != null && llOnline != null) {
            if (item.getUser().getGender() == 0) {
                LinearLayout gone = helper.findView(R.id.ll_online);
                if (online) {
                    llOnline.setVisibility(View.VISIBLE);
                    vwOnline.setVisibility(View.VISIBLE);
                } else {
                    gone.setVisibility(View.GONE);
                    vwOnline.setVisibility(View.GONE);
                }
            } else {
                if (online) {
                    llOnline.setVisibility(View.VISIBLE);
                    vwOnline.setVisibility(View.VISIBLE);
                } else {
                    llOnline.setVisibility(View.GONE);
                    vwOnline.setVisibility(View.GONE);
                }
            }
        }
        final ImageView iconView = helper.findView(R.id.iv_icon);
        if (null != iconView) {
            // The send-message icon is registered with ExposureTracker under "ix_send_msg" on
            // every bind.
            ExposureTracker.track("ix_send_msg", iconView.getContext(), iconView);
        }
        final GifImageView gifHeats = helper.getView(R.id.gif_heats);
        // The heartbeat animation is the tap target for sending a heartbeat to this row's user.
        gifHeats.setOnClickListener(v -> {
            // Hiding the animation before the request stops a second tap from sending another
            // request while the first is in flight.
            gifHeats.setVisibility(View.GONE);
            ApiManager.getInstance().loadHeartbeat(item.getUser().getUserId())
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(fragment.requireActivity(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(data -> {
                        // A gift id of 0 means no gift, so only the success toast shows; any other
                        // id plays that gift's effect.
                        if (data.getGiftId() == 0L) {
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_heartbeat_success);
                        } else {
                            EffectManager.getInstance().playGiftEffect(data.getGiftId(), null);
                        }
                        gifHeats.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);
                        // The user id is added to the fragment's set, and both the bound item and
                        // the matching entry in the fragment's list lose heartbeat availability.
                        fragment.heartbeatUserIds.add(item.getUser().getUserId());
                        item.setHeartbeatAvailable(false);
                        // Only user entries (types 0, 3, 4) are checked. The first entry with the
                        // same user id is refreshed; if none matches, no row is notified.
                        int pos = -1;
                        List<ListEntry> entries = fragment.adapter.getData();
                        int size = entries.size();
                        for (int i = 0; i < size; i++) {
                            ListEntry entry = entries.get(i);
                            if (entry.getItemType() == 0 || entry.getItemType() == 3 || entry.getItemType() == 4) {
                                UserItem uItem = (UserItem) entry.getData();
                                if (uItem.getUser().getUserId() == item.getUser().getUserId()) {
                                    uItem.setHeartbeatAvailable(false);
                                    pos = i;
                                    break;
                                }
                            }
                        }
                        if (pos != -1) {
                            fragment.adapter.notifyItemChanged(pos);
                        }
                    }, e -> {
                        // On failure the animation comes back so the user can tap again, and the
                        // error goes to ErrorHandler.
                        gifHeats.setVisibility(View.VISIBLE);
                        ServiceLocator.getInstance(ErrorHandler.class).handle(e);
                    });
        });
        //可心动时显示心动动图
        if (item.isHeartbeatAvailable()) {
            // Runs on every bind, so a recycled holder always shows exactly one of the send icon
            // and the heartbeat animation.
            iconView.setVisibility(View.GONE);
            gifHeats.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            gifHeats.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the task row: a caption image picked by task type, a currency icon picked by price
     * type, and the reward amount drawn as digit images.
     */
    @Override
    public void convertTask(@NonNull BaseViewHolder helper, PeriodTaskInfo item) {
        ImageView ivRedTxt = helper.getView(R.id.iv_red_txt);
        // Task types not listed here leave the caption image as it was.
        switch (item.getTaskType()) {
            case 1://认证身份
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_real_name);
                break;
            case 27://真人认证
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_real_person);
                break;
            case 16://上传音频
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_voice);
                break;
            case 19://填写基础信息
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_base_info);
                break;
            case 20://填写更多信息
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_more_info);
                break;
            case 30://上传头像
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_avatar);
                break;
            case 17://上传照片
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_photo);
                break;
            case 18://发布心声
                ivRedTxt.setImageResource(R.mipmap.app_home_task_red_txt_heart_speaker);
                break;
        }
        ImageView ivPrivce = helper.getView(R.id.iv_privce);
        // Price type 0 and 1 each pick an icon; any other value leaves the icon unchanged.
        switch (item.getPriceType()) {
            case 0:
                ivPrivce.setImageResource(R.mipmap.app_home_task_yuan_icon);
                break;
            case 1:
                ivPrivce.setImageResource(R.mipmap.app_home_task_zuan_icon);
                break;
        }
        LinearLayout llRedNum = helper.getView(R.id.ll_red_num);
        // The fragment clears the container and adds one image per digit of the reward, so
        // repeated binds do not stack digits.
        fragment.drawNumber(llRedNum, item.getRewardAmount());
    }
}
