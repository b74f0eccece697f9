package ai.whisper.uisp.view;

/**
 * Callbacks of a VerificationCodeEditText under the names some screens use: onCodeChanged for a
 * change, onInputComplete once all figures are entered.
 */
public interface CodeInputAction {

    interface OnCodeChangedListener extends VerificationAction.OnVerificationCodeChangedListener {
        void onCodeChanged(CharSequence s, int start, int before, int count);

        void onInputComplete(CharSequence s);

        @Override
        default void onCodeChanging(CharSequence s, int start, int before, int count) {
            onCodeChanged(s, start, before, count);
        }

        @Override
        default void afterCodeChanged(CharSequence s) {
            onInputComplete(s);
        }
    }
}
