/*
 * Shows the current system notice from the shared SystemNoticeViewModel singleton as one white
 * text announcement on top of BaseAnnouncementView. start and stop check the inherited started
 * flag first, so repeated calls neither register the listener twice nor remove a listener that was
 * never added. The listener is added after super.start() and removed after super.stop().
 */
package ai.whisper.love.ui.widget.announcement;

import ai.whisper.uisp.util.SpanUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.PixelUtils;
import com.tormeria.SystemNotice;
import com.tormeria.SystemNoticeViewModel;

public class SystemAnnouncementView extends BaseAnnouncementView<SystemNotice> implements SystemNoticeViewModel.Listener {
    public SystemAnnouncementView(Context context) {
        super(context);
    }

    public SystemAnnouncementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemAnnouncementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIconByType(int type) {
    }

    @Override
    public SystemNotice getAnnouncement() {
        return SystemNoticeViewModel.getInstance().getCurrentNotice();
    }

    @Nullable
    @Override
    public TextView createAnnouncementView(SystemNotice announcement) {
        // Text colour is opaque white (ARGB 0xffffffff). The content is set through SpanUtils at
        // 12.67dp, converted to pixels, and the view is then sized to its text.
        TextView textView = createTextView(0xffffffff);
        SpanUtils.with(textView)
                .append(announcement.getContent())
                .setFontSize(PixelUtils.dpToPx(12.67f))
                .create();
        fitWidthToText(textView);
        return textView;
    }

    @Override
    public void advanceIfIdle() {
        // A notice is shown only when the inherited state is 0; in any other state the call does
        // nothing.
        if (state == 0) {
            showAnnouncement();
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }

        super.start();
        SystemNoticeViewModel.getInstance().addListener(this);
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }

        super.stop();
        SystemNoticeViewModel.getInstance().removeListener(this);
    }
}
