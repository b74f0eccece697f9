/*
 * Report screen for a user. The reporter picks a reason from a radio group or a category dialog,
 * writes a description capped at 200 characters and may attach up to three images. The target user
 * id and an optional preselected reason index arrive as extras and are saved back on recreation.
 * Submit stays disabled until a reason is chosen. On tap, the reason and trimmed text are checked,
 * the adapter's images are converted to MediaResource, and everything is sent through
 * UserInfoService while a loading dialog shows. Images are added through a storage permission
 * check and the image picker. Tapping one opens CustomTuPianYuLanActivity with its like, heartbeat
 * and album controls turned off.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.view.FlowRadioGroup;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.MediaAdapter;
import com.tormeria.ImagePicker;
import com.tormeria.ListDialog;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaConverter;
import com.tormeria.MediaResource;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.tormeria.TransitionOptions;
import com.tormeria.UserInfoService;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.quanenor.photosp.enitity.IThumbViewInfo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.linkage.view.LinkageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 举报页面
 */
public class JuBaoAct extends BasicActivity {

    public static final String className = JuBaoAct.class.getName();

    /**
     * Hard limit on the description. afterTextChanged trims input past it, and the counter shows
     * the current length over this value.
     */
    public static final int MAX_CONTENT_LENGTH = 200;

    public static final String userIdKey = className + ".userId";

    /**
     * Key for the reason index; -1 means no radio button is preselected.
     */
    public static final String indexKey = className + ".index";

    public CustomActionBar actionBar;

    public RecyclerView recycler;

    public FlowRadioGroup reasonGroup;

    public ButtonView submitButton;

    public TextView wordCountText;

    public EditText reportInput;

    public LinkageTextView categoryText;

    public MediaAdapter adapter;

    /**
     * Sets the grid column count, the adapter's limit and how many more images the picker may
     * return.
     */
    public final int maxSelectCount = 3;

    /**
     * Reason text sent with the report. While it is null or empty, the submit checks stop at the
     * first step.
     */
    public String selectedReason;

    public long userId;

    public int index;

    /**
     * Trimmed description taken when submit is tapped.
     */
    public String content;

    @Override
    public int getLayoutId() {
        return R.layout.act_jubao;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        userId = args.getLong(userIdKey);
        index = args.getInt(indexKey);
        // Registers the activity with ImagePicker before any view exists, ahead of the from(this)
        // call the add tile makes later.
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(userIdKey, userId);
        outState.putInt(indexKey, index);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        recycler = findViewById(R.id.recycler);
        reasonGroup = findViewById(R.id.rg_all);
        submitButton = findViewById(R.id.btn_next);
        reportInput = findViewById(R.id.et_report);
        wordCountText = findViewById(R.id.tv_et_num);
        categoryText = findViewById(R.id.jubaoleibie);
        // The category dialog offers a fixed list of nine types and hands the choice to
        // ReportSelectListener.
        categoryText.setOnClickListener(view -> {
            // 举报类型
            String[] types = new String[]{"色情低俗", "政治造谣", "广告", "谩骂侮辱", "诈骗欺诈",
                    "恐怖暴力", "宗教迷信", "查看微信", "其他"};
            new ListDialog.DialogBuilder(this)
                    .setItems("举报类型", types, new ReportSelectListener(this))
                    .show();
        });
        // Disabled until a reason is checked, either by the user or by the preselection below.
        submitButton.setEnabled(false);
        actionBar.setStyle(getString(R.string.app_user_report_title));
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The reason is the checked button's visible label, so the text sent with the report
            // follows the layout strings.
            RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
            selectedReason = (String) radioButton.getText();
            submitButton.setEnabled(true);
        });
        // Only eight buttons exist, so a passed index must be -1 or 0 to 7. Checking one fires the
        // listener above, which enables submit.
        int[] ids = new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6,
                R.id.rb_7, R.id.rb_8};
        if (index != -1) {
            reasonGroup.check(ids[index]);
        }
        reportInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from s runs afterTextChanged again with the trimmed text, which then
                // passes this check. Pasting 250 characters, for example, keeps the first 200 and
                // the counter reads 200/200.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    s.delete(MAX_CONTENT_LENGTH, s.length());
                }
                int length = s.length();
                wordCountText.setText(length + "/" + MAX_CONTENT_LENGTH);
            }
        });
        // 初始化图片选择器
        initImageGrid();
        // 提交
        submitButton.setOnClickListener(v -> {
            // Checks run in order: a reason, then non-empty trimmed text, then at least 10
            // characters. For example, "  abc  " trims to "abc", length 3, and stops at the third
            // check with a toast.
            if (StringUtils5.isEmpty(selectedReason)) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_user_report_type_selection);
                return;
            }
            content = reportInput.getText().toString().trim();
            if (StringUtils5.isEmpty(content)) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_user_report_reason);
                return;
            }
            if (content.length() < 10) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_user_report_context);
                return;
            }
            // Disabled while the request is in flight so a second tap cannot send it again. The
            // error path turns it back on; the success path closes the screen.
            submitButton.setEnabled(false);
            List<MediaResource> imageList = new ArrayList<>(adapter.getData().size());
            for (LocalMedia localMedia : adapter.getData()) {
                imageList.add(MediaConverter.convert(localMedia));
            }
            ServiceLocator.getInstance(LoadingDialog.class).show();
            // doFinally dismisses the loading dialog after both success and error.
            UserInfoService.getInstance().reportUser(userId, selectedReason, content, imageList)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe(result -> {
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_user_report_submit);
                        finish();
                    }, throwable -> {
                        ServiceLocator.getInstance(ErrorHandler.class).showError(throwable);
                        submitButton.setEnabled(true);
                    });
        });
    }

    private void initImageGrid() {
        final int spacing = PixelUtils.dpToPx(8);
        // Three columns with 8 dp gaps and no edge spacing. Item animations are off, so the full
        // refresh after a pick redraws without transitions.
        recycler.setLayoutManager(new GridLayoutManager(this, maxSelectCount));
        recycler.addItemDecoration(new GridSpacingItemDecoration(maxSelectCount, spacing, false));
        recycler.setItemAnimator(null);
        // The width is unknown until layout, so the listener waits for the first pass where the
        // list is shown, removes itself and sets the item width once. With a 1080 px list and 24
        // px spacing: (1080 − 24·2)/3 = 344 px.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getRecyclerView(JuBaoAct.this).isShown()) {
                    getRecyclerView(JuBaoAct.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setItemWidth(((getRecyclerView(JuBaoAct.this).getWidth() - spacing * (maxSelectCount - 1)) / maxSelectCount));
                }
            }
        });
        // Runs when the add tile is tapped. Storage permission comes first, then the picker asks
        // only for the remaining slots, so with one image attached it allows two more.
        adapter = new MediaAdapter(this, () -> {
            PermissionRequest permissionRequest = new PermissionRequest("STORAGE", true, false);
            ServiceLocator.getInstance(PermissionRequester.class).request(permissionRequest)
                    .observeOn(SchedulerProvider.mainThread())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(granted -> {
                        if (granted) {
                            ServiceLocator.getInstance(LoadingDialog.class).show();
                            ServiceLocator.getInstance(ImagePicker.class)
                                    .from(this)
                                    .selectImages(maxSelectCount - adapter.getData().size())
                                    .observeOn(SchedulerProvider.mainThread())
                                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                    .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe(list -> {
                                        // A cancelled or empty pick leaves the list unchanged.
                                        if (list.isEmpty()) {
                                            return;
                                        }
                                        // New picks are appended to the adapter's own list and the
                                        // whole grid is refreshed.
                                        List<LocalMedia> images = adapter.getData();
                                        images.addAll(list);
                                        adapter.setData(images);
                                        adapter.notifyDataSetChanged();
                                    }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
                        } else {
                            // A refusal only shows a toast; errors from the permission request
                            // itself are just printed.
                            XToastUtils.error("请赋予权限后操作~");
                        }
                    }, Throwable::printStackTrace);
        });
        adapter.setMaxCount(maxSelectCount);
        recycler.setAdapter(adapter);
        // The preview opens only when images exist and a self user is known; otherwise the tap
        // does nothing.
        adapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> images = adapter.getData();
            if (images.isEmpty()) {
                return;
            }
            TUser currentUser = SelfUserManager.getInstance().getSelfUser();
            if (currentUser == null) {
                return;
            }
            List<IThumbViewInfo> previewImages = new ArrayList<>(images.size());
            for (int i = 0; i < images.size(); i++) {
                LocalMedia localMedia = images.get(i);
                HeartImageAndVideoBean imageAndVideoBean = new HeartImageAndVideoBean();
                // Cropped but not compressed uses the crop path. Any compressed image uses the
                // compress path, cropped or not. Everything else uses the original path.
                String url = localMedia.isCut() && !localMedia.isCompressed() ? localMedia.getCutPath() : localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                imageAndVideoBean.setImageUrl(url);
                imageAndVideoBean.setLocal(true);
                // 媒体类型 1 为图片
                imageAndVideoBean.setMediaType(1);
                Rect bounds = new Rect();
                // Only laid-out items have a holder. For the rest the rect stays empty when it is
                // stored as the entry's source rect.
                RecyclerView.ViewHolder viewHolder = recycler.findViewHolderForLayoutPosition(i);
                if (viewHolder != null) {
                    View view = viewHolder.itemView.findViewById(R.id.fiv);
                    if (view != null) {
                        view.getGlobalVisibleRect(bounds);
                    }
                }
                imageAndVideoBean.setSourceRect(bounds);
                previewImages.add(imageAndVideoBean);
            }
            // The preview gets the self user's id with both flags false, so no like row, heartbeat
            // or album icon appears. It opens at the tapped position.
            PhotoPreviewBuilder.from(this)
                    .to(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(currentUser.getUserId(), false, false))
                    .setData(previewImages)
                    .setUserFragment(PhotoPreviewFragment.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setFullscreen(false)
                    .start(TransitionOptions.defaultOptions());
        });
    }

    /**
     * Static accessors and the reason setter expose the fields to code holding a JuBaoAct, as the
     * layout listener in initImageGrid does.
     */
    public static RecyclerView getRecyclerView(JuBaoAct activity) {
        return activity.recycler;
    }

    public static MediaAdapter getAdapter(JuBaoAct activity) {
        return activity.adapter;
    }

    public static TextView getWordCountText(JuBaoAct activity) {
        return activity.wordCountText;
    }

    public static LinkageTextView getCategoryText(JuBaoAct activity) {
        return activity.categoryText;
    }

    public static void setSelectedReason(JuBaoAct activity, String reason) {
        activity.selectedReason = reason;
    }

    /**
     * A null index is stored as -1 so the screen opens with no reason preselected.
     */
    public static Bundle createArguments(long userId, @Nullable Integer index) {
        Bundle args = new Bundle();
        args.putLong(userIdKey, userId);
        args.putInt(indexKey, index == null ? -1 : index);
        return args;
    }
}
