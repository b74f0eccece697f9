/*
 * Builds and renders synthetic chat messages that show a user profile card. buildData turns a
 * (user id, time) pair into a ChatMessage with an empty card, then loads user, distance, extended
 * info, photos and photo count in parallel. On the main thread it fills the card and pushes the
 * message back to the chat kit. bindViewHolder inflates a fresh card view on each full bind, fills
 * it only once both user and photos are set, and routes clicks to the optional listener. A single
 * shared instance holds the id counter, the pending subscriptions and the listener, and stop()
 * disposes the pending loads.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserCardProvider extends MessageHandler<ChatMessage, MessageViewHolder, Pair<Long, Long>>
{
    /**
     * Lazily created shared instance returned by getInstance.
     */
    public static UserCardProvider instance;

    /**
     * Holds the pending card-loading subscriptions; stop() replaces it after disposing them.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();

    /**
     * Source of message ids. It starts at 1 and is incremented once per buildData call, so ids run
     * "1", "2" and so on for the life of the instance.
     */
    public int idCounter = 1;

    /**
     * Read at click time, so setting or clearing it later also affects cards that are already
     * bound.
     */
    @MaybeNull
    public UserCardListener listener;

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static UserCardProvider getInstance() {
        if (instance == null)
            instance = new UserCardProvider();
        return instance;
    }

    @Override
    public int getMsgType() {
        return 10007;
    }


    @Override
    public MessageViewHolder createViewHolder(ViewGroup parent) {
        return new MessageViewHolder(createItemView(parent));
    }

    @Override
    public ChatMessage buildData(Pair<Long, Long> nativeMsg) {
        // first is the user id and second is the message time.
        long userId = nativeMsg.first, time = nativeMsg.second;
        ChatMessage.CardData card = new ChatMessage.CardData();
        card.setUserId(userId);
        ChatMessage message = new ChatMessage(card);
        message.setId(String.valueOf(idCounter++));
        // The message is marked as not a group, not self and already read by the peer, with status
        // 2.
        message.setGroup(false);
        message.setPeerRead(true);
        message.setFromUser(IdentifierUtil.userImId(userId));
        // Sender info is the first entry of the cached-user lookup for this single id, so the
        // lookup must return at least one element.
        message.setFromUserInfo(UserDataManager.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0));
        message.setMsgTime(time);
        message.setSelf(false);
        message.setStatus(2);

        // Dress kind 0 supplies the avatar frame and kind 2 supplies the bubble, each taking the
        // first entry. An empty list leaves the default in place.
        List<ExpiringDress> userDressList = UserDataManager.getInstance().getUserDressList(userId, 0);
        if (!userDressList.isEmpty()) {
            message.setAvatarFrame(userDressList.get(0).getDress());
        }
        userDressList = UserDataManager.getInstance().getUserDressList(userId, 2);
        if (!userDressList.isEmpty()) {
            message.setBubble(userDressList.get(0).getDress());
        }

        // The message is returned at once with an empty card. The card is filled only when all
        // five loads succeed. Any failure is just logged, and the card keeps showing without user
        // details. The subscription is held so stop() can cancel it.
        disposables.add(Single2.zip(
                UserDataManager.getInstance().getUserOrThrow(userId),
                UserDataManager.getInstance().getUserDistance(Collections.singletonList(userId)).map(r -> ApiResponse.success(r.getUsers()[0].getDistance())),
                UserDataManager.getInstance().getExtendInfosByServer(Collections.singletonList(userId)),
                SelfUserManager.getInstance().getPhotoList(1, 5, userId),
                SelfUserManager.getInstance().getPhotoInfo(userId),
                (user, distance, extendInfos, photoList, photoInfo) -> new Object[]{ user, distance, extendInfos, photoList, photoInfo }
        )
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> {
                    // Array positions follow the order of the zipped sources; only the first
                    // extended-info entry is used.
                    TUser user = (TUser) result[0];
                    ApiResponse<Double> distanceResp = (ApiResponse<Double>) result[1];
                    TUserExtendInfo extendInfo = ((List<TUserExtendInfo>) result[2]).get(0);
                    ListBean photoList = (ListBean) result[3];
                    InfoBean photosCount = (InfoBean) result[4];

                    card.setUser(user);
                    // The distance is stored as the card's rating when the wrapped response
                    // reports success, otherwise the rating is null.
                    card.setRating(distanceResp.isSuccess() ? distanceResp.getData() : null);
                    card.setExtendInfo(extendInfo);
                    ChatMessage.CardData.Photos photos = new ChatMessage.CardData.Photos();
                    photos.setCount(photosCount.getCount());
                    photos.setPhotos(photoList.getPhotos());
                    card.setPhotos(photos);
                    // Re-delivers the same message object so the chat list rebinds it with the
                    // filled card.
                    C2CChatManagerKit.getInstance().updateMessageInfo(message);
                }, Throwable::printStackTrace));
        return message;
    }

    @Override
    public boolean bindViewHolder(MessageViewHolder holder, ChatMessage msg, int position, @NonNull List<Object> payloads)
    {
        ChatMessage.CardData card = msg.getCardData();

        // Any non-empty payload is treated as handled without touching the view.
        if (!payloads.isEmpty()) {
            return true;
        }

        // A new card view is inflated and added on every full bind.
        View userCard = View.inflate(holder.itemView.getContext(), R.layout.app_im_user_card_virtual_item, null);
        userCard.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView emptyAuthenticationTv = userCard.findViewById(R.id.tv_authentication_empty);
        ImageView realPerson = userCard.findViewById(R.id.iv_real_person);
        ImageView realName = userCard.findViewById(R.id.iv_real_name);
        TextView baseInfo = userCard.findViewById(R.id.tv_base_info);
        RecyclerView rvPhoto = userCard.findViewById(R.id.rv_photo);
        FrameLayout flAlbum = userCard.findViewById(R.id.fl_album);
        Group groupUser = userCard.findViewById(R.id.gp_user);

        TUser user = card.getUser();
        TUserExtendInfo extendInfo = card.getExtendInfo();
        ChatMessage.CardData.Photos photos = card.getPhotos();
        // Until buildData's loads finish, user and photos are null, so the card is added bare and
        // the user group keeps its inflated visibility.
        if (user != null && photos != null) {
            // With neither flag set, the empty-authentication text shows. Otherwise that text is
            // hidden and each badge follows its own flag.
            if (user.getIsRealPerson() || user.getIsCertified()) {
                emptyAuthenticationTv.setVisibility(View.GONE);
                realPerson.setVisibility(user.getIsRealPerson() ? View.VISIBLE : View.GONE);
                realName.setVisibility(user.getIsCertified() ? View.VISIBLE : View.GONE);
            } else {
                emptyAuthenticationTv.setVisibility(View.VISIBLE);
            }
            // Age, height name and job are joined by " | " in that order, and missing parts are
            // skipped. With an age of 25, no height and the job "Designer", the text is the
            // formatted age, then " | ", then "Designer".
            StringBuffer baseInfoBuff = new StringBuffer();
            if (user.getAge() != null) {
                baseInfoBuff.append(StringFormatter.format(Utils.getApp().getString(R.string.app_common_format_age), user.getAge()));
            }
            UserTags parse = extendInfo == null ? null : TagParser.parse(extendInfo.getAttributes());
            if (parse != null && parse.getHeight() != null) {
                if (!TextUtils.isEmpty(baseInfoBuff)) {
                    baseInfoBuff.append(" | ");
                }
                baseInfoBuff.append(parse.getHeight().getName());
            }
            if (user.getJob() != null) {
                if (!TextUtils.isEmpty(baseInfoBuff)) {
                    baseInfoBuff.append(" | ");
                }
                baseInfoBuff.append(user.getJob());
            }
            baseInfo.setText(baseInfoBuff);

            List<HeartImageAndVideoBean> data = new ArrayList<>();
            // With no photos, the portrait is shown as the single item with media type 0.
            // Otherwise each photo becomes an item with media type 1.
            if (photos.getPhotos().isEmpty()) {
                HeartImageAndVideoBean i = new HeartImageAndVideoBean();
                i.setMediaType(0);
                i.setImageUrl(user.getPortrait());
                data.add(i);
            } else {
                for (ListBean.PhotoBean photo : photos.getPhotos()) {
                    HeartImageAndVideoBean i = new HeartImageAndVideoBean();
                    i.setMediaType(1);
                    i.setImageUrl(photo.getUrl());
                    data.add(i);
                }
            }

            BaseQuickAdapter<HeartImageAndVideoBean, BaseViewHolder> adapter = new BaseQuickAdapter<HeartImageAndVideoBean, BaseViewHolder>(R.layout.app_im_user_card_virtual_item_image, data) {
                @Override
                public void convert(@NeverNull BaseViewHolder helper, HeartImageAndVideoBean item) {
                    // Each item image is loaded at a 120dp square size with the mipmap
                    // placeholder.
                    ImageLoader
                            .getInstance()
                            .loadImageSized(
                                    helper.itemView.getContext(),
                                    item.getImageUrl(),
                                    (ImageView) helper.getView(R.id.tv_image),
                                    R.mipmap.app_today_star_moren,
                                    PixelUtils.dpToPx(120.0F),
                                    PixelUtils.dpToPx(120.0F),
                                    null
                            );
                }
            };
            // Registers the image view so that taps on it reach the child click listener below.
            adapter.addChildClickViewIds(R.id.tv_image);
            // Before notifying, each item that has a laid-out view gets its on-screen rect,
            // shifted by the status bar height. Items without a view holder keep any rect they
            // already had.
            adapter.setOnItemChildClickListener((clickedAdapter, clickedView, position1) -> {
                // Without a listener the tap does nothing and no rects are computed.
                if (listener == null)
                    return;
                int count = adapter.getData().size();
                for (int i = 0; i < count; i++) {
                    HeartImageAndVideoBean item = adapter.getData().get(i);
                    RecyclerView.ViewHolder vh = rvPhoto.findViewHolderForLayoutPosition(i);
                    if (vh != null) {
                        Rect sourceRect = new Rect();
                        vh.itemView.getGlobalVisibleRect(sourceRect);
                        sourceRect.offset(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight());
                        item.setSourceRect(sourceRect);
                    }
                }
                // Passes the adapter's own data list, now carrying the rects just set, together
                // with the tapped position.
                listener.onPhotoClicked(adapter.getData(), user.getUserId(), position1);
            });
            // Photos scroll horizontally in a single row.
            rvPhoto.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvPhoto.setAdapter(adapter);
            // The album entry shows only when there are more than 5 items.
            flAlbum.setVisibility(data.size() > 5 ? View.VISIBLE : View.GONE);

            // Tapping anywhere on the card reports the user id as an avatar click.
            userCard.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAvatarClicked(user.getUserId());
                }
            });

            flAlbum.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAlbumClicked(user.getUserId());
                }
            });

            // The user group is made visible only when user and photos are both present.
            groupUser.setVisibility(View.VISIBLE);
        }
        // Runs on every full bind, so the card is added whether or not its data has loaded.
        holder.addMessageContentViewByItem(userCard);

        return true;
    }

    @Override
    public void stop() {
        super.stop();

        // Disposes only when something was added, then swaps in an empty container so later
        // buildData calls track their loads in it.
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new CompositeDisposable2();
        }
    }

    /**
     * Null is accepted and turns all card clicks into no-ops.
     */
    public void setListener(@MaybeNull UserCardListener listener) {
        this.listener = listener;
    }

    /**
     * Click callbacks from a bound card, each carrying the id of the card's user.
     */
    public interface UserCardListener {

        void onAvatarClicked(long userId);

        void onPhotoClicked(List<HeartImageAndVideoBean> images, long userId, int position);

        void onAlbumClicked(long userId);

    }

}
