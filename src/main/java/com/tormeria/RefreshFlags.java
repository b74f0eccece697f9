package com.tormeria;

/**
 * Flags shared between screens: after a user is blocked, pendingRefresh holds that user's id as
 * text until the first list page that resumes refreshes itself and clears it.
 */
public class RefreshFlags {
    public static String pendingRefresh;
    public static Long blockedUserId;
}
