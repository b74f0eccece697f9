/*
 * The constructor fixes the length and the numeric input type. One text watcher then forwards
 * changes to whichever listener is set at that moment, so the listener can be set or replaced at
 * any time after construction.
 */
package ai.whisper.uisp.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a numeric verification code of FIGURES digits. The listener hears every change and,
 * once all digits are entered, afterCodeChanged. setPassWord hides the digits.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public static final int FIGURES = 4;

    @Nullable
    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The length filter stops input at four characters, which is what lets the exact-length
        // check below mark the code as complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onCodeChanging(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on any change that leaves exactly four characters, so replacing one
                // digit of a full code reports completion again. Shorter text is reported only
                // through onCodeChanging.
                if (listener != null && s.length() == FIGURES) {
                    listener.afterCodeChanged(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(@Nullable VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    public void setPassWord(boolean password) {
        // setInputType replaces the whole type, so both branches keep the number class; the
        // password variation masks the digits.
        setInputType(password ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
    }
}
