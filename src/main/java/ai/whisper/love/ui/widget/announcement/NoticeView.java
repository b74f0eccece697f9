/*
 * Feeds the banner from the NoticeManager queue: getAnnouncement polls it, and
 * createAnnouncementView turns each announcement into a single-line TextView of styled text chosen
 * by its type. Types 0 to 5 are egg reward, club creation, lucky gift, lucky gift pond, game box
 * and room gift. Any other type gives null, which the base class treats as having no item. While
 * started, the view listens to the manager, so a queued notice wakes the banner when it is hidden;
 * a running cycle picks up new notices at its next fetch.
 */
package ai.whisper.love.ui.widget.announcement;

import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.Announcement;
import com.tormeria.ClubCreateAnnouncement;
import com.tormeria.CommonUtils;
import com.tormeria.EggRewardAnnouncement;
import com.tormeria.GameBoxAnnouncement;
import com.tormeria.LuckyGiftAnnouncement;
import com.tormeria.LuckyGiftPondAnnouncement;
import com.tormeria.NoticeManager;
import com.tormeria.PixelUtils;
import com.tormeria.RoomGiftAnnouncement;
import com.tormeria.StringFormatter;

public class NoticeView extends BaseAnnouncementView<Announcement> implements NoticeManager.NoticeListener {
    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIconByType(int type) {
        // set background & icon
        switch (type) {
            // The type numbers match those in createAnnouncementView, because the tag set by
            // createTextView is the announcement type.
            case 0:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.announcement_icon_0, iconView, null);
                break;
            case 1:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.app_announcement_icon_1, iconView, null);
                break;
            case 2:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.app_announcement_icon_2, iconView, null);
                break;
            case 3:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.ic_doudou, iconView, null);
                break;
            case 4:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.app_announcement_icon_4, iconView, null);
                break;
            case 5:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.app_announcement_icon_5, iconView, null);
                break;
            // Types outside 0 to 5 still get the shared background and fall back to
            // app_announcement_icon_6.
            default:
                ImageLoader.getInstance().loadResourceBackground(getContext(),
                        R.mipmap.announcement_bg_5, rootLayout, null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        R.mipmap.app_announcement_icon_6, iconView, null);
                break;
        }
    }

    @Override
    public Announcement getAnnouncement() {
        // Called at the start of a show and at each content cycle's second pause. A null result
        // makes the base class let the banner exit, or keeps it hidden.
        return NoticeManager.getInstance().pollNotice();
    }

    @Override
    @Nullable
    public TextView createAnnouncementView(Announcement announcement) {
        TextView announcementView;
        // Each case casts to the subclass for that type, so getType must agree with the runtime
        // class or the cast throws ClassCastException.
        switch (announcement.getType()) {
            case 0:
                announcementView = createEggRewardView((EggRewardAnnouncement) announcement);
                break;
            case 1:
                announcementView = createClubView((ClubCreateAnnouncement) announcement);
                break;
            case 2:
                announcementView = createLuckyGiftView((LuckyGiftAnnouncement) announcement);
                break;
            case 3:
                announcementView = createLuckyGiftPondView(
                        (LuckyGiftPondAnnouncement) announcement);
                break;
            case 4:
                announcementView = createGameBoxView((GameBoxAnnouncement) announcement);
                break;
            case 5:
                announcementView = createRoomGiftView((RoomGiftAnnouncement) announcement);
                break;
            default:
                announcementView = null;
                CommonUtils.logMessage("Wrong type: " + announcement.getType());
        }

        // Sizes the view to its styled text so the base class can compare it with the box width. A
        // null view from an unknown type passes through unchanged.
        fitWidthToText(announcementView);

        return announcementView;
    }

    public final TextView createClubView(ClubCreateAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());
        // Builds the line from five pieces, all at font size dpToPx(12.67); the creator and club
        // names also get colour 0xfffffe8d.
        SpanUtils.with(announcementView)
                .append(getContext()
                        .getString(R.string.app_widget_announcement_create_club_template_00))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(announcement.getCreator().getShowName())
                .setForegroundColor(0xfffffe8d)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(getContext().getString(R.string.app_widget_announcement_create_club_template_01))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(announcement.getClub().getName())
                .setForegroundColor(0xfffffe8d)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(getContext()
                        .getString(R.string.app_widget_announcement_create_club_template_02))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();

        return announcementView;
    }

    public final TextView createEggRewardView(EggRewardAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());
        // Takes the gift name from the first entry of getItems, so that list must hold at least
        // one item. The sender name and the gift piece are coloured 0xfff6e45d.
        SpanUtils.with(announcementView)
                .append(getContext()
                        .getString(R.string.app_widget_announcement_egg_reward_template_00))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(announcement.getSender().getShowName())
                .setForegroundColor(0xfff6e45d)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(
                        getContext()
                                .getString(R.string.app_widget_announcement_egg_reward_template_01),
                        announcement.getEgg().getName()))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(
                        getContext()
                                .getString(R.string.app_widget_announcement_egg_reward_template_02),
                        announcement.getItems().get(0).getGift().getName()))
                .setForegroundColor(0xfff6e45d)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();

        return announcementView;
    }

    public final TextView createGameBoxView(GameBoxAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());
        // Starts with the sender name in 0xfffffe8d, followed by one template filled with the game
        // box name, the room name and the count.
        SpanUtils.with(announcementView)
                .append(announcement.getSender().getShowName())
                .setForegroundColor(0xfffffe8d)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(getContext()
                                .getString(R.string.app_widget_announcement_game_box_created_template_00),
                        announcement.getGameBox().getName(), announcement.getRoom().getName(),
                        announcement.getCount()))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();

        return announcementView;
    }

    public final TextView createLuckyGiftPondView(LuckyGiftPondAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());

        String pondName;
        // Pond levels 1 to 4 have their own names; any other level puts an empty string into the
        // template.
        switch (announcement.getPond().getPondLevel()) {
            case 1:
                pondName = getContext().getString(
                        R.string.app_gift_pond_name_1);
                break;

            case 2:
                pondName = getContext().getString(
                        R.string.app_gift_pond_name_2);
                break;

            case 3:
                pondName = getContext().getString(
                        R.string.app_gift_pond_name_3);
                break;

            case 4:
                pondName = getContext().getString(
                        R.string.app_gift_pond_name_4);
                break;

            default:
                pondName = "";
                break;
        }
        // The sender name and the count are coloured 0xff88f8ff. The count is appended as decimal
        // text between the template pieces.
        SpanUtils.with(announcementView)
                .append(getContext().getString(R.string.app_widget_announcement_lucky_gift_pond_reward_template_00))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(announcement.getSender().getShowName())
                .setForegroundColor(0xff88f8ff)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(getContext().getString(R.string.app_widget_announcement_lucky_gift_pond_reward_template_01),
                        pondName))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(String.valueOf(announcement.getCount()))
                .setForegroundColor(0xff88f8ff)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(getContext().getString(R.string.app_widget_announcement_lucky_gift_pond_reward_template_02))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();

        return announcementView;
    }

    public final TextView createLuckyGiftView(LuckyGiftAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());
        // Template 01 takes the gift and receiver names. The sender name and the count are
        // coloured 0xfffff07b.
        SpanUtils.with(announcementView)
                .append(getContext().getString(R.string.app_widget_announcement_lucky_gift_reward_template_00))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(announcement.getSender().getShowName())
                .setForegroundColor(0xfffff07b)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(getContext().getString(R.string.app_widget_announcement_lucky_gift_reward_template_01),
                        announcement.getGift().getName(),
                        announcement.getReceiver().getName()))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(String.valueOf(announcement.getCount()))
                .setForegroundColor(0xfffff07b)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(getContext().getString(R.string.app_widget_announcement_lucky_gift_reward_template_02))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();


        return announcementView;
    }

    public final TextView createRoomGiftView(RoomGiftAnnouncement announcement) {
        TextView announcementView = createTextView(announcement.getType());
        // The sender name is coloured first, then one template takes the gift name and a second
        // takes the room name and count; that second piece is also coloured 0xfffff07b.
        SpanUtils.with(announcementView)
                .append(announcement.getSender().getShowName())
                .setForegroundColor(0xfffff07b)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(getContext().getString(R.string.app_widget_announcement_room_gift_sent_template_00),
                        announcement.getGift().getName()))
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .append(StringFormatter.format(getContext().getString(R.string.app_widget_announcement_room_gift_sent_template_01),
                        announcement.getRoom().getName(),
                        announcement.getCount()))
                .setForegroundColor(0xfffff07b)
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();


        return announcementView;
    }

    @Override
    public void onNoticeQueued() {
        // Only a hidden banner is woken here. While the banner is entering, showing or exiting,
        // the queued notice waits for the fetch at content state 4 or for the showAnnouncement
        // that follows the exit.
        if (state == 0) {
            showAnnouncement();
        }
    }

    @Override
    public void start() {
        // Checked here as well, because super.start would return early but this method would still
        // register the listener a second time.
        if (started) return;

        // The base start shows any notice already queued before the listener is added.
        super.start();

        NoticeManager.getInstance().addListener(this);
    }

    @Override
    public void stop() {
        // Checked before super.stop, which clears started, so a view that was never started does
        // not call removeListener.
        if (!started) return;

        super.stop();

        NoticeManager.getInstance().removeListener(this);
    }
}
