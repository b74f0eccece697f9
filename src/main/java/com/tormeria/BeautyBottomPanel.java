/*
 * Provides the shared base for the bottom panel. The constructor looks up the child views, wires
 * the hide and capture clicks, and sizes the bottom and content views. Sizing depends on whether
 * BeautyEngine reports enabled and whether the instance is an AdvancedBeautyPanel. The bottom view
 * starts pushed down by the height it was given. showBottomPanel slides it up to rest and
 * hideBottomPanel slides it back down, and each animation reports to bottomPanelListener.
 * Subclasses supply setupPanel and setupContent.
 */
package com.tormeria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BeautyBottomPanel extends OneShotView {

    /**
     * Each listener is null until its setter runs. Of these, only captureListener and
     * bottomPanelListener are called in this class, and each call checks for null first.
     */
    public PanelStateListener stateListener;
    public CaptureListener captureListener;
    public BottomPanelListener bottomPanelListener;
    public FilterListener filterListener;
    public ItemListener itemListener;
    public EffectListener effectListener;

    /**
     * Any of these views is null when findView finds no match for its id, so every use below is
     * guarded.
     */
    public View hideView;
    public ImageView captureButton;
    public View bottomView;
    public View contentView;
    public View bottomControlView;
    public View lineView;

    public BeautyBottomPanel(Context context, ViewGroup root) {
        super(context, root);
        hideView = findView(AppResources.id.hide);
        captureButton = (ImageView) findView(AppResources.id.capture);
        bottomView = findView(AppResources.id.bottom);
        contentView = findView(AppResources.id.content);
        bottomControlView = findView(AppResources.id.bottom_control);
        lineView = findView(AppResources.id.line);
        // Clicking the hide view runs the same animated path as calling hideBottomPanel directly,
        // so the listener callbacks fire either way.
        if (hideView != null) {
            hideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBottomPanel();
                }
            });
        }
        if (captureButton != null) {
            captureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (captureListener != null) {
                        captureListener.onCaptureClick();
                    }
                }
            });
        }
        // In the enabled branch, the bottom view gets view_beauty_height_3 for AdvancedBeautyPanel
        // and view_beauty_height otherwise. The content view always gets view_beauty_viewpager,
        // and the control row and capture button are made visible.
        if (BeautyEngine.getInstance().isEnabled()) {
            if (bottomView != null) {
                int height;
                if (this instanceof AdvancedBeautyPanel) {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height_3);
                } else {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height);
                }
                // The starting translation equals the assigned height, so the panel sits pushed
                // down by its full height until showBottomPanel animates it to 0.
                bottomView.setTranslationY(height);
                // The existing LayoutParams object is changed in place without calling
                // setLayoutParams, so the new height is used when the view is next measured rather
                // than forcing a layout.
                ViewGroup.LayoutParams params = bottomView.getLayoutParams();
                params.height = height;
            }
            if (contentView != null) {
                int height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_viewpager);
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = height;
            }
            if (bottomControlView != null) {
                bottomControlView.setVisibility(View.VISIBLE);
            }
            if (captureButton != null) {
                captureButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomView != null) {
                int height;
                if (this instanceof AdvancedBeautyPanel) {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height);
                } else {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height_2);
                }
                bottomView.setTranslationY(height);
                ViewGroup.LayoutParams params = bottomView.getLayoutParams();
                params.height = height;
            }
            if (contentView != null) {
                int height;
                if (this instanceof AdvancedBeautyPanel) {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height);
                } else {
                    height = context.getResources().getDimensionPixelSize(AppResources.dimen.view_beauty_height_2);
                }
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = height;
            }
            if (bottomControlView != null) {
                bottomControlView.setVisibility(View.GONE);
            }
            if (captureButton != null) {
                captureButton.setVisibility(View.GONE);
            }
        }
    }

    public void setStateListener(PanelStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setBottomPanelListener(BottomPanelListener bottomPanelListener) {
        this.bottomPanelListener = bottomPanelListener;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setEffectListener(EffectListener effectListener) {
        this.effectListener = effectListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Animates translationY from the view's current measured height to 0 over 300 ms, then calls
     * onPanelShown. Before the view is laid out, getHeight() is 0, so the animation moves nothing.
     */
    public void showBottomPanel() {
        if (bottomView != null) {
            // Starting from getHeight() makes the view jump to that offset first, whatever its
            // current translation is.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomView, "translationY", bottomView.getHeight(), 0);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bottomPanelListener != null) {
                        bottomPanelListener.onPanelShown();
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * onPanelHiding fires before the animation starts and onPanelHidden fires after it ends.
     * Without a bottom view, only onPanelHidden is called, and it is called at once, so a listener
     * waiting for the close still gets it.
     */
    public void hideBottomPanel() {
        if (bottomView != null) {
            if (bottomPanelListener != null) {
                bottomPanelListener.onPanelHiding();
            }
            // Runs the reverse of showBottomPanel, from 0 down to the measured height, with the
            // same 300 ms duration.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomView, "translationY", 0, bottomView.getHeight());
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bottomPanelListener != null) {
                        bottomPanelListener.onPanelHidden();
                    }
                }
            });
            animator.start();
        } else {
            if (bottomPanelListener != null) {
                bottomPanelListener.onPanelHidden();
            }
        }
    }

    /**
     * These are subclass hooks. The constructor here does not invoke them.
     */
    public abstract void setupPanel();

    public abstract void setupContent();
}
