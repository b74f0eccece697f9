// Stand-in for VerifyCodeEditText (com.jakode.verifycodeedittext), not served: a box holding one
// numeric input of CODE_LENGTH digits; after each change the listener hears whether it is complete.
package com.jakode.verifycodeedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerifyCodeEditText extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    private final EditText input;
    private CompleteListener completeListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to LinearLayout here. This stub reads none of its own, so any styling
     * or digit count set in a layout has no effect, and the length stays fixed at six.
     */
    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completeListener != null) {
                    completeListener.onComplete(s.length() == CODE_LENGTH);
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }
}
