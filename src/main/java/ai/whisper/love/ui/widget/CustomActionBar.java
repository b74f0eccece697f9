/*
 * Header bar widget that inflates a fixed layout into itself and fills a back button, title, left
 * title, text menu and two image buttons. Callers construct it, from XML or from code, and then
 * call one of the setStyle variants, plus any colour or listener setters they need. Each setter
 * writes straight to the views that initViews found, and every constructor runs initViews, so the
 * setters can be called as soon as the bar exists.
 */
package ai.whisper.love.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ThrottleClickListener4;

public class CustomActionBar extends LinearLayout {
    public ImageView headerBack;
    public ImageView headerImage;
    public ImageView headerImage2;
    public TextView headerTitleLeft;

    public TextView headerMenu;
    public TextView headerTitle;
    /**
     * Inflating with this as the root attaches the layout and returns this same view. So
     * mContentView is the bar itself, and setActionBarBG colours the whole bar.
     */
    public View mContentView;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void initViews(Context context) {
        this.mContentView = LayoutInflater.from(context).inflate(R.layout.app_widget_custom_actionbar, this);
        this.headerBack = (ImageView) this.mContentView.findViewById(R.id.header_back);
        this.headerImage = (ImageView) this.mContentView.findViewById(R.id.header_img);
        this.headerImage2 = (ImageView) this.mContentView.findViewById(R.id.header_img2);
        this.headerTitle = (TextView) this.mContentView.findViewById(R.id.header_title);
        this.headerMenu = (TextView) this.mContentView.findViewById(R.id.header_menu);
        this.headerTitleLeft = (TextView) this.mContentView.findViewById(R.id.header_title_left);
       // By default the back button finishes the host, so the context must be an Activity or this
       // cast fails on tap. setBackClickListener replaces this listener.
       this.headerBack.setOnClickListener(view -> ((Activity) getContext()).finish());
    }

    public void setStyle(String title) {
        // A null title keeps whatever text the layout or an earlier call set.
        if (title != null) {
            this.headerTitle.setText(title);
        }
    }

    public void setStyleWithMenu(String title, String menu, ThrottleClickListener4 menuListener) {
        setStyle(title);
        if (menu != null) {
            this.headerMenu.setText(menu);
        }
        // The listener is attached even when menu is null, so the existing menu text becomes
        // clickable.
        this.headerMenu.setOnClickListener(menuListener);
    }

    public void setStyleWithIcon(String title, int drawableId, ThrottleClickListener4 menuListener) {
        setStyle(title);
        // Nothing in this class hides the first image button again once it is made visible here.
        this.headerImage.setVisibility(View.VISIBLE);
        this.headerImage.setImageResource(drawableId);
        this.headerImage.setOnClickListener(menuListener);
    }

    public void setStyleWithIcons(String title, int drawableId, int drawableId2, ThrottleClickListener4 menuListener, View.OnClickListener secondListener) {
        setStyle(title);
        this.headerImage.setVisibility(View.VISIBLE);
        this.headerImage.setImageResource(drawableId);
        this.headerImage.setOnClickListener(menuListener);
        this.headerImage2.setVisibility(View.VISIBLE);
        this.headerImage2.setImageResource(drawableId2);
        this.headerImage2.setOnClickListener(secondListener);
    }

    public void setMenu(String menu, ThrottleClickListener4 menuListener) {
        // Unlike setStyleWithMenu, which leaves the back button shown, this hides it.
        this.headerBack.setVisibility(View.GONE);
        if (menu != null) {
            this.headerMenu.setText(menu);
        }
        this.headerMenu.setOnClickListener(menuListener);
    }

    public void setLeftStyle(String left) {
        this.headerTitleLeft.setText(left);
    }

    public void setStyleNoBack(String title) {
        setStyle(title);
        this.headerBack.setVisibility(View.GONE);
    }

    public void setStyleColor(@ColorInt int color) {
        this.headerTitle.setTextColor(color);
    }

    public void setActionBarBG(@ColorInt int color) {
        this.mContentView.setBackgroundColor(color);
    }

    public void setBackClickListener(ThrottleClickListener4 listener) {
        this.headerBack.setOnClickListener(listener);
    }

    public void setBackIconResource(@DrawableRes int iconResId) {
        this.headerBack.setImageResource(iconResId);
    }

    public ImageView getHeaderBack() {
        return this.headerBack;
    }

    public TextView getHeaderMenuText() {
        return this.headerMenu;
    }
}
