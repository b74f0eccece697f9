/*
 * Describes one gift shop entry and moves it through an Android Parcel in field order: the gift,
 * its price, an optional original price, a category and an optional discount price.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import android.os.Parcel;
import android.os.Parcelable;

public final class GiftShopItemBean implements Parcelable {

    public ConfigBean.GiftBean gift;
    /**
     * A plain double that cannot be null, unlike the two boxed prices beside it.
     */
    public double price;
    public Double originalPrice;
    /**
     * The shop's category of the gift, and the lowered price some users pay (null when none).
     */
    public int category;
    public Double discountPrice;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getPrice() {
        return price;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.gift, flags);
        dest.writeDouble(this.price);
        // writeValue tags the value with its kind, so a null Double comes back as null, where
        // writeDouble would need a real number.
        dest.writeValue(this.originalPrice);
        dest.writeInt(this.category);
        dest.writeValue(this.discountPrice);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public GiftShopItemBean() {
    }

    /**
     * This constructor is public, so other code can rebuild an item directly from a Parcel
     * positioned at its first field.
     */
    public GiftShopItemBean(Parcel in) {
        this.gift = in.readParcelable(ConfigBean.GiftBean.class.getClassLoader());
        this.price = in.readDouble();
        // readValue returns the stored Double or null, and the cast holds because writeValue was
        // given a Double for this slot.
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.category = in.readInt();
        this.discountPrice = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftShopItemBean> CREATOR = new Parcelable.Creator<GiftShopItemBean>() {
        @Override
        public GiftShopItemBean createFromParcel(Parcel source) {
            return new GiftShopItemBean(source);
        }

        @Override
        public GiftShopItemBean[] newArray(int size) {
            return new GiftShopItemBean[size];
        }
    };
}
