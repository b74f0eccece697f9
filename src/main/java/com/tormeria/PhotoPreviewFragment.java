package com.tormeria;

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
import com.quanenor.photosp.GPVideoPlayerActivity;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.quanenor.photosp.TuPianYuLanActivity;
import com.quanenor.photosp.enitity.IThumbViewInfo;

/**
 * One page of the picture preview: the picture, with a spinner while it loads. A tap plays the
 * video of a video item, or closes the preview when single-tap closing is on.
 */
public class PhotoPreviewFragment extends Fragment {
    public static final String KEY_INFO = "key_item";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ImageView photoView = new ImageView(requireContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar loading = new ProgressBar(requireContext());
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        IThumbViewInfo info = args.getParcelable(KEY_INFO);
        boolean singleFling = args.getBoolean(PhotoPreviewBuilder.KEY_SINGLE_FLING);
        FrameLayout root = (FrameLayout) view;
        ImageView photoView = (ImageView) root.getChildAt(0);
        View loading = root.getChildAt(1);
        if (info != null) {
            Glide.with(this).load(info.getUrl()).into(photoView);
        }
        loading.setVisibility(View.GONE);
        photoView.setOnClickListener(v -> {
            if (info != null && !TextUtils.isEmpty(info.getVideoUrl())) {
                GPVideoPlayerActivity.launch(requireContext(), info.getVideoUrl());
            } else if (singleFling && getActivity() instanceof TuPianYuLanActivity) {
                ((TuPianYuLanActivity) getActivity()).transformOut();
            }
        });
    }
}
