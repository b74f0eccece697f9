/*
 * Shows a small popup with a transparent backdrop, an optional bold title and a content text, both
 * capped at 200dp wide. Every constructor inflates the same layout through initView. The two text
 * views are looked up in onViewCreated, and the chainable setters write to those views, so the
 * setters depend on onViewCreated having run.
 */
package ai.whisper.love.ui.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lychat.love.R;
import com.tormeria.PixelUtils;

import razerdp.basepopup.BasePopupWindow;

public class MyVipPrivilegeDescPopupWindow extends BasePopupWindow {
    public TextView contentText;
    public TextView titleText;

    public MyVipPrivilegeDescPopupWindow(Context context) {
        super(context);
        initView();
    }

    public MyVipPrivilegeDescPopupWindow(Fragment fragment) {
        super(fragment);
        initView();
    }

    public MyVipPrivilegeDescPopupWindow(Dialog dialog) {
        super(dialog);
        initView();
    }

    public MyVipPrivilegeDescPopupWindow(Context context, int w, int h) {
        super(context, w, h);
        initView();
    }

    public MyVipPrivilegeDescPopupWindow(Fragment fragment, int w, int h) {
        super(fragment, w, h);
        initView();
    }

    public MyVipPrivilegeDescPopupWindow(Dialog dialog, int w, int h) {
        super(dialog, w, h);
        initView();
    }

    /**
     * A background colour of 0 makes the popup's own backdrop transparent, so only what the layout
     * draws is visible.
     */
    private void initView() {
        setContentView(createPopupById(R.layout.app_widget_my_vip_privilege_desc_popup));
        setBackgroundColor(0);
    }

    @Override public void onViewCreated(@NonNull View root) {
        super.onViewCreated(root);

        contentText = root.findViewById(R.id.tv_content);
        titleText = root.findViewById(R.id.tv_title);

        // The width caps make longer text wrap instead of widening the popup.
        contentText.setMaxWidth(PixelUtils.dpToPx(getContext(), 200));
        titleText.setMaxWidth(PixelUtils.dpToPx(getContext(), 200));

    }

    /**
     * Each setter returns this so calls can be chained after construction.
     */
    public MyVipPrivilegeDescPopupWindow setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public MyVipPrivilegeDescPopupWindow setContentTextSize(float size) {
        contentText.setTextSize(size);
        return this;
    }

    /**
     * A null title hides the title view; any non-null title, even an empty one, is shown in bold.
     */
    public MyVipPrivilegeDescPopupWindow setTitle(String title) {
        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleText.setVisibility(View.GONE);
        }
        return this;
    }

    public MyVipPrivilegeDescPopupWindow setTitleTextSize(float size) {
        titleText.setTextSize(size);
        return this;
    }
}
