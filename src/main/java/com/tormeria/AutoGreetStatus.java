/*
 * Holds seven auto-greet conditions from the server and says whether any of them currently
 * restricts auto greet. Five are PermissionFlag values whose open and done are stored as given.
 * The other two are UnreadFlag values whose done is worked out from a count and a limit. A closed
 * condition never restricts, whatever its done value, so only conditions the server applies count.
 * All fields are final and public, and the accessors return the same references.
 */
package com.tormeria;

/**
 * What auto greet requires of the user, each condition as a flag: whether the server applies it
 * (open) and whether the user meets it (done). Auto greet is restricted while an open condition
 * is not met.
 */
public class AutoGreetStatus {
    public final PermissionFlag realPerson;
    public final PermissionFlag certify;
    public final PermissionFlag callNotify;
    public final UnreadFlag callRefuse;
    public final UnreadFlag unread;
    public final PermissionFlag withdraw;
    public final PermissionFlag newRsLimit;

    public AutoGreetStatus(PermissionFlag realPerson, PermissionFlag certify, PermissionFlag callNotify,
                           UnreadFlag callRefuse, UnreadFlag unread, PermissionFlag withdraw, PermissionFlag newRsLimit) {
        this.realPerson = realPerson;
        this.certify = certify;
        this.callNotify = callNotify;
        this.callRefuse = callRefuse;
        this.unread = unread;
        this.withdraw = withdraw;
        this.newRsLimit = newRsLimit;
    }

    public PermissionFlag realPerson() {
        return realPerson;
    }

    public PermissionFlag certify() {
        return certify;
    }

    public PermissionFlag callNotify() {
        return callNotify;
    }

    public UnreadFlag callRefuse() {
        return callRefuse;
    }

    public UnreadFlag unread() {
        return unread;
    }

    public PermissionFlag withdraw() {
        return withdraw;
    }

    public PermissionFlag newRsLimit() {
        return newRsLimit;
    }

    /**
     * Short-circuit OR over the seven flags, so one open and unmet condition is enough to
     * restrict. Example: unread open with limit 5 and count 5 makes isDone false, so this returns
     * true even when every other flag is met. Only the flags up to the first restricting one are
     * read.
     */
    public boolean isRestricted() {
        return (realPerson.isOpen() && !realPerson.isDone())
                || (certify.isOpen() && !certify.isDone())
                || (callNotify.isOpen() && !callNotify.isDone())
                || (callRefuse.isOpen() && !callRefuse.isDone())
                || (unread.isOpen() && !unread.isDone())
                || (withdraw.isOpen() && !withdraw.isDone())
                || (newRsLimit.isOpen() && !newRsLimit.isDone());
    }

    /** A yes/no condition. */
    public static class PermissionFlag {
        public final boolean open;
        public final boolean done;

        public PermissionFlag(boolean open, boolean done) {
            this.open = open;
            this.done = done;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isDone() {
            return done;
        }
    }

    /** A counted condition: met while the count stays below the limit. */
    public static class UnreadFlag {
        public final boolean open;
        public final long limit;
        public final long count;

        public UnreadFlag(boolean open, long limit, long count) {
            this.open = open;
            this.limit = limit;
            this.count = count;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isDone() {
            // The comparison is strict: with limit 3, a count of 2 is met but a count of 3 is not,
            // and an open flag in that state restricts auto greet.
            return count < limit;
        }

        public long getLimit() {
            return limit;
        }

        public long getCount() {
            return count;
        }
    }
}
