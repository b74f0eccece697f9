package com.tormeria;

import com.jakode.verifycodeedittext.CompleteListener;

/**
 * Told after each change of the login screen's code input whether every digit is filled in.
 */
public interface VerifyCodeCompleteListener extends CompleteListener {
}
