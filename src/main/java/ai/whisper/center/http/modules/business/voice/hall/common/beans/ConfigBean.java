/*
 * Holds configuration data and moves it between Android components as a Parcelable. The data
 * covers gift and dress catalogues, a set of shop ids, a notice text with a queue size, a chat
 * room name and a few numeric values. ConfigBean nests arrays of GiftBean and DressBean, and each
 * GiftBean may nest an AnimationBean. Serialising the outer object therefore calls each nested
 * writeToParcel, and reading climbs back through each CREATOR. Callers look up catalogue items by
 * id with linear scans. The parcel layout is purely positional, so every writer and its matching
 * reader must list the same fields in the same order with the same widths.
 */
package ai.whisper.center.http.modules.business.voice.hall.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

@Keep
public class ConfigBean implements Parcelable {
    /**
     * Catalogue scanned by getGiftById. A null array is written by writeTypedArray as a missing
     * array, and createTypedArray returns null for it.
     */
    private GiftBean[] gifts;
    private String notice;
    private int giftShopId;
    private int exchangeShopId;
    private int chargeShopId;
    private String worldChatRoom;
    private int eggShopId;
    /**
     * Kept as long, the same type as GiftBean.giftId. It is written with writeLong, so the reader
     * must use readLong at the same position.
     */
    private long packetGiftId;

    private int luckyGiftShopId;
    /**
     * Catalogue scanned by getDressById; element order is preserved through the parcel.
     */
    private DressBean[] dresses;
    private int avatarFrameShopId;
    private int carShopId;
    private int bubbleShopId;
    private int taillightShopId;
    private int publicScreenShopId;
    private int luckyGiftMinLottery;

    private int noticeQueueSize;
    private int permanentGiftShopId;
    private int interestingGiftShopId;
    private int vipShopId;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAvatarFrameShopId() {
        return avatarFrameShopId;
    }

    public int getBubbleShopId() {
        return bubbleShopId;
    }

    public int getCarShopId() {
        return carShopId;
    }

    public int getChargeShopId() {
        return chargeShopId;
    }

    /**
     * Linear scan that returns the first dress whose itemId equals id, or null when none matches.
     * For entries with ids 4, 9 and 4, a call with 4 returns the first entry and a call with 5
     * returns null. The cost grows with the array length on every call.
     */
    @Nullable
    public DressBean getDressById(long id) {
        for (DressBean i : dresses) {
            if (i.getItemId() == id) {
                return i;
            }
        }
        return null;
    }

    public DressBean[] getDresses() {
        return dresses;
    }

    public int getEggShopId() {
        return eggShopId;
    }

    public int getExchangeShopId() {
        return exchangeShopId;
    }

    /**
     * The same first-match linear scan as getDressById, keyed on giftId. A duplicate id after the
     * first match is never returned, and an id with no match yields null.
     */
    @Nullable
    public GiftBean getGiftById(long id) {
        for (GiftBean giftBean : gifts) {
            if (giftBean.getGiftId() == id) {
                return giftBean;
            }
        }

        return null;
    }

    public int getGiftShopId() {
        return giftShopId;
    }

    public GiftBean[] getGifts() {
        return gifts;
    }

    public int getInterestingGiftShopId() {
        return interestingGiftShopId;
    }

    public int getVipShopId() {
        return vipShopId;
    }

    public int getLuckyGiftMinLottery() {
        return luckyGiftMinLottery;
    }

    public int getLuckyGiftShopId() {
        return luckyGiftShopId;
    }

    public String getNotice() {
        return notice;
    }

    public int getNoticeQueueSize() {
        return noticeQueueSize;
    }

    public long getPacketGiftId() {
        return packetGiftId;
    }

    public int getPermanentGiftShopId() {
        return permanentGiftShopId;
    }

    public int getPublicScreenShopId() {
        return publicScreenShopId;
    }

    public int getTaillightShopId() {
        return taillightShopId;
    }

    public String getWorldChatRoom() {
        return worldChatRoom;
    }

    public void setAvatarFrameShopId(int avatarFrameShopId) {
        this.avatarFrameShopId = avatarFrameShopId;
    }

    public void setBubbleShopId(int bubbleShopId) {
        this.bubbleShopId = bubbleShopId;
    }

    public void setCarShopId(int carShopId) {
        this.carShopId = carShopId;
    }

    public void setChargeShopId(int chargeShopId) {
        this.chargeShopId = chargeShopId;
    }

    public void setDresses(DressBean[] dresses) {
        this.dresses = dresses;
    }

    public void setEggShopId(int eggShopId) {
        this.eggShopId = eggShopId;
    }

    public void setExchangeShopId(int exchangeShopId) {
        this.exchangeShopId = exchangeShopId;
    }

    public void setGiftShopId(int giftShopId) {
        this.giftShopId = giftShopId;
    }

    public void setGifts(GiftBean[] gifts) {
        this.gifts = gifts;
    }

    public void setInterestingGiftShopId(int interestingGiftShopId) {
        this.interestingGiftShopId = interestingGiftShopId;
    }

    public void setLuckyGiftMinLottery(int luckyGiftMinLottery) {
        this.luckyGiftMinLottery = luckyGiftMinLottery;
    }

    public void setLuckyGiftShopId(int luckyGiftShopId) {
        this.luckyGiftShopId = luckyGiftShopId;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeQueueSize(int noticeQueueSize) {
        this.noticeQueueSize = noticeQueueSize;
    }

    public void setPacketGiftId(long packetGiftId) {
        this.packetGiftId = packetGiftId;
    }

    public void setPermanentGiftShopId(int permanentGiftShopId) {
        this.permanentGiftShopId = permanentGiftShopId;
    }

    public void setPublicScreenShopId(int publicScreenShopId) {
        this.publicScreenShopId = publicScreenShopId;
    }

    public void setTaillightShopId(int taillightShopId) {
        this.taillightShopId = taillightShopId;
    }

    public void setWorldChatRoom(String worldChatRoom) {
        this.worldChatRoom = worldChatRoom;
    }

    /**
     * Field order here defines the layout: gifts, notice, then the ids and strings in declaration
     * order, with dresses after luckyGiftShopId and vipShopId last. The Parcel constructor must
     * read the same sequence with the same widths. Reading an int where a long was written
     * misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the array length first, then writes each GiftBean through its own writeToParcel,
        // passing the flags along.
        dest.writeTypedArray(this.gifts, flags);
        dest.writeString(this.notice);
        dest.writeInt(this.giftShopId);
        dest.writeInt(this.exchangeShopId);
        dest.writeInt(this.chargeShopId);
        dest.writeString(this.worldChatRoom);
        dest.writeInt(this.eggShopId);
        dest.writeLong(this.packetGiftId);
        dest.writeInt(this.luckyGiftShopId);
        dest.writeTypedArray(this.dresses, flags);
        dest.writeInt(this.avatarFrameShopId);
        dest.writeInt(this.carShopId);
        dest.writeInt(this.bubbleShopId);
        dest.writeInt(this.taillightShopId);
        dest.writeInt(this.publicScreenShopId);
        dest.writeInt(this.luckyGiftMinLottery);
        dest.writeInt(this.noticeQueueSize);
        dest.writeInt(this.permanentGiftShopId);
        dest.writeInt(this.interestingGiftShopId);
        dest.writeInt(this.vipShopId);
    }

    public ConfigBean() {
    }

    /**
     * Mirrors writeToParcel step for step. It is public, so it can also be called directly on a
     * parcel positioned at the start of a written ConfigBean.
     */
    public ConfigBean(Parcel in) {
        // Rebuilds each element with GiftBean.CREATOR, which yields new GiftBean objects rather
        // than the writer's instances.
        this.gifts = in.createTypedArray(GiftBean.CREATOR);
        this.notice = in.readString();
        this.giftShopId = in.readInt();
        this.exchangeShopId = in.readInt();
        this.chargeShopId = in.readInt();
        this.worldChatRoom = in.readString();
        this.eggShopId = in.readInt();
        this.packetGiftId = in.readLong();
        this.luckyGiftShopId = in.readInt();
        this.dresses = in.createTypedArray(DressBean.CREATOR);
        this.avatarFrameShopId = in.readInt();
        this.carShopId = in.readInt();
        this.bubbleShopId = in.readInt();
        this.taillightShopId = in.readInt();
        this.publicScreenShopId = in.readInt();
        this.luckyGiftMinLottery = in.readInt();
        this.noticeQueueSize = in.readInt();
        this.permanentGiftShopId = in.readInt();
        this.interestingGiftShopId = in.readInt();
        this.vipShopId = in.readInt();
    }

    /**
     * Lets Parcel and Bundle rebuild a ConfigBean; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<ConfigBean> CREATOR = new Parcelable.Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    /**
     * One gift entry. equals and hashCode cover every field, including the nested animation, so
     * two entries match only when all values agree.
     */
    @Keep
    public static class GiftBean implements Parcelable {
        private long giftId;
        private String name;
        private String icon;
        /**
         * The nullable strings are written with writeString, which records null, and readString
         * returns null in that case.
         */
        @Nullable
        private String effect;
        private int pondLevel;
        private long income;
        private int type;
        @Nullable
        private String desc;
        private int animationType;
        @Nullable
        private AnimationBean animation;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses a class check rather than instanceof, so an instance of a subclass never equals a
         * GiftBean. Through Objects.equals, a null string or a null animation matches only another
         * null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GiftBean giftBean = (GiftBean) o;
            return giftId == giftBean.giftId && pondLevel == giftBean.pondLevel && income == giftBean.income && type == giftBean.type && animationType == giftBean.animationType && Objects.equals(name, giftBean.name) && Objects.equals(icon, giftBean.icon) && Objects.equals(effect, giftBean.effect) && Objects.equals(desc, giftBean.desc) && Objects.equals(animation, giftBean.animation);
        }

        @Nullable
        public AnimationBean getAnimation() {
            return animation;
        }

        public int getAnimationType() {
            return animationType;
        }

        @Nullable
        public String getDesc() {
            return desc;
        }

        @Nullable
        public String getEffect() {
            return effect;
        }

        public long getGiftId() {
            return giftId;
        }

        public String getIcon() {
            return icon;
        }

        public long getIncome() {
            return income;
        }

        public String getName() {
            return name;
        }

        public int getPondLevel() {
            return pondLevel;
        }

        public int getType() {
            return type;
        }

        /**
         * Hashes the same ten fields that equals compares, so equal gifts get equal hash codes.
         * Changing one of the two field lists without the other breaks hashed collections.
         */
        @Override
        public int hashCode() {
            return Objects.hash(giftId, name, icon, effect, pondLevel, income, type, desc, animationType, animation);
        }

        public void setAnimation(@Nullable AnimationBean animation) {
            this.animation = animation;
        }

        public void setAnimationType(int animationType) {
            this.animationType = animationType;
        }

        public void setDesc(@Nullable String desc) {
            this.desc = desc;
        }

        public void setEffect(@Nullable String effect) {
            this.effect = effect;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIncome(long income) {
            this.income = income;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPondLevel(int pondLevel) {
            this.pondLevel = pondLevel;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: giftId, name, icon, effect, pondLevel, income, type, desc, animationType,
            // then animation. The private Parcel constructor reads this exact order.
            dest.writeLong(this.giftId);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.effect);
            dest.writeInt(this.pondLevel);
            dest.writeLong(this.income);
            dest.writeInt(this.type);
            dest.writeString(this.desc);
            dest.writeInt(this.animationType);
            // writeParcelable stores the class name before the data, or a null marker instead, so
            // a missing animation comes back as null.
            dest.writeParcelable(this.animation, flags);
        }


        /**
         * Named codes with the distinct values 0 to 3 for gift kinds.
         */
        public static final int GIFT_TYPE_NORMAL = 0;
        public static final int GIFT_TYPE_LUCKY = 1;
        public static final int GIFT_TYPE_PACKAGE = 2;
        public static final int GIFT_TYPE_DRESS = 3;


        /**
         * Has source retention, so the annotation is discarded at compile time and has no effect
         * at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface GiftType {
        }

        /**
         * Named codes 0 to 2 for animation kinds; this numbering is separate from the gift kind
         * codes.
         */
        public static final int GIFT_ANIMATION_TYPE_NONE = 0;
        public static final int GIFT_ANIMATION_TYPE_BOX = 1;
        public static final int GIFT_ANIMATION_TYPE_FACE_MASK = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface GiftAnimationType {
        }

        /**
         * Holds a single effect string. Equality and hashing depend only on that string, which
         * GiftBean.equals relies on when it compares animations.
         */
        @Keep
        public static class AnimationBean implements Parcelable {
            private String effect;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                AnimationBean that = (AnimationBean) o;
                return Objects.equals(effect, that.effect);
            }

            public String getEffect() {
                return effect;
            }

            @Override
            public int hashCode() {
                return Objects.hash(effect);
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A one-field layout, read back by the private constructor below.
                dest.writeString(this.effect);
            }

            public AnimationBean() {
            }

            private AnimationBean(Parcel in) {
                this.effect = in.readString();
            }

            public static final Parcelable.Creator<AnimationBean> CREATOR = new Parcelable.Creator<AnimationBean>() {
                @Override
                public AnimationBean createFromParcel(Parcel source) {
                    return new AnimationBean(source);
                }

                @Override
                public AnimationBean[] newArray(int size) {
                    return new AnimationBean[size];
                }
            };
        }

        private GiftBean(Parcel in) {
            this.giftId = in.readLong();
            this.name = in.readString();
            this.icon = in.readString();
            this.effect = in.readString();
            this.pondLevel = in.readInt();
            this.income = in.readLong();
            this.type = in.readInt();
            this.desc = in.readString();
            this.animationType = in.readInt();
            // The class loader of AnimationBean lets readParcelable resolve the nested class named
            // in the parcel; a written null yields null.
            this.animation = in.readParcelable(AnimationBean.class.getClassLoader());
        }

        /**
         * Used by createTypedArray in the outer constructor to rebuild each gift; newArray only
         * allocates.
         */
        public static final Parcelable.Creator<GiftBean> CREATOR = new Parcelable.Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    /**
     * One dress item, looked up by itemId through getDressById. equals and hashCode both cover all
     * five fields.
     */
    @Keep
    public static class DressBean implements Parcelable {
        private long itemId;
        private String name;
        private String icon;
        private String resource;
        @Nullable
        private String effect;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses the same exact-class rule as GiftBean.equals, and null strings match only null.
            if (o == null || getClass() != o.getClass()) return false;
            DressBean dressBean = (DressBean) o;
            return itemId == dressBean.itemId && Objects.equals(name, dressBean.name) && Objects.equals(icon, dressBean.icon) && Objects.equals(resource, dressBean.resource) && Objects.equals(effect, dressBean.effect);
        }

        @Nullable
        public String getEffect() {
            return effect;
        }

        public String getIcon() {
            return icon;
        }

        public long getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getResource() {
            return resource;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal dresses share a hash code.
            return Objects.hash(itemId, name, icon, resource, effect);
        }

        public void setEffect(@Nullable String effect) {
            this.effect = effect;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: itemId as a long, then name, icon, resource and effect as strings. The
            // private constructor reads them in the same order.
            dest.writeLong(this.itemId);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.resource);
            dest.writeString(this.effect);
        }

        public DressBean() {
        }

        private DressBean(Parcel in) {
            this.itemId = in.readLong();
            this.name = in.readString();
            this.icon = in.readString();
            this.resource = in.readString();
            this.effect = in.readString();
        }

        /**
         * Used by createTypedArray when the outer ConfigBean is read; newArray only allocates.
         */
        public static final Parcelable.Creator<DressBean> CREATOR = new Parcelable.Creator<DressBean>() {
            @Override
            public DressBean createFromParcel(Parcel source) {
                return new DressBean(source);
            }

            @Override
            public DressBean[] newArray(int size) {
                return new DressBean[size];
            }
        };
    }
}
