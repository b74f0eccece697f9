/*
 * Builds each preview page in code, lets initView bind the fields, then loads the item from the
 * arguments into imageView with Glide and forwards the load result to mySimpleTarget. A subclass
 * can override initView to bind its own views, but it must set imageView and loading, because both
 * are used right after the call returns. The tap listener chooses between playing the video and
 * closing the preview.
 */
package com.tormeria;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lychat.love.R;
import com.quanenor.photosp.GPVideoPlayerActivity;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.quanenor.photosp.TuPianYuLanActivity;
import com.quanenor.photosp.enitity.IThumbViewInfo;
import com.quanenor.photosp.loader.MySimpleTarget;

/**
 * One page of the picture preview: the picture, with a spinner while it loads. A tap plays the
 * video of a video item, or closes the preview when single-tap closing is on.
 */
public class PhotoPreviewFragment extends Fragment {
    public static final String KEY_INFO = "key_item";

    /** The picture, its spinner and, in layouts that have one, the play button of a video item. */
    public ImageView imageView;
    public View loading;
    public View btnVideo;
    /** Told how loading the picture ended; a subclass sets it in initView. */
    public MySimpleTarget mySimpleTarget;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These ids are the ones the default initView looks up; this layout has no btnVideo view,
        // so btnVideo stays null unless a subclass layout supplies one.
        FrameLayout root = new FrameLayout(requireContext());
        ImageView photoView = new ImageView(requireContext());
        photoView.setId(R.id.photoView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar loading = new ProgressBar(requireContext());
        loading.setId(R.id.loading);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // Null when the arguments hold no item under KEY_INFO; then nothing is loaded and a tap
        // can only close the preview.
        IThumbViewInfo info = getBeanViewInfo();
        boolean singleFling = args.getBoolean(PhotoPreviewBuilder.KEY_SINGLE_FLING);
        // Must run before the Glide call and the listeners below, which read imageView and
        // loading.
        initView(view);
        if (info != null) {
            // Glide.with(this) ties the request to this fragment's lifecycle; both callbacks call
            // super first, so imageView already shows the result before mySimpleTarget is told.
            Glide.with(this).load(info.getUrl()).into(new DrawableImageViewTarget(imageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (mySimpleTarget != null) {
                        mySimpleTarget.onResourceReady();
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (mySimpleTarget != null) {
                        mySimpleTarget.onLoadFailed(errorDrawable);
                    }
                }
            });
        }
        loading.setVisibility(View.GONE);
        imageView.setOnClickListener(v -> {
            // A non-empty video URL takes priority, so such an item always opens the player even
            // with single-tap closing on; the instanceof test also fails when getActivity returns
            // null.
            if (info != null && !TextUtils.isEmpty(info.getVideoUrl())) {
                GPVideoPlayerActivity.launch(requireContext(), info.getVideoUrl());
            } else if (singleFling && getActivity() instanceof TuPianYuLanActivity) {
                ((TuPianYuLanActivity) getActivity()).transformOut();
            }
        });
    }

    /** Finds the picture, spinner and play button in the page's view. */
    public void initView(View view) {
        imageView = view.findViewById(R.id.photoView);
        loading = view.findViewById(R.id.loading);
        btnVideo = view.findViewById(R.id.btnVideo);
    }

    /** The picture this page shows. */
    public IThumbViewInfo getBeanViewInfo() {
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key yields null.
        return requireArguments().getParcelable(KEY_INFO);
    }
}
