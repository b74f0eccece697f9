/*
 * Plain data holder for a sign-in feature. It records whether the feature is open, the sign count,
 * whether today is signed, and a list of items. SignInItem holds each entry's count, description,
 * optional icon, signed flag and type. The getters and setters only read and write fields, with no
 * checks or defaults, so signInfos stays null until it is set.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.util.List;

public class SignInfo {

    public boolean funcOpen;
    public int signCount;
    public boolean todaySigned;
    public List<SignInItem> signInfos;

    public List<SignInItem> getSignInfos() {
        // Returns the stored list itself, so callers and this object share one list.
        return signInfos;
    }

    public boolean isFuncOpen() {
        return funcOpen;
    }

    public int getSignCount() {
        return signCount;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setSignInfos(List<SignInItem> signInfos) {
        this.signInfos = signInfos;
    }

    public void setFuncOpen(boolean funcOpen) {
        this.funcOpen = funcOpen;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }

    public static class SignInItem {

        public int count;
        public String desc;
        /**
         * Icon may be null, so callers need to check it before they use it.
         */
        @Nullable
        public String icon;
        public boolean signed;
        public int type;

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        @Nullable
        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public boolean isSigned() {
            return signed;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(@Nullable String icon) {
            this.icon = icon;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
