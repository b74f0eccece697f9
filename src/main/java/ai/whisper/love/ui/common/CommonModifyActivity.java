/*
 * Shows one reusable edit screen for a single text or price value, and the integer request code it
 * was launched with decides the layout, the limits and how a save is delivered. The code, title
 * and starting text come in through a Bundle that createArgs builds and that initBeforeView reads
 * back. onViewCreated then picks the visible input row, the title, the length filter and the
 * starting text for that code, and wires the save, back, clear and counter listeners. Modes 5 to 7
 * also fetch a price range asynchronously and send the chosen price to the server before closing.
 * All other save paths hand the trimmed text back to the caller through setResult and then finish.
 */
package ai.whisper.love.ui.common;

import ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBean;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

public class CommonModifyActivity extends BasicActivity {

    /**
     * Each extra key is built from this class's full name as a prefix, so the keys are unlikely to
     * collide with extras that other screens put in the same Intent.
     */
    public static final String CLASS_NAME = "ai.whisper.love.ui.common.CommonModifyActivity";
    public static final String REQ_CODE_KEY = CLASS_NAME + ".req_code";
    public static final String TITLE_KEY = CLASS_NAME + ".title";
    public static final String DATA_KEY = CLASS_NAME + ".data";
    public ImageView backroom;
    public ImageView iv_modify_clear;
    public EditText et_modify_name;
    public EditText et_modify_context;

    public LinearLayout ll_active_title;
    public LinearLayout ll_input_context;

    public TextView tv_title;
    public TextView tv_save;
    public TextView tv_txt_num;
    public TextView tv_input_explain;
    public TextView tv_small_txt_num;
    public TextView tv_title_txt;


    /**
     * The request code read in initBeforeView. Both the setup switch and the save switch branch on
     * it. When the code is missing it reads as 0, which takes the default layout and gives a save
     * that does nothing.
     */
    public int mode;
    /**
     * The character limit shown after the slash in both counters. Only modes 2, 4 and 8 to 13 set
     * it, so in the other modes it keeps the int default of 0 when the name watcher writes its
     * counter.
     */
    public int number;

    /**
     * Shown as the heading in modes 8 to 13. Modes 3, 4 and 5 to 7 use it as the extra key under
     * which the saved value is returned.
     */
    @Nullable
    public String title;
    /**
     * Starting text for the input field. Most modes only fill the field when this is non-null, and
     * mode 8 ignores it.
     */
    @Nullable
    public String data;


    /**
     * Null until loadPriceRange succeeds. While it is null, the submit methods skip the range
     * check and send the price unchecked.
     */
    public InfoBean infoBean;

    /**
     * Builds the extras for launching this screen, and initBeforeView reads these same three keys
     * back. For example, createArgs(3, "slogan", "old") opens the slogan editor prefilled with
     * "old". A successful save then returns the new text under the key "slogan".
     */
    public static Bundle createArgs(int reqCode, @Nullable String title, @Nullable String data) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQ_CODE_KEY, reqCode);
        bundle.putString(CommonModifyActivity.TITLE_KEY, title);
        bundle.putString(CommonModifyActivity.DATA_KEY, data);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_find_party_modify;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    /**
     * 从保存的状态或Intent参数中读取请求码、标题和数据
     */

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        // Runs the base class setup before this screen reads its own arguments.
        super.initBeforeView(savedInstanceState);
        // Saved state is read first, and the launching Intent's extras are read only when there is
        // none or it does not hold the request code.
        if (savedInstanceState == null || !savedInstanceState.containsKey(CommonModifyActivity.REQ_CODE_KEY)) {
            savedInstanceState = getIntent().getExtras();
        }
        // Bundle.getInt returns 0 for an absent key, and 0 falls to the default branch of both
        // switches.
        mode = savedInstanceState.getInt(CommonModifyActivity.REQ_CODE_KEY);
        title = savedInstanceState.getString(CommonModifyActivity.TITLE_KEY);
        data = savedInstanceState.getString(CommonModifyActivity.DATA_KEY);
    }

    /**
     * 获取控件，并按请求码设置界面和监听
     */

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // All views are looked up here before the mode switch, because every branch and listener
        // below touches them and would fail on a null reference.
        backroom = findViewById(R.id.iv_return);
        et_modify_name = findViewById(R.id.et_modify_name);
        iv_modify_clear = findViewById(R.id.iv_modify_clear);
        et_modify_context = findViewById(R.id.et_modify_context);

        ll_active_title = findViewById(R.id.ll_active_title);
        ll_input_context = findViewById(R.id.ll_input_context);

        tv_title = findViewById(R.id.tv_title);
        tv_save = findViewById(R.id.tv_save);
        tv_txt_num = findViewById(R.id.tv_txt_num);
        tv_input_explain = findViewById(R.id.tv_input_explain);     //输入框的范围数字
        tv_small_txt_num = findViewById(R.id.tv_small_txt_num);
        tv_title_txt = findViewById(R.id.tv_title_txt);


        // The first switch only sets up the layout and the limits. What a save does is decided
        // separately in the save listener's switch on the same mode.
        switch (mode) {
            case 1:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_title.setText(R.string.app_find_party_title);
                // The filter is set before setText, and a LengthFilter also applies to text set in
                // code. So a 20-character data value is cut to its first 15 characters.
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                //若传递过来的data不为空，设置到EditText页面中
                if (data != null) {
                    // The text watchers are added only after this switch, so this setText fires
                    // none of them. That is why the clear icon is shown by hand here.
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The limit goes into number as well as the filter, so the content watcher can
                // write it after the slash.
                number = 150;
                et_modify_context.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                ll_active_title.setVisibility(View.GONE);
                ll_input_context.setVisibility(View.VISIBLE);
                tv_title.setText(R.string.app_find_party_context);

                if (data != null) {
                    et_modify_context.setText(data);
                }
                // Counts the field's text after the filter has cut it. For example, 200 characters
                // of data show as "150/150", and an empty field shows "0/150".
                tv_txt_num.setText(StringFormatter.format("%d/%d", et_modify_context.getText().length(), number));
                break;
            case 3:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_title.setText(R.string.app_room_setting_slogan);
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                //若传递过来的data不为空，设置到EditText页面中
                if (data != null) {
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                number = 30;
                // Mode 4 caps the content at 30 characters. Here the counter is written only when
                // data is present and uses data's own length.
                et_modify_context.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                ll_active_title.setVisibility(View.GONE);
                ll_input_context.setVisibility(View.VISIBLE);
                tv_title.setText(R.string.app_room_setting_context);

                if (data != null) {
                    et_modify_context.setText(data);
                    tv_txt_num.setText(StringFormatter.format("%d/%d", data.length(), number));
                }
                break;
            case 5:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.VISIBLE);
                // The range request finishes later, so the explain line stays unfilled until
                // loadPriceRange's callback runs. A save before that point goes through without a
                // range check.
                loadPriceRange();

                // A number input type asks for a numeric keyboard, so the later Long.parseLong
                // receives digit strings.
                et_modify_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_title.setText(R.string.app_activity_recharge_setting_letter_price_title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_price);
                // Sixteen digits stay inside the long range, which allows up to 19 digits, so
                // parsing the longest allowed entry cannot overflow.
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                if (data != null) {
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.VISIBLE);
                loadPriceRange();

                et_modify_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_title.setText(R.string.app_activity_recharge_setting_voice_price_title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_price);
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                if (data != null) {
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.VISIBLE);
                loadPriceRange();

                et_modify_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_title.setText(R.string.app_activity_recharge_setting_video_price_title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_price);
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                if (data != null) {
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.GONE);
                tv_title_txt.setVisibility(View.VISIBLE);
                tv_small_txt_num.setVisibility(View.VISIBLE);

                // Mode 8 does not copy data into the field, so it always opens empty with the
                // counter at "0/6".
                et_modify_name.setInputType(InputType.TYPE_CLASS_TEXT);
                // The heading comes from the caller's title rather than a string resource.
                tv_title.setText(title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_sign);
                number = 6;
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                //计算当前输入数字
                tv_small_txt_num.setText(StringFormatter.format("%d/%d", 0, number));
                break;
            case 9:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.GONE);
                tv_small_txt_num.setVisibility(View.VISIBLE);

                et_modify_name.setInputType(InputType.TYPE_CLASS_TEXT);
                tv_title.setText(title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_sign);
                number = 50;
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                //计算当前输入数字
                tv_small_txt_num.setText(StringFormatter.format("%d/%d", 0, number));
            // Case 9 has no break, so after its own setup it runs into the block for 10 to 12.
            // That block sets the same values again.
            case 10:
            case 11:
            case 12:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.GONE);
                tv_small_txt_num.setVisibility(View.VISIBLE);

                et_modify_name.setInputType(InputType.TYPE_CLASS_TEXT);
                tv_title.setText(title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_sign);
                number = 50;
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                //计算当前输入数字
                tv_small_txt_num.setText(StringFormatter.format("%d/%d", 0, number));
                break;
            case 13:
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.GONE);
                tv_small_txt_num.setVisibility(View.VISIBLE);

                et_modify_name.setInputType(InputType.TYPE_CLASS_TEXT);
                tv_title.setText(title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_sign);
                number = 50;
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
                //计算当前输入数字
                int textNumCat = 0;
                if (data != null) {
                    textNumCat = data.length();
                    et_modify_name.setText(data);
                    iv_modify_clear.setVisibility(View.VISIBLE);

                }
                tv_small_txt_num.setText(StringFormatter.format("%d/%d", textNumCat, number));
                break;
            default:
                // Covers mode 0 and any code not listed above. It shows the price layout with a
                // text keyboard and never loads a range. The save listener's default does nothing
                // for these codes.
                ll_active_title.setVisibility(View.VISIBLE);
                ll_input_context.setVisibility(View.GONE);
                tv_input_explain.setVisibility(View.VISIBLE);

                et_modify_name.setInputType(InputType.TYPE_CLASS_TEXT);
                tv_title.setText(R.string.app_activity_recharge_setting_video_price_title);
                et_modify_name.setHint(R.string.app_activity_recharge_setting_please_input_price);
                et_modify_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                break;

        }
        // Every branch trims the input first. An empty result after trimming means cancel, except
        // in mode 9. Modes 1, 2, 3, 4, 8 and 10 to 13 close at once. Modes 5 to 7 close on empty
        // input, and otherwise close only after the server accepts the price.
        tv_save.setOnClickListener(v -> {
            switch (mode) {
                case 1:
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        // Mode 1 returns the new title under the same TITLE_KEY that createArgs
                        // uses for its input.
                        mIntent.putExtra(TITLE_KEY, et_modify_name.getText().toString().trim());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                case 2:
                    if (et_modify_context.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        // Modes 2, 8 and 10 to 13 return the text under the literal key
                        // "modify_return_data". The caller must read it under that exact key.
                        mIntent.putExtra("modify_return_data", et_modify_context.getText().toString().trim());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                case 3:
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        // The caller's own title doubles as the result key. For example, launching
                        // with title "slogan" returns the edited text under "slogan".
                        mIntent.putExtra(title, et_modify_name.getText().toString().trim());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                case 4:
                    if (et_modify_context.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.putExtra(title, et_modify_context.getText().toString().trim());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                // Only the empty case finishes here. A non-empty price stays on screen while
                // submitGeneralPrice validates it and waits for the server.
                case 5:
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        submitGeneralPrice(et_modify_name.getText().toString().trim());
                    }
                    break;
                case 6:
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        submitVoicePrice(et_modify_name.getText().toString().trim());
                    }
                    break;
                case 7:
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        submitVideoPrice(et_modify_name.getText().toString().trim());
                    }
                    break;
                case 8:
                    // Mode 8 puts the text into a Bundle and then into the Intent. The caller
                    // reads it under "modify_return_data" either way.
                    String context = et_modify_name.getText().toString().trim();
                    if (context.isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("modify_return_data", context);
                        mIntent.putExtras(bundle);
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                case 9:
                    String content = et_modify_name.getText().toString().trim();
                    if (!content.isEmpty()) {
                        // Text is passed to checkWords only when non-empty, and the call's return
                        // value is not used. The screen then closes straight away without calling
                        // setResult on this path.
                        MoLiaoManager.getInstance().checkWords(content);
                    }
                    finish();
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                    // Modes 10 to 12 share mode 13's save path, and differ from it only in the
                    // setup above.
                    if (et_modify_name.getText().toString().trim().isEmpty()) {
                        setResult(RESULT_CANCELED);
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("modify_return_data", et_modify_name.getText().toString().trim());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        });
        // Back closes the screen without calling setResult, so the caller gets the Activity
        // default, RESULT_CANCELED.
        backroom.setOnClickListener(v -> CommonModifyActivity.this.finish());
        // Runs after every change to the single-line field, including ones made by the clear icon.
        // It keeps the clear icon and the small counter in step with the text.
        et_modify_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's space in the layout, so the row does not shift as
                // text comes and goes. Disabling it also stops clicks while it is hidden.
                if (!s.toString().isEmpty()) {
                    CommonModifyActivity.this.iv_modify_clear.setVisibility(View.VISIBLE);
                    CommonModifyActivity.this.iv_modify_clear.setEnabled(true);
                } else {
                    CommonModifyActivity.this.iv_modify_clear.setVisibility(View.INVISIBLE);
                    CommonModifyActivity.this.iv_modify_clear.setEnabled(false);
                }
                //计算当前输入数字
                CommonModifyActivity.this.tv_small_txt_num.setText(StringFormatter.format("%d/%d", s.toString().length(), number));
            }
        });
        // Clearing fires the watcher above, which hides the icon and resets the counter to "0/"
        // plus the limit.
        iv_modify_clear.setOnClickListener(v -> CommonModifyActivity.this.et_modify_name.setText(""));

        // Updates the multi-line counter on every edit, which takes over from the value set during
        // setup.
        et_modify_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //计算当前输入数字
                CommonModifyActivity.this.tv_txt_num.setText(StringFormatter.format("%d/%d", s.toString().length(), number));
            }
        });

    }
    //获取价格范围并显示
    public final void loadPriceRange() {
        // Requests the min and max prices once per price screen and moves the result to the main
        // thread before touching views. The subscription is tied to this Activity's lifecycle
        // through AutoDispose, so it ends with the screen. On failure the shared ErrorHandler
        // runs, and infoBean stays null.
        MoLiaoManager.getInstance().loadPriceInfo()                //获取价格范围
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(infoBean -> {
                    // Only modes 5 to 7 call this method, and each picks its own price bracket to
                    // show in the explain line.
                    switch (mode) {
                        case 5:
                            tv_input_explain.setText(StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_section), infoBean.getGeneral().getMin(), infoBean.getGeneral().getMax()));
                            break;
                        case 6:
                            tv_input_explain.setText(StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_section), infoBean.getVoice().getMin(), infoBean.getVoice().getMax()));
                            break;
                        case 7:
                            tv_input_explain.setText(StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_section), infoBean.getVideo().getMin(), infoBean.getVideo().getMax()));
                            break;
                    }
                    // Stored after the explain text is set, so later range checks use the same
                    // bounds the user saw.
                    this.infoBean = infoBean;
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

    }
    //提交消息价格
    public final void submitGeneralPrice(String content) {
        // Range checking depends on loadPriceRange having finished. Until then any parsed price is
        // sent as entered.
        if (infoBean != null) {
            // Both bounds are inclusive. With min 10 and max 100, an entry of 100 is sent, but 101
            // or 9 shows the out-of-range message and leaves the screen open for another try.
            if (Long.parseLong(content) < infoBean.getGeneral().getMin()
                    || Long.parseLong(content) > infoBean.getGeneral().getMax()) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_recharge_setting_show_input_out);
                // 输入超出范围
                return;
            }
        }
        // On success the screen returns the entered text under the caller's title and closes. On
        // failure the ErrorHandler runs and the screen stays open.
        MoLiaoManager.getInstance().loadGeneralPrice(Long.parseLong(content))             //设置消息价格
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(apiResponse -> {
                    Intent mIntent = new Intent();
                    // Returns the trimmed text that the user typed, not a value from the server's
                    // response.
                    mIntent.putExtra(title, content);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }
    //提交语音价格
    public final void submitVoicePrice(String content) {
        // Same flow as submitGeneralPrice, but checked against the voice price bracket and sent
        // with loadVoicePrice.
        if (infoBean != null) {
            if (Long.parseLong(content) < infoBean.getVoice().getMin()
                    || Long.parseLong(content) > infoBean.getVoice().getMax()) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_recharge_setting_show_input_out);
                // 输入超出范围
                return;
            }
        }
        MoLiaoManager.getInstance().loadVoicePrice(Long.parseLong(content))         //设置语音价格
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(apiResponse -> {
                    Intent mIntent = new Intent();
                    mIntent.putExtra(title, content);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }
    //提交视频价格
    public final void submitVideoPrice(String content) {
        // Same flow as submitGeneralPrice, but checked against the video price bracket and sent
        // with loadVideoPrice.
        if (infoBean != null) {
            if (Long.parseLong(content) < infoBean.getVideo().getMin()
                    || Long.parseLong(content) > infoBean.getVideo().getMax()) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_recharge_setting_show_input_out);
                // 输入超出范围
                return;
            }
        }
        MoLiaoManager.getInstance().loadVideoPrice(Long.parseLong(content))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(apiResponse -> {
                    // As in the other price submits, the success path sets RESULT_OK with the text
                    // under title before finishing, so the caller sees the new price only once the
                    // server has accepted it.
                    Intent mIntent = new Intent();
                    mIntent.putExtra(title, content);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }




}
