// Stand-in for VerifyCodeEditText's completion listener (com.jakode.verifycodeedittext), not served:
// told whether all digits are filled in after each change (the app's VerifyCodeCompleteListener is
// to extend it).
package com.jakode.verifycodeedittext;

public interface CompleteListener {
    void onComplete(boolean isComplete);
}
