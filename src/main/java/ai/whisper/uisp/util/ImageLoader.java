/*
 * Loads images with Glide into image views, view backgrounds, bitmap consumers and self-updating
 * drawables, and plays GIFs from assets or files with the pl.droidsonroids GIF library. Most load
 * methods follow the same order: check the context with isContextAlive, show the placeholder and
 * report an error for empty input, cancel the view's previous request, have the shared urlResolver
 * build the address, add placeholder options when the id is non-zero, then hand Glide a target.
 * The target classes forward Glide's ready and failed events to a Callback, which passes on at
 * most one result. Background targets store themselves in a view tag so that clearViewTarget can
 * find and cancel them before the next load on that view. getInstance lazily creates one shared
 * loader, whose placeholderResId is used by the avatar and small-image loaders.
 */
package ai.whisper.uisp.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.ResizeTransformation;
import com.tormeria.ServiceLocator;
import com.tormeria.ResourceUtils;
import com.tormeria.CommonUtils;
import com.tormeria.PixelUtils;
import com.tormeria.NinePatchFactory;
import com.tormeria.UikitResources;
import com.tormeria.UrlResolver;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import pl.droidsonroids.gif.GifImageView;

public class ImageLoader {

    /**
     * Default placeholder for loadAvatarImage and loadSmallImage only. It stays 0 until
     * setPlaceholderResId is called, and while it is 0 those loads build no placeholder options at
     * all.
     */
    public int placeholderResId;
    /**
     * Looked up once through ServiceLocator when the loader is constructed. The sized, resized,
     * encoded and bitmap-fetch loads pass their URL through it. loadCircleImage and the path and
     * resource loads hand their input to Glide unchanged.
     */
    public final UrlResolver urlResolver = ServiceLocator.getInstance(UrlResolver.class);
    public static ImageLoader instance;

    /**
     * The first call creates the loader and later calls return that same object, as long as
     * nothing reassigns the public field.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Listener for the result of one load. pending starts true, and whichever of dispatchError or
     * dispatchSuccess runs first clears it. A subclass therefore sees at most one of onError or
     * onSuccess per instance, and later events are dropped, including events from a second load
     * that reuses the same instance.
     */
    public static abstract class Callback {

        public boolean pending = true;

        /**
         * Static entry point used by the loaders and targets. It only forwards to dispatchError,
         * so the once-only rule still applies.
         */
        public static void notifyError(Callback callback, LoadException e) {
            callback.dispatchError(e);
        }

        public static void notifySuccess(Callback callback) {
            callback.dispatchSuccess();
        }

        public final void dispatchError(LoadException e) {
            // pending is cleared before onError runs. Any event that onError itself triggers on
            // this same instance is therefore ignored instead of being delivered a second time.
            if (pending) {
                pending = false;
                onError(e);
            }
        }

        public final void dispatchSuccess() {
            if (pending) {
                pending = false;
                onSuccess();
            }
        }

        public abstract void onError(LoadException e);

        public abstract void onSuccess();

    }

    /**
     * Every place in this class builds it with DEFAULT_CODE. Callers can tell failures apart only
     * by the message: "Context invalid.", "url empty", "path empty" or "glide load failed.".
     */
    public static class LoadException extends Exception {

        public static final int DEFAULT_CODE = 0;

        public final int code;

        public LoadException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * SOURCE retention means the compiler discards this annotation, so it cannot be seen in
         * class files or through reflection.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SourceOnlyAnnotation {
        }

    }

    /**
     * Image-view target used by most loaders here. It keeps the DrawableImageViewTarget behaviour
     * of putting the placeholder, the error drawable and the result on the view, and adds the
     * Callback reports on top.
     */
    public static class DrawableCallbackTarget extends DrawableImageViewTarget {

        @Nullable
        public final Callback callback;

        public DrawableCallbackTarget(ImageView view, @Nullable Callback callback) {
            super(view);
            this.callback = callback;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // The parent call runs first, so the drawable is already on the view when onSuccess
            // fires.
            super.onResourceReady(resource, transition);
            if (callback != null) {
                Callback.notifySuccess(callback);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // The parent shows the error drawable (the placeholder id, when options were set)
            // before onError is reported.
            super.onLoadFailed(errorDrawable);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "glide load failed."));
            }
        }

    }

    /**
     * Target for asGif loads, typed to Glide's GifDrawable. ImageViewTarget leaves setResource
     * abstract, so the override below is what actually puts the GIF on the view.
     */
    public static class GifCallbackTarget extends ImageViewTarget<GifDrawable> {

        @Nullable
        public final Callback callback;

        public GifCallbackTarget(ImageView view, @Nullable Callback callback) {
            super(view);
            this.callback = callback;
        }

        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            super.onResourceReady(resource, transition);
            if (callback != null) {
                Callback.notifySuccess(callback);
            }
        }

        @Override
        public void setResource(@Nullable GifDrawable resource) {
            // The resource is passed straight through; a null resource empties the view.
            this.view.setImageDrawable(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "glide load failed."));
            }
        }

    }

    /**
     * Draws a load into a View's background instead of an ImageView's content. Its constructor
     * records this target under the uikit custom-target tag id, which is how clearViewTarget finds
     * and cancels it before another load on the same view. The no-argument CustomTarget
     * constructor asks Glide for the original image size.
     */
    public static class ViewBackgroundTarget extends CustomTarget<Drawable> {

        public final View view;
        @Nullable
        public final Callback callback;

        public ViewBackgroundTarget(View view, @Nullable Callback callback) {
            view.setTag(UikitResources.Id.uikit_image_util_view_tag_custom_target, this);
            this.view = view;
            this.callback = callback;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            view.setBackground(resource);
            if (callback != null) {
                Callback.notifySuccess(callback);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            view.setBackground(placeholder);
            // The tag is dropped once the target is cleared, so a later clearViewTarget does not
            // find a stale target.
            view.setTag(UikitResources.Id.uikit_image_util_view_tag_custom_target, null);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            view.setBackground(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            view.setBackground(errorDrawable);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "glide load failed."));
            }
        }
    }

    /**
     * Behaves like ViewBackgroundTarget for start, failure and clear, and registers itself under
     * the same tag id. On success it does not set the background; it hands the decoded Bitmap to
     * consumer, which the nine-patch and rounded-background loaders use to build the background
     * themselves.
     */
    public static class BitmapConsumerTarget extends CustomTarget<Bitmap> {

        public final View view;
        @Nullable
        public final Callback callback;
        public final Consumer<Bitmap> consumer;

        public BitmapConsumerTarget(View view, @Nullable Callback callback, Consumer<Bitmap> consumer) {
            view.setTag(UikitResources.Id.uikit_image_util_view_tag_custom_target, this);
            this.view = view;
            this.callback = callback;
            this.consumer = consumer;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            view.setBackground(placeholder);
            view.setTag(UikitResources.Id.uikit_image_util_view_tag_custom_target, null);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            view.setBackground(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            view.setBackground(errorDrawable);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "glide load failed."));
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The consumer runs before the success report, so onSuccess already sees whatever
            // background the consumer set.
            consumer.accept(resource);
            if (callback != null) {
                Callback.notifySuccess(callback);
            }
        }
    }

    /**
     * Same as loadImageScaled with the crop mode fixed to "fill".
     */
    public void loadImageSized(@NonNull Context context,
                               String imgUrl,
                               @NonNull ImageView imageView,
                               int placeHolderResId,
                               int width,
                               int height,
                               @Nullable Callback callback) {
        loadImageScaled(context, imgUrl, imageView, placeHolderResId, width, height, "fill", callback);
    }
    
    /**
     * Main loader from URL to ImageView. It validates the context and URL, cancels the view's
     * previous request, adds placeholder options only for a non-zero id, and loads the address
     * built by buildSizedUrl into a DrawableCallbackTarget. Every early exit reports through the
     * callback.
     */
    public void loadImageScaled(@NonNull Context context,
                                String imgUrl,
                                @NonNull ImageView imageView,
                                int placeHolderResId,
                                int width,
                                int height,
                                String cropMode,
                                @Nullable Callback callback) {

        // Glide.with rejects a destroyed Activity, so the liveness check has to come before any
        // Glide call.
        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        // A null or empty URL starts no request; the placeholder is shown at once. With
        // placeHolderResId 0, setImageResource(0) leaves the view with no image.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        // Cancels the request already bound to this view. Without this, a late result from it
        // could replace the new image, and its resources would be held longer.
        clearImage(context, imageView);

        // One id serves three roles: placeholder while the load runs, fallback when the model is
        // null, and error drawable when the load fails.
        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);

            // The raw URL, both sizes and the crop mode go to buildSizedUrl. The string it returns
            // is what Glide fetches, and Glide uses it as the cache key.
            String url = urlResolver.buildSizedUrl(imgUrl, width, height, cropMode);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(context)
                    .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * Passes 0 for both width and height; what 0 means is left to buildSizedUrl.
     */
    public void loadImagePlaceholder(@NonNull Context context,
                                     String imgUrl,
                                     @NonNull ImageView imageView,
                                     int placeHolderResId,
                                     @Nullable Callback callback) {
        loadImageScaled(context, imgUrl, imageView, placeHolderResId, 0, 0, "fill", callback);
    }

    /**
     * Fragment version of loadImageSized, with the crop mode fixed to "fill".
     */
    public void loadFragmentImageSized(@NonNull  Fragment fragment,
                                       String imgUrl,
                                       @NonNull ImageView imageView,
                                       int placeHolderResId,
                                       int width,
                                       int height,
                                       @Nullable Callback callback) {
        loadFragmentImageScaled(fragment, imgUrl, imageView, placeHolderResId, width, height, "fill", callback);
    }

    /**
     * Same flow as loadImageScaled, but requests go through Glide.with(fragment). They are then
     * paused and cleared together with the fragment's lifecycle rather than an Activity's.
     */
    public void loadFragmentImageScaled(@NonNull  Fragment fragment,
                                        String imgUrl,
                                        @NonNull ImageView imageView,
                                        int placeHolderResId,
                                        int width,
                                        int height,
                                        String cropMode,
                                        @Nullable Callback callback) {

        // getContext returns null for a fragment that is not attached. isContextAlive then returns
        // false, and the load ends with "Context invalid.".
        if (!isContextAlive(fragment.getContext())) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        clearFragmentImage(fragment, imageView);

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(fragment)
                    .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(fragment)
                    .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * Fragment version of loadImagePlaceholder: sizes 0 and 0, crop mode "fill".
     */
    public void loadFragmentImagePlaceholder(@NonNull Fragment fragment,
                                       String imgUrl,
                                       @NonNull ImageView imageView,
                                       int placeHolderResId,
                                       @Nullable Callback callback) {
        loadFragmentImageScaled(fragment, imgUrl, imageView, placeHolderResId,
                0, 0, "fill", callback);
    }

    /**
     * Sized bitmap load with the crop mode fixed to "fill".
     */
    public void loadBitmapSized(@NonNull Context context,
                                String imgUrl,
                                int width,
                                int height,
                                Target<Bitmap> target) {
        loadBitmapScaled(context, imgUrl, width, height, "fill", target);
    }

    /**
     * Loads a Bitmap into a target owned by the caller. It has no callback and clears nothing
     * beforehand. If the context is not alive or the URL is empty it returns without touching the
     * target, so that target is never notified.
     */
    public void loadBitmapScaled(@NonNull Context context,
                                 String imgUrl,
                                 int width,
                                 int height,
                                 String cropMode,
                                 Target<Bitmap> target) {

        if (!isContextAlive(context)) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                .into(target);
    }

    /**
     * Uses two pairs of sizes. srcWidth and srcHeight go into the URL through buildSizedUrl.
     * targetWidth and targetHeight go to a ResizeTransformation, which Glide runs on the decoded
     * image before it reaches the view.
     */
    public void loadTransformedImage(@NonNull Context context,
                                     String imgUrl,
                                     @NonNull ImageView imageView,
                                     int placeHolderResId,
                                     int srcWidth,
                                     int srcHeight,
                                     String cropMode,
                                     int targetWidth,
                                     int targetHeight,
                                     @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        clearImage(context, imageView); //清理上次内存

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(context)
                    .load(urlResolver.buildSizedUrl(imgUrl, srcWidth, srcHeight, cropMode))
                    .transform(new ResizeTransformation(targetWidth, targetHeight))
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(context)
                    .load(urlResolver.buildSizedUrl(imgUrl, srcWidth, srcHeight, cropMode))
                    .transform(new ResizeTransformation(targetWidth, targetHeight))
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * No placeholder options (id 0), source sizes 0 and 0, crop mode "fill"; only the target sizes
     * come from the caller.
     */
    public void loadTransformedImageSimple(@NonNull Context context,
                                           String imgUrl,
                                           @NonNull ImageView imageView,
                                           int targetWidth,
                                           int targetHeight,
                                           @Nullable Callback callback) {
        loadTransformedImage(context, imgUrl, imageView, 0, 0, 0, "fill",
                targetWidth, targetHeight, callback);
    }

    /**
     * Sized drawable load with the crop mode fixed to "fill".
     */
    public void loadDrawableSized(@NonNull Context context,
                                  String imgUrl,
                                  int width,
                                  int height,
                                  @Nullable BaseRequestOptions<?> options,
                                  CustomTarget<Drawable> target) {
        loadDrawableScaled(context, imgUrl, width, height, "fill", options, target);
    }

    /**
     * Drawable counterpart of loadBitmapScaled. Request options and the target come from the
     * caller, null options are skipped, and nothing is cleared first. Failed checks return
     * silently, without notifying the target.
     */
    public void loadDrawableScaled(@NonNull Context context,
                                   String imgUrl,
                                   int width,
                                   int height,
                                   String cropMode,
                                   @Nullable BaseRequestOptions<?> options,
                                   CustomTarget<Drawable> target) {

        if (!isContextAlive(context)) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .asDrawable()
                .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode));
        if (options != null) {
            requestBuilder = requestBuilder.apply(options);
        }
        requestBuilder.into(target);
    }

    /**
     * An int id cannot be empty, so only the context is checked. No placeholder options are set,
     * and Glide decodes the resource id directly.
     */
    public void loadResourceImage(@NonNull Context context,
                                  int resourceId,
                                  @NonNull ImageView imageView,
                                  @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        clearImage(context, imageView);

        Glide.with(context)
                .load(resourceId)
                .into(new DrawableCallbackTarget(imageView, callback));
    }

    /**
     * Same flow as loadImageScaled, except the path bypasses urlResolver and Glide receives the
     * string exactly as given.
     */
    public void loadPathImage(@NonNull Context context,
                              String imgPath,
                              @NonNull ImageView imageView,
                              int placeHolderResId,
                              @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "path empty"));
            }
            return;
        }

        clearImage(context, imageView); //清理上次内存

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(context)
                    .load(imgPath)
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(context)
                    .load(imgPath)
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * Path load with no placeholder options.
     */
    public void loadPathImageSimple(@NonNull Context context,
                                    String imgPath,
                                    @NonNull ImageView imageView,
                                    @Nullable Callback callback) {
        loadPathImage(context, imgPath, imageView, 0, callback);
    }

    /**
     * Fragment version of loadPathImage; the request follows the fragment's lifecycle.
     */
    public void loadFragmentPathImage(@NonNull Fragment fragment,
                                      String imgPath,
                                      @NonNull ImageView imageView,
                                      int placeHolderResId,
                                      @Nullable Callback callback) {

        if (!isContextAlive(fragment.getContext())) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "path empty"));
            }
            return;
        }

        clearFragmentImage(fragment, imageView);

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(fragment)
                    .load(imgPath)
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(fragment)
                    .load(imgPath)
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * Unlike the other image-view loaders, an empty path puts the placeholder on the view's
     * background rather than its image. Placeholder options and dontAnimate are added to one
     * builder step by step, so any combination of the two works.
     */
    public void loadFragmentPathImageAnimated(@NonNull Fragment fragment,
                                              String imgPath,
                                              @NonNull ImageView imageView,
                                              int placeHolderResId,
                                              boolean dontAnimate,
                                              @Nullable Callback callback) {

        if (!isContextAlive(fragment.getContext())) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            imageView.setBackgroundResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "path empty"));
            }
            return;
        }

        clearFragmentImage(fragment, imageView);

        RequestBuilder<Drawable> requestBuilder = Glide.with(fragment)
                .load(imgPath);
        if (placeHolderResId != 0) {
            requestBuilder = requestBuilder.apply(RequestOptions.placeholderOf(placeHolderResId).fallback(placeHolderResId).error(placeHolderResId));
        }
        if (dontAnimate) {
            // dontAnimate tells Glide not to animate the result; the flag is only applied when the
            // caller passes true.
            requestBuilder = requestBuilder.dontAnimate();
        }
        requestBuilder.into(new DrawableCallbackTarget(imageView, callback));
    }

    /**
     * Same shape as loadFragmentPathImageAnimated, but the address comes from buildResizedUrl with
     * 0 and 0, and an empty URL is reported as "url empty".
     */
    public void loadFragmentUrlImage(@NonNull Fragment fragment,
                                     String imgUrl,
                                     @NonNull ImageView imageView,
                                     int placeHolderResId,
                                     boolean dontAnimate,
                                     @Nullable Callback callback) {

        if (!isContextAlive(fragment.getContext())) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setBackgroundResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        clearFragmentImage(fragment, imageView);

        RequestBuilder<Drawable> requestBuilder = Glide.with(fragment)
                .load(urlResolver.buildResizedUrl(imgUrl, 0, 0));
        if (placeHolderResId != 0) {
            requestBuilder = requestBuilder.apply(RequestOptions.placeholderOf(placeHolderResId).fallback(placeHolderResId).error(placeHolderResId));
        }
        if (dontAnimate) {
            requestBuilder = requestBuilder.dontAnimate();
        }
        requestBuilder.into(new DrawableCallbackTarget(imageView, callback));
    }

    /**
     * The insets are fractions of the downloaded bitmap's size: top and bottom scale its height,
     * right and left its width, and each is rounded up. For a bitmap 90 wide and 30 high, top 0.25
     * gives ceil(7.5) = 8 and left 0.5 gives 45. The four values go to NinePatchFactory.create in
     * top, right, bottom, left order.
     */
    public void loadNinePatchBackgroundRatio(@NonNull Context context,
                                             String imgUrl,
                                             @NonNull View view,
                                             float top,
                                             float right,
                                             float bottom,
                                             float left,
                                             int placeHolderResId,
                                             @Nullable Callback callback) {
        fetchBitmapInto(context, imgUrl, view, placeHolderResId, callback, bitmap -> {
            NinePatchDrawable ninePatchDrawable = NinePatchFactory.create(
                    bitmap,
                    (int) Math.ceil(bitmap.getHeight() * top),
                    (int) Math.ceil(bitmap.getWidth() * right),
                    (int) Math.ceil(bitmap.getHeight() * bottom),
                    (int) Math.ceil(bitmap.getWidth() * left));
            view.setBackground(ninePatchDrawable);
        });
    }

    /**
     * The insets are passed unchanged, whatever size the bitmap turns out to be.
     */
    public void loadNinePatchBackgroundSized(@NonNull Context context,
                                             String imgUrl,
                                             @NonNull View view,
                                             int top,
                                             int right,
                                             int bottom,
                                             int left,
                                             int placeHolderResId,
                                             @Nullable Callback callback) {
        fetchBitmapInto(context, imgUrl, view, placeHolderResId, callback, bitmap -> {
            NinePatchDrawable ninePatchDrawable = NinePatchFactory.create(
                    bitmap,
                    top, right, bottom, left);
            view.setBackground(ninePatchDrawable);
        });
    }

    /**
     * Shared path for the nine-patch and rounded backgrounds. It checks the context and the URL,
     * cancels the target currently tagged on the view, and loads the resolved URL as a Bitmap into
     * a BitmapConsumerTarget that hands the result to consumer.
     */
    public final void fetchBitmapInto(@NonNull Context context,
                                      String imgUrl,
                                      @NonNull View view,
                                      int placeHolderResId,
                                      @Nullable Callback callback,
                                      Consumer<Bitmap> consumer) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            // setBackgroundResource(0) removes any background, so an empty URL with no placeholder
            // leaves the view bare.
            view.setBackgroundResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        // The clear must come before the new BitmapConsumerTarget is built. Its constructor
        // overwrites the tag, after which the old request could no longer be found.
        clearViewTarget(context, view);

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);

            Glide.with(context)
                    .asBitmap()
                    .load(urlResolver.resolveUrl(imgUrl))
                    .apply(options)
                    .into(new BitmapConsumerTarget(view, callback, consumer));
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(urlResolver.resolveUrl(imgUrl))
                    .into(new BitmapConsumerTarget(view, callback, consumer));
        }
    }

    /**
     * Every inset is half the bitmap's size, rounded up, minus one. For a bitmap 100 wide and 41
     * high, top and bottom are ceil(20.5) - 1 = 20 and left and right are 50 - 1 = 49. A 1×1
     * bitmap gets ceil(0.5) - 1 = 0 on all sides.
     */
    public void loadRoundedBackground(@NonNull Context context,
                                      String imgUrl,
                                      @NonNull View view,
                                      int placeHolderResId,
                                      @Nullable Callback callback) {
        fetchBitmapInto(context, imgUrl, view, placeHolderResId, callback, bitmap -> {
            NinePatchDrawable ninePatchDrawable = NinePatchFactory.create(
                    bitmap,
                    (int) Math.ceil(bitmap.getHeight() / 2.0f) - 1,
                    (int) Math.ceil(bitmap.getWidth() / 2.0f) - 1,
                    (int) Math.ceil(bitmap.getHeight() / 2.0f) - 1,
                    (int) Math.ceil(bitmap.getWidth() / 2.0f) - 1);
            view.setBackground(ninePatchDrawable);
        });
    }

    /**
     * Does not check the URL and does not pass it through urlResolver; the string goes straight to
     * Glide. CircleCrop is applied as the bitmap transformation, and no placeholder is set.
     */
    public void loadCircleImage(@NonNull Context context,
                                String imgUrl,
                                @NonNull ImageView imageView,
                                @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        clearImage(context, imageView);

        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop());

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(new DrawableCallbackTarget(imageView, callback));
    }

    /**
     * Uses the shared placeholderResId and the value of PixelUtils.dpToPx(120.0F) for both width
     * and height, with crop mode "fill".
     */
    public void loadAvatarImage(@NonNull Context context,
                                String imgUrl,
                                @NonNull ImageView imageView,
                                @Nullable Callback callback) {
        loadImageSized(context, imgUrl, imageView, placeholderResId, PixelUtils.dpToPx(120.0F /* dp */),
                PixelUtils.dpToPx(120.0F /* dp */), callback);
    }

    /**
     * Fetches the source at PixelUtils.dpToPx(120.0F) square with crop mode "fill", then passes 4
     * and 8 to ResizeTransformation as the target width and height.
     */
    public void loadSmallImage(@NonNull Context context,
                               String imgUrl,
                               @NonNull ImageView imageView,
                               @Nullable Callback callback) {
        loadTransformedImage(context, imgUrl, imageView, placeholderResId,
                PixelUtils.dpToPx(120.0F /* dp */), PixelUtils.dpToPx(120.0F /* dp */),
                "fill", 4, 8, callback);
    }

    /**
     * Background load with the crop mode fixed to "fill".
     */
    public void loadBackgroundSized(@NonNull Context context,
                                    String imgUrl,
                                    @NonNull View view,
                                    int placeHolderResId,
                                    int width,
                                    int height,
                                    @Nullable Callback callback) {
        loadBackgroundScaled(context, imgUrl, view, placeHolderResId, width, height, "fill", callback);
    }

    /**
     * Background counterpart of loadImageScaled. It clears the view's tagged target rather than an
     * image request, and loads into a ViewBackgroundTarget, which sets the result as the
     * background.
     */
    public void loadBackgroundScaled(@NonNull Context context,
                                     String imgUrl,
                                     @NonNull View view,
                                     int placeHolderResId,
                                     int width,
                                     int height,
                                     String cropMode,
                                     @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            // An empty URL puts the placeholder on the background; with id 0 the background is
            // removed.
            view.setBackgroundResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        clearViewTarget(context, view);

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(context)
                    .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                    .apply(options)
                    .into(new ViewBackgroundTarget(view, callback));
        } else {
            Glide.with(context)
                    .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode))
                    .into(new ViewBackgroundTarget(view, callback));
        }
    }

    /**
     * Passes 0 for both sizes.
     */
    public void loadBackgroundSimple(@NonNull Context context,
                                     String imgUrl,
                                     @NonNull View view,
                                     int placeHolderResId,
                                     @Nullable Callback callback) {
        loadBackgroundSized(context, imgUrl, view, placeHolderResId, 0, 0, callback);
    }

    /**
     * Loads a resource id as the background. There is no emptiness check and there are no
     * placeholder options.
     */
    public void loadResourceBackground(@NonNull Context context,
                                       int resourceId,
                                       @NonNull View view,
                                       @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        clearViewTarget(context, view);

        Glide.with(context)
                .load(resourceId)
                .into(new ViewBackgroundTarget(view, callback));
    }

    /**
     * Same flow as loadImageScaled, but the address comes from buildEncodedUrl and takes no size
     * or crop mode.
     */
    public void loadEncodedImage(@NonNull Context context,
                                 String imgUrl,
                                 @NonNull ImageView imageView,
                                 int placeHolderResId,
                                 @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeHolderResId);
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return;
        }

        clearImage(context, imageView); //清理上次内存

        if (placeHolderResId != 0) {
            RequestOptions options = RequestOptions
                    .placeholderOf(placeHolderResId)
                    .fallback(placeHolderResId)
                    .error(placeHolderResId);
            Glide.with(context)
                    .load(urlResolver.buildEncodedUrl(imgUrl))
                    .apply(options)
                    .into(new DrawableCallbackTarget(imageView, callback));
        } else {
            Glide.with(context)
                    .load(urlResolver.buildEncodedUrl(imgUrl))
                    .into(new DrawableCallbackTarget(imageView, callback));
        }
    }

    /**
     * Bitmap counterpart of loadEncodedImage, using the caller's target. Failed checks return
     * silently, without notifying the target.
     */
    public void loadEncodedBitmap(@NonNull Context context,
                                  String imgUrl,
                                  CustomTarget<Bitmap> target) {

        if (!isContextAlive(context)) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(urlResolver.buildEncodedUrl(imgUrl))
                .into(target);
    }

    /**
     * asGif makes Glide decode the resource as an animated GifDrawable. GifCallbackTarget then
     * puts it on the view and reports the result.
     */
    public void loadGifResource(@NonNull Context context,
                                int resourceId,
                                @NonNull ImageView imageView,
                                @Nullable Callback callback) {

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return;
        }

        clearImage(context, imageView);

        Glide.with(context)
                .asGif()
                .load(resourceId)
                .into(new GifCallbackTarget(imageView, callback));
    }

    /**
     * Calls the fragment's RequestManager onStop, which pauses its requests until Glide's
     * lifecycle tracking calls onStart again.
     */
    public void pauseFragmentLoads(@NonNull Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * 清理tag资源
     */
    public void clearViewTarget(@Nullable Context context,
                                @NonNull View view) {

        // Accepts a null context; isContextAlive returns false for it and nothing happens.
        if (!isContextAlive(context)) {
            return;
        }

        Object target = view.getTag(UikitResources.Id.uikit_image_util_view_tag_custom_target);
        // The instanceof check skips a missing tag and any other object stored under the same id.
        if (target instanceof Target) {
            // Clearing calls onLoadCleared on ViewBackgroundTarget and BitmapConsumerTarget, which
            // reset the background and remove the tag.
            Glide.with(context).clear((Target<?>)target);
        }
    }

    /**
     * 带上下文,清理
     */
    public void clearImage(@NonNull Context context,
                           @NonNull ImageView imageView) {

        if (!isContextAlive(context)) {
            return;
        }

        // Glide finds the request through the ImageView itself, so no tag is needed here.
        Glide.with(context).clear(imageView);
    }

    /**
     * 带上下文fragment,清理
     */
    public void clearFragmentImage(@NonNull Fragment fragment, @NonNull ImageView imageView) {
        if (!isContextAlive(fragment.getContext())) {
            return;
        }

        // Fragment version of clearImage.
        Glide.with(fragment).clear(imageView);
    }

    /**
     * 清理缓存
     */
    public void clearMemoryCache(@NonNull Context context) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * A drawable that is also a Glide Target. It can be placed anywhere a Drawable fits, and it
     * swaps its wrapped drawable as the load moves from placeholder to result or error.
     * DrawableWrapper needs API 23, hence the RequiresApi annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class RequestDrawable extends DrawableWrapper implements Target<Drawable> {

        @Nullable
        public Request request;

        public RequestDrawable(@Nullable Drawable drawable) {
            super(drawable);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            setDrawable(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            setDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            setDrawable(errorDrawable);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            setDrawable(placeholder);
        }

        @Override
        public final void getSize(@NonNull SizeReadyCallback cb) {
            // Answers at once with SIZE_ORIGINAL, so Glide never waits for a layout and does not
            // scale the image to any view.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }

        @Override
        public final void removeCallback(@NonNull SizeReadyCallback cb) {
        }

        @Nullable
        @Override
        public final Request getRequest() {
            return request;
        }

        @Override
        public final void setRequest(@Nullable Request request) {
            // Glide stores the running request here and reads it back when it clears this target
            // or loads into it again.
            this.request = request;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    }

    /**
     * Adds the Callback reports on top of RequestDrawable, the same way DrawableCallbackTarget
     * does for image views.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class CallbackRequestDrawable extends RequestDrawable {

        @Nullable
        public final ImageLoader.Callback callback;

        public CallbackRequestDrawable(@Nullable Drawable drawable, @Nullable ImageLoader.Callback callback) {
            super(drawable);
            this.callback = callback;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            super.onResourceReady(resource, transition);
            if (callback != null) {
                ImageLoader.Callback.notifySuccess(callback);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (callback != null) {
                ImageLoader.Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "glide load failed."));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public RequestDrawable loadRequestDrawable(@NonNull Context context,
                                               String imgUrl,
                                               int placeHolderResId,
                                               int width,
                                               int height,
                                               @Nullable ImageLoader.Callback callback) {
        return loadRequestDrawableScaled(context, imgUrl, placeHolderResId, width, height, "fill", callback);
    }

    /**
     * Returns a drawable immediately; Glide later fills it in through the Target methods. Because
     * it is returned even when the checks fail, callers always get a non-null object, which shows
     * the placeholder or nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public RequestDrawable loadRequestDrawableScaled(@NonNull Context context,
                                                     String imgUrl,
                                                     int placeHolderResId,
                                                     int width,
                                                     int height,
                                                     String cropMode,
                                                     @Nullable Callback callback) {
        CallbackRequestDrawable requestDrawable;
        // Built before the checks so every exit can return it. With id 0 it wraps null until a
        // result arrives; otherwise it starts with the drawable from ResourceUtils.getDrawable.
        if (placeHolderResId == 0) {
            requestDrawable = new CallbackRequestDrawable(null, callback);
        } else {
            requestDrawable = new CallbackRequestDrawable(ResourceUtils.getDrawable(placeHolderResId), callback);
        }

        if (!isContextAlive(context)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "Context invalid."));
            }
            return requestDrawable;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            if (callback != null) {
                Callback.notifyError(callback, new LoadException(LoadException.DEFAULT_CODE, "url empty"));
            }
            return requestDrawable;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .asDrawable()
                .load(urlResolver.buildSizedUrl(imgUrl, width, height, cropMode));
        if (placeHolderResId != 0) {
            requestBuilder = requestBuilder.apply(RequestOptions.placeholderOf(placeHolderResId).fallback(placeHolderResId).error(placeHolderResId));
        }
        // This call only starts the request; the drawable's contents change later, when the
        // request completes.
        requestBuilder.into(requestDrawable);

        return requestDrawable;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public RequestDrawable loadRequestDrawableSimple(@NonNull Context context,
                                               String imgUrl,
                                               int placeHolderResId,
                                               @Nullable Callback callback) {
        // Passes 0 for both sizes; the crop mode becomes "fill" through loadRequestDrawable.
        return loadRequestDrawable(context, imgUrl, placeHolderResId, 0, 0, callback);
    }

    /**
     * 加载本地gif图片
     * @param resPath assets文件路径
     * @param repeatCount 循环次数
     */
    public void loadGifFromAssets(String resPath,
                                  @NonNull GifImageView imageView,
                                  int repeatCount,
                                  @Nullable LoopListener loopListener) {

        // Stays null if opening the asset fails.
        pl.droidsonroids.gif.GifDrawable gifFromAssets = null;
        try {
            gifFromAssets = new pl.droidsonroids.gif.GifDrawable(Utils.getApp().getAssets(), resPath);
        } catch (IOException e) {
            // The exception is only logged. playGif still runs with null, which calls onFinished
            // at once, so the listener hears about the failure.
            CommonUtils.printError(e);
        }
        playGif(gifFromAssets, imageView, repeatCount, loopListener);
    }

    /**
     * 加载本地gif图片
     * @param repeatCount 循环次数
     */
    public void loadGifFromFile(String filePath,
                                @NonNull GifImageView imageView,
                                int repeatCount,
                                @Nullable LoopListener loopListener) {

        // Stays null if the file cannot be opened.
        pl.droidsonroids.gif.GifDrawable gifFromFilePath = null;
        try {
            gifFromFilePath = new pl.droidsonroids.gif.GifDrawable(filePath);
        } catch (IOException e) {
            CommonUtils.printError(e);
        }
        playGif(gifFromFilePath, imageView, repeatCount, loopListener);
    }

    /**
     * Plays an already-built GIF on the view and reports through loopListener. It calls onFinished
     * immediately when gifDrawable is null, or when the last requested loop index is reported.
     */
    public final void playGif(pl.droidsonroids.gif.GifDrawable gifDrawable,
                              @NonNull GifImageView imageView,
                              int repeatCount,
                              @Nullable LoopListener loopListener) {
        // The view is emptied first, so a failed decode leaves it blank instead of still showing
        // the previous GIF.
        imageView.setImageDrawable(null);
        if (gifDrawable == null) {
            if (loopListener != null) {
                loopListener.onFinished();
            }
            return;
        }
        imageView.setImageDrawable(gifDrawable);
        // The listener is attached only when repeatCount is positive and a listener was given.
        // With repeatCount 3 it fires when the reported loop index equals 2. With 0 or less,
        // onFinished is never called for a decoded GIF.
        if (repeatCount > 0 && loopListener != null) {
            gifDrawable.addAnimationListener(loopIndex -> {
                if (loopIndex == repeatCount - 1) {
                    loopListener.onFinished();
                }
            });
        }
        // Playback starts before the loop count is set; repeatCount is passed to setLoopCount
        // unchanged.
        gifDrawable.start();
        gifDrawable.setLoopCount(repeatCount);
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    /**
     * 保证context真实有效
     */
    public final boolean isContextAlive(Context context) {
        // A null context counts as dead. This is how every load method handles a detached
        // fragment.
        if (context == null) {
            return false;
        }

        // Activity is checked first because an Activity is itself a ContextWrapper. Only the
        // wrapper's direct base is inspected. A context wrapped twice around an Activity, or any
        // context with no Activity behind it, counts as alive.
        if (context instanceof Activity) {
            return !isActivityDead((Activity)context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() != null && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityDead((Activity)((ContextWrapper) context).getBaseContext());
            }
        }

        return true;
    }

    /**
     * A null activity counts as dead. Otherwise the activity is dead once it is finishing or
     * already destroyed.
     */
    public static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }

        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Told by playGif when playback is over, or at once when there was nothing to play.
     */
    public interface LoopListener {
        void onFinished();
    }

}
