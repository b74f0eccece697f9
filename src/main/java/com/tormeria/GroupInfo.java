/*
 * Holds a group's id, name, optional portrait, member count, owner and attached gift. Public
 * fields sit behind plain getters and setters, with no validation. The nested GiftInfo holds a
 * gift's id, name, icon, optional effect, count and reward in the same way. Getters return the
 * stored references as they are, so callers share any TUser or GiftInfo they read.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

public class GroupInfo {


    public long id;
    public String name;
    @Nullable
    public String portrait;
    /**
     * setMemberNum stores the value with no range check, and the field defaults to 0.
     */
    public int memberNum;

    /**
     * giftInfo stays null until setGiftInfo is called; getGiftInfo does not create one.
     */
    public GiftInfo giftInfo;

    public TUser owner;

    public long getId() {
        return id;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getName() {
        return name;
    }

    public TUser getOwner() {
        return owner;
    }

    @Nullable
    public String getPortrait() {
        return portrait;
    }


    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(TUser owner) {
        this.owner = owner;
    }

    public void setPortrait(@Nullable String portrait) {
        this.portrait = portrait;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public static final class GiftInfo {
        public long giftId;
        public String giftName;
        public String giftIcon;
        @Nullable
        public String giftEffect;
        /**
         * num and reward default to 0; reward is a long while num is an int.
         */
        public int num;
        public long reward;

        @Nullable
        public String getGiftEffect() {
            return giftEffect;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public long getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getNum() {
            return num;
        }

        public long getReward() {
            return reward;
        }

        public void setGiftEffect(@Nullable String giftEffect) {
            this.giftEffect = giftEffect;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setReward(long reward) {
            this.reward = reward;
        }

    }
}
