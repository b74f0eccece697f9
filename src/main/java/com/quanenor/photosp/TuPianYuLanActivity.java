/*
 * initBeforeView reads the builder's extras into public fields. onViewCreated then finds or adds
 * the pager and fills it with pages. onPageSelected keeps currentIndex and the dots in step as the
 * user swipes. createFragment and updateDots read the fields that initBeforeView sets, so it must
 * run first. The current page survives recreation through onSaveInstanceState.
 */
package com.quanenor.photosp;

import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanenor.photosp.enitity.IThumbViewInfo;

import java.util.ArrayList;

/**
 * The picture preview: the pictures given by PhotoPreviewBuilder in a pager, one fragment of the
 * given class each, starting at the given one, with page dots when asked. Subclasses add their own
 * layout around the pager (@id/viewPager) and controls.
 */
public class TuPianYuLanActivity extends BasicActivity implements ViewPager.OnPageChangeListener {

    /**
     * Starts empty, so the adapter reports zero pages when no images extra was given.
     */
    public ArrayList<IThumbViewInfo> imageList = new ArrayList<>();
    public int currentIndex;
    @Nullable
    public Class<?> fragmentClass;
    public boolean singleFling;
    public boolean drag;
    public boolean showIndicator;
    @Nullable
    public ViewPager viewPager;

    /** The theme used when the preview is full screen; 0 keeps the activity's theme. */
    public int getFullScreenTheme() {
        return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // An activity started without extras still gets defaults: no images, index 0 and every
        // flag false.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ArrayList<IThumbViewInfo> images = extras.getParcelableArrayList(PhotoPreviewBuilder.KEY_IMAGES);
        if (images != null) {
            imageList = images;
        }
        // After recreation the saved index wins over the launch index, so for example a rotation
        // keeps the page the user had reached.
        currentIndex = savedInstanceState != null ? savedInstanceState.getInt(PhotoPreviewBuilder.KEY_POSITION)
                : extras.getInt(PhotoPreviewBuilder.KEY_POSITION);
        // Null when the builder never set a fragment class; createFragment then uses
        // PhotoPreviewFragment.
        fragmentClass = (Class<?>) extras.getSerializable(PhotoPreviewBuilder.KEY_FRAGMENT);
        singleFling = extras.getBoolean(PhotoPreviewBuilder.KEY_SINGLE_FLING);
        drag = extras.getBoolean(PhotoPreviewBuilder.KEY_DRAG);
        showIndicator = extras.getBoolean(PhotoPreviewBuilder.KEY_SHOW_INDICATOR);
        // Both conditions are needed. The fullscreen flag alone does nothing while
        // getFullScreenTheme returns the default 0.
        if (extras.getBoolean(PhotoPreviewBuilder.KEY_FULLSCREEN) && getFullScreenTheme() != 0) {
            setTheme(getFullScreenTheme());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page shown now, which onPageSelected keeps up to date.
        outState.putInt(PhotoPreviewBuilder.KEY_POSITION, currentIndex);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // A subclass layout may supply the pager. Otherwise one is created and inserted at index 0
        // of the content frame, so views already there draw on top of it.
        viewPager = findViewById(R.id.viewPager);
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            // FragmentStatePagerAdapter adds its pages to the container by id, so a pager without
            // an id cannot host the fragments.
            viewPager.setId(R.id.viewPager);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(viewPager, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The state adapter destroys off-screen fragments and keeps only their saved state, and
        // only the current page is resumed. A long list therefore does not keep every picture's
        // fragment alive.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment for the position; the adapter asks for one only when it
                // holds no fragment there.
                return createFragment(imageList.get(position));
            }

            @Override
            public int getCount() {
                return imageList.size();
            }
        });
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex, false);
        // Needed for the first draw: when currentIndex is 0 the pager is already on that item, so
        // no page-selected call follows setCurrentItem.
        updateDots();
    }

    /** A fragment of the builder's class showing the picture. */
    public Fragment createFragment(IThumbViewInfo info) {
        Fragment fragment;
        try {
            // Needs a no-argument constructor that can be reached from here. Any reflective
            // failure becomes an IllegalStateException, and the page cannot be shown.
            fragment = (Fragment) (fragmentClass != null ? fragmentClass : com.tormeria.PhotoPreviewFragment.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        // Each page gets only its picture and the two gesture flags; no other builder extra is
        // forwarded.
        args.putParcelable(com.tormeria.PhotoPreviewFragment.KEY_INFO, info);
        args.putBoolean(PhotoPreviewBuilder.KEY_SINGLE_FLING, singleFling);
        args.putBoolean(PhotoPreviewBuilder.KEY_DRAG, drag);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page dots, one per picture, the current one opaque. */
    public final void updateDots() {
        // Layouts without @id/ltAddDot get no dots and no error.
        ViewGroup dots = findViewById(R.id.ltAddDot);
        if (dots == null) {
            return;
        }
        // Cleared first, so each call rebuilds the row from scratch and a hidden indicator leaves
        // it empty.
        dots.removeAllViews();
        if (!showIndicator || imageList.size() < 2) {
            return;
        }
        // 6dp in pixels. For example, density 3 gives 18px dots with a 9px margin on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageList.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundColor(0xFFFFFFFF);
            // The selected dot is opaque and the others sit at 40%; only these alphas change from
            // one call to the next.
            dot.setAlpha(i == currentIndex ? 1f : 0.4f);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dots.addView(dot, lp);
        }
    }

    /** Closes the preview with a fade. */
    public void transformOut() {
        finish();
        // Called after finish, so the platform fade replaces the default close animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back closes through transformOut, so the fade also applies to Back, and an override of
        // transformOut covers both ways out.
        transformOut();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the saved index and the opaque dot on the page now shown.
        currentIndex = position;
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
