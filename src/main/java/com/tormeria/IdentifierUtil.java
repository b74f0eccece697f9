/*
 * Builds and parses the ids used for messaging. A user's IM id is the platform code, an underscore
 * and the user id, and a family group's is the platform code, "_family_" and the group id.
 * Conversation ids add a "c2c_" or "group_" prefix, so with platform code "p", user 42 becomes
 * "p_42" and conversation "c2c_p_42".
 */
package com.tormeria;

public final class IdentifierUtil {

    public static final String ADMINISTRATOR_ID = "administrator";

    private static final String C2C_CONVERSATION_ID_PREFIX = "c2c_";

    public static String c2cConversationId(long userId) {
        return toC2cConversationId(userImId(userId));
    }

    public static String groupConversationId(long groupId) {
        return toGroupConversationId(familyGroupImId(groupId));
    }

    /**
     * True only when the id starts with "c2c_"; a null id throws.
     */
    public static boolean isC2cConversation(String conversationId) {
        return conversationId.indexOf(C2C_CONVERSATION_ID_PREFIX) == 0;
    }

    public static String userImId(long userId) {
        return AppConfigHolder.getInstance().getConfig().getPlatformCode() + "_" + userId;
    }

    public static String familyGroupImId(long groupId) {
        return AppConfigHolder.getInstance().getConfig().getPlatformCode() + "_family_" + groupId;
    }

    public static String toC2cConversationId(String userImId) {
        return StringFormatter.format("c2c_%s", userImId);
    }

    public static String toGroupConversationId(String groupImId) {
        return StringFormatter.format("group_%s", groupImId);
    }

    /**
     * All three parsers read the digits after the last underscore, so "c2c_p_42" gives 42; a
     * non-numeric tail throws NumberFormatException.
     */
    public static long parseIdFromImId(String imId) {
        return Long.parseLong(imId.substring(imId.lastIndexOf("_") + 1));
    }

    public static long parseIdFromConversationId(String conversationId) {
        return Long.parseLong(conversationId.substring(conversationId.lastIndexOf("_") + 1));
    }

    public static long parseUserIdFromImId(String imId) {
        return Long.parseLong(imId.substring(imId.lastIndexOf("_") + 1));
    }
}
