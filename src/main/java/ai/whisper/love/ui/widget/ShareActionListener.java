/*
 * Maps each of the four share targets picked in SharePopupWindow to the matching ShareHelper call.
 * Each share gets a fresh callback object that reports failures. WeChat friend uses
 * ShareLogCallbackOne, WeChat circle uses Two, QQ friend uses Three and QQ zone uses Four.
 */
package ai.whisper.love.ui.widget;

import com.tormeria.ShareHelper;

/**
 * 分享
 */
public class ShareActionListener implements SharePopupWindow.ShareListener  {
    public final ChatMenuActionHandler handler;

    public ShareActionListener(ChatMenuActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onWxFriend() {
        ShareHelper.shareToWxFriend(new ShareLogCallbackOne(this));
    }

    @Override
    public void onWxCircle() {
        ShareHelper.shareToWxCircle(new ShareLogCallbackTwo(this));
    }

    @Override
    public void onQqFriend() {
        ShareHelper.shareToQqFriend(new ShareLogCallbackThree(this));
    }

    @Override
    public void onQqZone() {
        ShareHelper.shareToQqZone(new ShareLogCallbackFour(this));
    }
}
