/*
 * Collects a feedback report and posts it through MoLiaoManager. The report has a category from a
 * radio group, text truncated at 300 characters, up to six picked images and an optional contact.
 * On success it opens the default home screen and finishes. The text watcher keeps the character
 * counter and the submit button's enabled state in step with the report. The image adapter is
 * handed requestStoragePermission as its callback, and a granted permission leads to the image
 * picker. Picked images are appended to the adapter's list, which both the preview click handler
 * and submit read back.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.view.FlowRadioGroup;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.MediaResource;
import com.tormeria.FeedbackClickListener;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PermissionRequester;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.tormeria.PermissionRequest;
import com.tormeria.LifecycleProvider;
import com.tormeria.TransitionOptions;
import com.tormeria.Navigator;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.ImagePicker;
import com.tormeria.FeedbackImageAdapter;
import com.tormeria.StringUtils5;
import com.tormeria.SchedulerProvider;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BasicActivity {
    public ButtonView submitButton;
    public CustomActionBar actionBar;
    public FlowRadioGroup typeGroup;
    public EditText reportEdit;
    public TextView countText;
    public RecyclerView recyclerView;
    public FeedbackImageAdapter adapter;
    public EditText contactEdit;
    /**
     * Also the adapter's max count; openImagePicker requests only the free slots, so with 4 images
     * already shown it asks for 6 - 4 = 2.
     */
    public final int maxImages = 6;
    /**
     * Used only as the counter's denominator; afterTextChanged truncates with a literal 300, so
     * the two must change together.
     */
    public final int maxLength = 300;

    /**
     * Zero-based index of the checked button rb_1..rb_9; it stays 0 until the group reports a
     * change, so a report sent without touching the group carries type 0.
     */
    public int selectedType = 0;

    /**
     * Builds the upload list before validating, then rejects trimmed report text under 5
     * characters or a trimmed contact over 20. sources stays null, not an empty list, when no
     * image is picked, and contact may be an empty string.
     */
    public static void submit(FeedbackActivity activity, View v) {
        List<LocalMedia> selectedImages = activity.adapter.getData();
        List<MediaResource> sources = null;
        if (!selectedImages.isEmpty()) {
            sources = new ArrayList<>();
            for (LocalMedia i : selectedImages) {
                String input = i.getRealPath();
                // The real path wins when present, otherwise the plain path is used.
                if (TextUtils.isEmpty(input)) input = i.getPath();
                sources.add(new MediaResource(input, i.getFileName()));
            }
        }
        if (activity.reportEdit.getText().toString().trim().length()<5) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_feedback_toasty_num2);
            return;
        }
        String contact =   activity.contactEdit.getText().toString().trim();
        if (contact.length() > 20) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_feedback_toasty_num);
            return;
        }
        // The report is read and trimmed again here, so leading and trailing whitespace is not
        // posted.
        activity.submitFeedback(activity.selectedType, activity.reportEdit.getText().toString().trim(), sources, contact);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_feedback;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedState) {
        super.initBeforeView(savedState);
        // Registration with the ImagePicker happens before any view exists, ahead of any later
        // pick call.
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedState) {
        super.onViewCreated(savedState);
        // KeyboardUtils.fixAndroidBug5497 runs before the views are looked up in initViewOrEvent.
        KeyboardUtils.fixAndroidBug5497(this);
        initViewOrEvent();
    }

    private void initViewOrEvent() {
        actionBar = findViewById(R.id.actionbar);
        submitButton = findViewById(R.id.btn_next);
        typeGroup = findViewById(R.id.rg_all);
        reportEdit = findViewById(R.id.et_report);
        countText = findViewById(R.id.tv_et_num);
        recyclerView = findViewById(R.id.recycler);
        contactEdit = findViewById(R.id.et_user_contact);
        actionBar.setStyle(getString(R.string.app_mine_customer_feedback));
        // Starts disabled; only updateSubmitButton, run from the text watcher, enables it once the
        // trimmed report is non-empty, so a 1 to 4 character report can be tapped and is then
        // rejected in submit.
        submitButton.setEnabled(false);
        initRecyclerView();
        // Reads the checked id from the group rather than the callback argument; an id outside
        // rb_1..rb_9 leaves selectedType unchanged.
        typeGroup.setOnCheckedChangeListener((group, id) -> {
            int checkedId = group.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_1) {
                selectedType = 0;
            } else if (checkedId == R.id.rb_2) {
                selectedType = 1;
            } else if (checkedId == R.id.rb_3) {
                selectedType = 2;
            } else if (checkedId == R.id.rb_4) {
                selectedType = 3;
            } else if (checkedId == R.id.rb_5) {
                selectedType = 4;
            } else if (checkedId == R.id.rb_6) {
                selectedType = 5;
            } else if (checkedId == R.id.rb_7) {
                selectedType = 6;
            } else if (checkedId == R.id.rb_8) {
                selectedType = 7;
            } else if (checkedId == R.id.rb_9) {
                selectedType = 8;
            }
        });
        submitButton.setOnClickListener(new FeedbackClickListener(this));
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting inside afterTextChanged fires the watcher again; that second pass finds
                // 300 characters and only refreshes the counter and button.
                if (editable.length() > 300)
                    editable.delete(300, editable.length());
                int length = editable.length();
                // For example, a 12-character report shows 12/300.
                countText.setText(StringFormatter.format("%d/%d", length, maxLength));
                updateSubmitButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void initRecyclerView() {
        int space = PixelUtils.dpToPx(8f);
        // The same 3 columns appear in the spacing decoration and the cell-size calculation below,
        // so all three must change together.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        recyclerView.setItemAnimator(null);
        // The width is only known after layout, so the cell size is set on the first global layout
        // where the list is shown, and the listener then removes itself. With a 1000 px width and
        // an 8 dp gap of 24 px, each cell is (1000 - 48) / 3 = 317 px after integer division.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.isShown()) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // three columns share the measured width minus the gaps between them
                    adapter.setImageSize((recyclerView.getWidth() - space * (3 - 1)) / 3);
                }
            }
        });
        // adapter is assigned in the same call, before the layout pass the listener waits for, so
        // onGlobalLayout finds it set.
        adapter = new FeedbackImageAdapter(this, this::requestStoragePermission);
        adapter.setAddImageResource(R.mipmap.app_mine_feed_back_add_image_bg_icon);
        adapter.setAddTextResource(0);
        adapter.setAddText("");
        adapter.setMaxCount(maxImages);
        recyclerView.setAdapter(adapter);
        // Opens a preview of every picked image starting at the tapped position; nothing happens
        // when the list is empty or no signed-in user exists, since the user id goes into the
        // preview arguments.
        adapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = adapter.getData();
            if (!data.isEmpty()) {
                TUser userInfoModel = SelfUserManager.getInstance().getSelfUser();
                if (userInfoModel != null) {
                    List<HeartImageAndVideoBean> heartImageAndVideoBeans = new ArrayList<>(data.size());
                    for (int index = 0; index < data.size(); index++) {
                        LocalMedia media = data.get(index);
                        HeartImageAndVideoBean heartImageAndVideoBean = new HeartImageAndVideoBean();
                        // Uses the cut path when cut but not compressed, the compressed path
                        // whenever compressed, and the original path otherwise; a cut and
                        // compressed image gives getCompressPath().
                        heartImageAndVideoBean.setImageUrl(media.isCut() && !media.isCompressed() ? media.getCutPath() : media.isCompressed() || media.isCut() && media.isCompressed() ? media.getCompressPath() : media.getPath());
                        heartImageAndVideoBean.setLocal(true);
                        heartImageAndVideoBean.setMediaType(1);
                        // The rect stays empty when the item's holder or its fiv view is not laid
                        // out, for example when scrolled off screen; otherwise it gets the
                        // on-screen bounds passed as the preview's source rectangle.
                        Rect mRect = new Rect();
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(index);
                        if (vh != null) {
                            View itemView = vh.itemView;
                            if (itemView != null) {
                                View viewById = itemView.findViewById(R.id.fiv);
                                if (viewById != null) {
                                    viewById.getGlobalVisibleRect(mRect);
                                }
                            }
                        }
                        heartImageAndVideoBean.setSourceRect(mRect);
                        heartImageAndVideoBeans.add(heartImageAndVideoBean);
                    }
                    PhotoPreviewBuilder builder = PhotoPreviewBuilder.from(FeedbackActivity.this);
                    builder = builder.to(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(userInfoModel.getUserId(), false, false));
                    builder.setData(heartImageAndVideoBeans).setUserFragment(PhotoPreviewFragment.class).setCurrentIndex(position).setSingleFling(true).setDrag(true).setFullscreen(false).start(TransitionOptions.create());
                }
            }
        });
    }

    /**
     * Checks only that the trimmed report is non-empty; the 5-character minimum and contact limit
     * are enforced in submit.
     */
    public final void updateSubmitButton() {
        if (!StringUtils5.isEmpty(reportEdit.getText().toString().trim())) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.app_new_btn_bg);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.app_new_btn_bg_gray);
        }
    }

    public final void submitFeedback(int type, String content, @androidx.annotation.Nullable List<MediaResource> sources, @androidx.annotation.Nullable String contact) {
        // Results are observed on the main thread and bound through AutoDisposeHelper to this
        // activity's lifecycle provider. Failures go to ErrorHandler.handleError and leave the
        // activity open.
        MoLiaoManager.getInstance().postFeedback(type, content, sources, contact)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(result -> {
                    Navigator.getInstance().openHomeDefault(FeedbackActivity.this);
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_feedback_success);
                    FeedbackActivity.this.finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    public void requestStoragePermission() {
        // A grant opens the picker and a denial shows an error toast; errors are only printed. The
        // subscription is disposed at ON_DESTROY.
        ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("STORAGE", true, false))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(accepted -> {
                    if (accepted) {
                        openImagePicker();
                    } else {
                        XToastUtils.error("请赋予权限后操作~");
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void openImagePicker() {
        // The loading dialog is dismissed in doFinally, which runs whether the pick succeeds,
        // fails or is disposed.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        ServiceLocator.getInstance(ImagePicker.class).with(this)
                .pick(maxImages - adapter.getData().size())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((List<LocalMedia> selectedImages) -> {
                    // An empty selection leaves the list and the grid untouched.
                    if (selectedImages.isEmpty()) {
                        return;
                    }
                    List<LocalMedia> newMediaList = adapter.getData();
                    // Appends to the list from getData and sets it back, so earlier images keep
                    // their positions and new ones follow; a full notify redraws the grid.
                    newMediaList.addAll(selectedImages);
                    adapter.setData(newMediaList);
                    adapter.notifyDataSetChanged();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }
}
