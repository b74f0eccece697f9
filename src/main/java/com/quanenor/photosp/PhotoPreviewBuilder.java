/*
 * Collects the preview's settings into one Intent that the builder owns, and start then names the
 * target class and launches it. Each setter writes one extra under a KEY_ constant and returns the
 * builder, so calls chain. Every alias method delegates to one of these setters. Calls may come in
 * any order before start, and a later call for the same key overwrites the earlier one.
 */
package com.quanenor.photosp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanenor.photosp.enitity.IThumbViewInfo;
import com.tormeria.TransitionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture preview (a TuPianYuLanActivity subclass) on a list of pictures, starting at
 * one of them, each shown by a fragment of the given class. The builder's settings travel as
 * intent extras; the setters stand under the several names the screens use.
 */
public class PhotoPreviewBuilder {
    /**
     * TuPianYuLanActivity reads these extras back with the same constants, so changing a string
     * here breaks the link between the two classes.
     */
    public static final String KEY_IMAGES = "imagePaths";
    public static final String KEY_POSITION = "position";
    public static final String KEY_FRAGMENT = "className";
    public static final String KEY_SINGLE_FLING = "isSingleFling";
    public static final String KEY_DRAG = "isDrag";
    public static final String KEY_FULLSCREEN = "isFullscreen";
    public static final String KEY_SHOW_INDICATOR = "isShow";
    public static final String KEY_SHOW_DELETE = "isShowDelete";
    public static final String KEY_SHOW_EDIT = "isShowEdit";
    public static final String KEY_ALLOW_SAVE = "isAllowSave";
    public static final String KEY_SHOW_HEADER = "isShowHeader";

    private final Activity activity;
    /**
     * Every setter writes into this intent, and start sends it as it is. A launch therefore
     * carries whatever was set last for each key.
     */
    private final Intent intent = new Intent();
    /**
     * Null until to() is called. start then falls back to TuPianYuLanActivity itself.
     */
    @Nullable
    private Class<?> activityClass;

    /**
     * Protected, so only subclasses can call it directly. Other callers go through from or with.
     */
    protected PhotoPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PhotoPreviewBuilder from(Activity activity) {
        return new PhotoPreviewBuilder(activity);
    }

    public static PhotoPreviewBuilder with(Activity activity) {
        return from(activity);
    }

    /** The preview activity and its own arguments. */
    public PhotoPreviewBuilder to(Class<? extends TuPianYuLanActivity> cls, @Nullable Bundle extras) {
        activityClass = cls;
        if (extras != null) {
            // putExtras copies the bundle's entries into the intent. A key here that equals a KEY_
            // constant overwrites an earlier setter's value, and a later setter overwrites it.
            intent.putExtras(extras);
        }
        return this;
    }

    public PhotoPreviewBuilder setPreviewActivity(Class<? extends TuPianYuLanActivity> cls, @Nullable Bundle extras) {
        return to(cls, extras);
    }

    public PhotoPreviewBuilder setActivityClass(Class<? extends TuPianYuLanActivity> cls) {
        return to(cls, null);
    }

    public <T extends IThumbViewInfo> PhotoPreviewBuilder setData(List<T> images) {
        // Copied into a new ArrayList because the extra needs an ArrayList. The copy also keeps
        // later changes to the caller's list out of the intent. A null list throws
        // NullPointerException here.
        intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<>(images));
        return this;
    }

    public <T extends IThumbViewInfo> PhotoPreviewBuilder setImages(List<T> images) {
        return setData(images);
    }

    public <T extends IThumbViewInfo> PhotoPreviewBuilder setPhotos(List<T> images) {
        return setData(images);
    }

    /** The fragment class that shows one picture. */
    public PhotoPreviewBuilder setUserFragment(Class<? extends Fragment> cls) {
        // Stored as a Serializable Class. The activity builds it by reflection through its
        // no-argument constructor, so the fragment class must have one that can be reached.
        intent.putExtra(KEY_FRAGMENT, cls);
        return this;
    }

    public PhotoPreviewBuilder setFragment(Class<? extends Fragment> cls) {
        return setUserFragment(cls);
    }

    public PhotoPreviewBuilder setPreviewFragment(Class<? extends Fragment> cls) {
        return setUserFragment(cls);
    }

    public PhotoPreviewBuilder setFragmentClass(Class<? extends Fragment> cls) {
        return setUserFragment(cls);
    }

    public PhotoPreviewBuilder setCurrentIndex(int position) {
        // An index into the list given to setData. If it is never set, the activity reads 0.
        intent.putExtra(KEY_POSITION, position);
        return this;
    }

    public PhotoPreviewBuilder setPosition(int position) {
        return setCurrentIndex(position);
    }

    /** Whether a single tap closes the preview. */
    public PhotoPreviewBuilder setSingleFling(boolean singleFling) {
        // The activity copies this flag into each page fragment's arguments under the same key.
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public PhotoPreviewBuilder setSingleTapClose(boolean singleFling) {
        return setSingleFling(singleFling);
    }

    public PhotoPreviewBuilder setDrag(boolean drag) {
        // Forwarded into each page fragment's arguments in the same way as the single-tap flag.
        intent.putExtra(KEY_DRAG, drag);
        return this;
    }

    public PhotoPreviewBuilder setDragEnabled(boolean drag) {
        return setDrag(drag);
    }

    public PhotoPreviewBuilder setFullscreen(boolean fullscreen) {
        // Takes effect only when the activity's getFullScreenTheme returns a nonzero theme.
        intent.putExtra(KEY_FULLSCREEN, fullscreen);
        return this;
    }

    /** Whether the page dots are shown. */
    public PhotoPreviewBuilder setShowIndicator(boolean show) {
        // The dots appear only with two or more pictures and when the layout has a @id/ltAddDot
        // view.
        intent.putExtra(KEY_SHOW_INDICATOR, show);
        return this;
    }

    public PhotoPreviewBuilder showIndicator(boolean show) {
        return setShowIndicator(show);
    }

    public PhotoPreviewBuilder showDelete(boolean show) {
        // TuPianYuLanActivity itself does not read this extra. Only a subclass that looks it up
        // uses it, and the same holds for the edit, save and header extras below.
        intent.putExtra(KEY_SHOW_DELETE, show);
        return this;
    }

    public PhotoPreviewBuilder showEdit(boolean show) {
        intent.putExtra(KEY_SHOW_EDIT, show);
        return this;
    }

    public PhotoPreviewBuilder setAllowSave(boolean allow) {
        intent.putExtra(KEY_ALLOW_SAVE, allow);
        return this;
    }

    public PhotoPreviewBuilder setShowSaveButton(boolean show) {
        return setAllowSave(show);
    }

    public PhotoPreviewBuilder setShowHeader(boolean show) {
        intent.putExtra(KEY_SHOW_HEADER, show);
        return this;
    }

    /** Opens the preview with the transition. */
    public void start(TransitionOptions options) {
        // The class is set at launch rather than in to(), so the fallback to TuPianYuLanActivity
        // applies when to() was never called.
        intent.setClass(activity, activityClass != null ? activityClass : TuPianYuLanActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity, because it replaces the system animation of the launch just
        // made.
        activity.overridePendingTransition(options.getEnterAnim(), options.getExitAnim());
    }

    public void setTransition(TransitionOptions options) {
        // Launches the preview at once, exactly like start.
        start(options);
    }

    public void setTransitionOptions(TransitionOptions options) {
        start(options);
    }

}
