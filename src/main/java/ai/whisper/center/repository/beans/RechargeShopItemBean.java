/*
 * Describes one item of a recharge shop and can be passed between Android components in a Parcel.
 * from copies a GoodsInfoBean into a new instance field by field. The Parcel constructor and
 * writeToParcel move the same seven fields in one fixed order: id, name, price, originalPrice,
 * label, desc, default flag.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class RechargeShopItemBean implements Parcelable {
    @Nullable
    public String desc;
    public long id;
    @Nullable
    public String label;
    @Nullable
    public Double originalPrice;
    public double price;
    public String name;
    public boolean defaultItem;

    /**
     * Builds a new item from goods info, storing whatever each getter returns as is, with no
     * rounding, defaults or checks. Passing a null goodsInfoBean throws NullPointerException at
     * the first getter call.
     */
    public static RechargeShopItemBean from(GoodsInfoBean goodsInfoBean) {
        RechargeShopItemBean rechargeShopItemBean = new RechargeShopItemBean();
        rechargeShopItemBean.setId(goodsInfoBean.getId());
        rechargeShopItemBean.setName(goodsInfoBean.getName());
        rechargeShopItemBean.setPrice(goodsInfoBean.getPrice());
        rechargeShopItemBean.setOriginalPrice(goodsInfoBean.getOriginalPrice());
        rechargeShopItemBean.setLabel(goodsInfoBean.getLabel());
        rechargeShopItemBean.setDesc(goodsInfoBean.getDesc());
        rechargeShopItemBean.setDefault(goodsInfoBean.isDefault());
        return rechargeShopItemBean;
    }

    public double getPrice() {
        return price;
    }

    public boolean isDefault() {
        return defaultItem;
    }

    public void setDefault(boolean aDefault) {
        defaultItem = aDefault;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(@Nullable Double originPrice) {
        originalPrice = originPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        // originalPrice is a nullable Double, so writeValue is used. It writes a type tag ahead of
        // the number, which lets null survive the round trip; price is a primitive double and is
        // written directly.
        dest.writeValue(this.originalPrice);
        dest.writeString(this.label);
        dest.writeString(this.desc);
        dest.writeByte((byte) (this.defaultItem ? 1 : 0));
    }

    @Nullable
    public Double getOriginalPrice() {
        return originalPrice;
    }

    public RechargeShopItemBean() {
    }

    public RechargeShopItemBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.label = in.readString();
        this.desc = in.readString();
        // Only a byte of 1 reads back as true. Since writeToParcel writes 1 or 0, the flag
        // round-trips unchanged.
        this.defaultItem = in.readByte() == 1;
    }

    public static final Creator<RechargeShopItemBean> CREATOR = new Creator<RechargeShopItemBean>() {
        @Override
        public RechargeShopItemBean createFromParcel(Parcel source) {
            return new RechargeShopItemBean(source);
        }

        @Override
        public RechargeShopItemBean[] newArray(int size) {
            return new RechargeShopItemBean[size];
        }
    };
}
