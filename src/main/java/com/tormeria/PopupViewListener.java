/*
 * Declares callbacks for the lifecycle of an XPopup popup view, covering creation, showing, hiding
 * and dismissal as well as scroll and page changes. onBackPressed returns a boolean to its caller.
 */
package com.tormeria;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupViewListener {
    void onCreated(BasePopupView popupView);
    boolean onBackPressed(BasePopupView popupView);
    void onDismiss(BasePopupView popupView);
    void onScrolled(BasePopupView popupView, int scrollValue, float percent, boolean leftToRight);
    void onShow(BasePopupView popupView);
    void onHide(BasePopupView popupView);
    void onPageChanged(BasePopupView popupView, int position);
    void onShowing(BasePopupView popupView);
    void onDismissing(BasePopupView popupView);
}
