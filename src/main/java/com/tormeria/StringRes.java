/*
 * Collects ten string resource ids as static int constants in the nested Strings class, each
 * keeping the name of the id it is copied from.
 */
package com.tormeria;

import com.lychat.love.R;

/**
 * String ids of the WeChat/QQ/Alipay entry screens.
 */
public final class StringRes {

    /**
     * Plain final ints, so callers can pass them to anything that takes a string resource id, for
     * example StringUtils5.getString.
     */
    public static final class Strings {
        public static final int third_login_access_token_failed = R.string.third_login_access_token_failed;
        public static final int third_login_cancel = R.string.third_login_cancel;
        public static final int third_login_deny = R.string.third_login_deny;
        public static final int third_login_failed = R.string.third_login_failed;
        public static final int third_login_unknown = R.string.third_login_unknown;
        public static final int third_login_unsupported = R.string.third_login_unsupported;
        public static final int third_login_verify_state_failed = R.string.third_login_verify_state_failed;
        public static final int third_pay_cancel = R.string.third_pay_cancel;
        public static final int third_pay_failed = R.string.third_pay_failed;
        public static final int third_share_cancel = R.string.third_share_cancel;
    }
}
