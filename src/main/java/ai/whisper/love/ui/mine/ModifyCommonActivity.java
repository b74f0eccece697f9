/*
 * Edits one profile text field, chosen by type: 0 nickname, 1 sign, 2 occupation. type, title and
 * the starting text come from the launch extras or saved state. onViewCreated sets the action bar
 * title with a save action, plus the hint, length limit and prefilled text for that type, then
 * links the clear button to the edit box. Each save trims the input, rejects empty text with a
 * toast, sends only that field through SelfUserManager.updateUserInfo and finishes on success.
 * Errors go to the ErrorHandler and leave the screen open.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.SensitiveWords;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;

/**
 * 编辑个人信息界面 【昵称、职业、个人简介】
 */
public class ModifyCommonActivity extends BasicActivity {
    /**
     * 编辑个人简介
     */
    private final static int sign = 1;
    /**
     * 编辑个人职业
     */
    private final static int occupation = 2;
    public static final String className = ModifyCommonActivity.class.getName();
    /**
     * These keys are namespaced with the class name and used by both createArgs and
     * onSaveInstanceState, so initBeforeView reads launch extras and saved state alike.
     */
    public final static String typeKey = className + ".Type";
    public final static String titleKey = className + ".title";
    public final static String dataKey = className + ".data";
    public CustomActionBar actionBar;
    public EditText inputEdit;
    public ImageView clearButton;
    /**
     * 0 nickname, 1 sign, 2 occupation; for any other value no case matches, so no title, save
     * action, hint or length limit is set.
     */
    public int type;
    /**
     * The prefill text passed at launch; onSaveInstanceState stores this value, not the edited
     * text.
     */
    public String initialText;
    public String title;

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_modify_nickname;
    }

    public static Bundle createArgs(int type, String title, String data) {
        Bundle args = new Bundle();
        args.putInt(typeKey, type);
        args.putString(dataKey, data);
        args.putString(titleKey, title);
        return args;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state is read first so recreation keeps the type, title and starting text;
        // otherwise the launch extras are used.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        this.type = bundle.getInt(typeKey);
        this.initialText = bundle.getString(dataKey);
        this.title = bundle.getString(titleKey);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(typeKey, type);
        outState.putString(dataKey, initialText);
        outState.putString(titleKey, title);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        this.actionBar = findViewById(R.id.actionbar);
        this.inputEdit = findViewById(R.id.et_modify_name);
        this.clearButton = findViewById(R.id.iv_clear);
        switch (type) {
            case occupation:
                this.actionBar.
                        setStyleWithMenu(title, getString(R.string.app_common_save),
                                (view -> saveOccupation()));
                this.inputEdit.setHint(R.string.app_mine_modify_occupation_input);
                // setText passes through this filter, so a longer starting text is cut to 20
                // characters. Clamping the selection to 20 keeps the cursor inside the cut text,
                // because a selection past the end would throw.
                this.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if (initialText != null) {
                    inputEdit.setText(initialText);
                    inputEdit.setSelection(Math.min(initialText.length(), 20));
                }
                break;
            case sign:
                this.actionBar.
                        setStyleWithMenu(title, getString(R.string.app_common_save),
                                (view -> saveSign()));
                this.inputEdit.setHint(R.string.app_mine_modify_sign_input_1);
                // The sign box gets a framed background, 150dp height and 16dp side margins; the
                // cast assumes the edit box sits in a RelativeLayout.
                this.inputEdit.setBackgroundResource(R.drawable.app_stroke_white_corners_7dp);
                this.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.inputEdit.getLayoutParams();
                params.leftMargin = PixelUtils.dpToPx(16);
                params.rightMargin = PixelUtils.dpToPx(16);
                params.height = PixelUtils.dpToPx(150);
                this.inputEdit.setLayoutParams(params);
                if (initialText != null) {
                    inputEdit.setText(initialText);
                    inputEdit.setSelection(Math.min(initialText.length(), 20));
                }
                break;
            case 0:
                this.actionBar.
                        setStyleWithMenu(title, getString(R.string.app_common_save),
                                (view -> saveNickname()));
                this.inputEdit.setHint(R.string.app_mine_modify_nickname_input);
                // Nicknames are limited to 8 characters, and the cursor is clamped to 8 for the
                // same reason as in the other cases.
                this.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                if (initialText != null) {
                    inputEdit.setText(initialText);
                    inputEdit.setSelection(Math.min(initialText.length(), 8));
                }
                break;
        }
        // Bound after the prefill so the button's starting visibility matches the initial text.
        bindClearButton(inputEdit, clearButton);
    }

    public final void saveOccupation() {
        String content = inputEdit.getText().toString().trim();
        if (StringUtils5.isEmpty(content)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_modify_occupation_input);
            return;
        }
        // updateUserInfo takes eight positional values; here only the seventh carries content and
        // the rest are null. The nickname save uses the first slot and the sign save the fourth.
        SelfUserManager.getInstance().updateUserInfo(null, null, null, null, null, null, content, null)
                .observeOn(SchedulerProvider.mainThread()).to(
                AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))
        ).subscribe(tUser -> {
            finish();
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void saveNickname() {
        String content = inputEdit.getText().toString().trim();
        if (StringUtils5.isEmpty(content)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_modify_nickname_input);
            return;
        }
        // Checked after the empty test, so a blank nickname gets the input hint rather than the
        // sensitive-word toast.
        if (SensitiveWords.getInstance().contains(content)){
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_input_sensitive_word);
            return;
        }
        SelfUserManager.getInstance().updateUserInfo(content, null, null, null, null, null, null, null)
                .observeOn(SchedulerProvider.mainThread()).to(
                AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))
        ).subscribe(tUser -> {
            finish();
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void saveSign() {
        String content = inputEdit.getText().toString().trim();
        if (StringUtils5.isEmpty(content)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_modify_sign_input_1);
            return;
        }
        SelfUserManager.getInstance().updateUserInfo(null, null, null, content, null, null, null, null)
                .observeOn(SchedulerProvider.mainThread()).to(
                AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))
        ).subscribe(tUser -> {
            finish();
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * 编辑框与清楚按钮绑定
     */
    public void bindClearButton(final EditText editText, final View clearBtn) {
        // 初始化一下按钮状态
        if (TextUtils.isEmpty(editText.getText().toString())) {
            // INVISIBLE hides the button but keeps its space in the layout.
            clearBtn.setVisibility(View.INVISIBLE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
        }

        // 设置清除按钮点击事件
        clearBtn.setOnClickListener(v -> {
            // Clearing the text fires the watcher below, which hides the button again; focus then
            // returns to the edit box.
            editText.setText("");
            editText.requestFocusFromTouch();
        });

        // 设置编辑框改变回调
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText, so the button shows only while the
                // box holds at least one character.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
