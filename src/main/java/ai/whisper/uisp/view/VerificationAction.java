package ai.whisper.uisp.view;

/**
 * Callbacks of a VerificationCodeEditText.
 */
public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        /** The code text changed (as TextWatcher.onTextChanged). */
        void onCodeChanging(CharSequence s, int start, int before, int count);

        /** All figures of the code have been entered. */
        void afterCodeChanged(CharSequence s);
    }
}
