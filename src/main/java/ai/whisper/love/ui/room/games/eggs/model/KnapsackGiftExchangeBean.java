/*
 * Holds one gift's id, name, icon URL, owned total, chosen count, selected flag and price. It can
 * be written to and rebuilt from a Parcel, so it can travel in a Bundle. writeToParcel and the
 * Parcel constructor handle the same seven fields in the same order.
 */
package ai.whisper.love.ui.room.games.eggs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KnapsackGiftExchangeBean implements Parcelable {
    public long id;
    public boolean selected;
    /**
     * Number chosen for exchange, which the dialog's seek bar keeps between 0 and total.
     */
    public int count;
    public String name;
    public String iconUrl;
    /**
     * Amount owned, which serves as the upper limit of the choice.
     */
    public long total;
    public double price;

    public KnapsackGiftExchangeBean() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Bundle.getParcelable rebuild the bean through the Parcel constructor.
     */
    public static final Creator<KnapsackGiftExchangeBean> CREATOR = new Creator<KnapsackGiftExchangeBean>() {
        @Override
        public KnapsackGiftExchangeBean createFromParcel(Parcel source) {
            return new KnapsackGiftExchangeBean(source);
        }

        @Override
        public KnapsackGiftExchangeBean[] newArray(int size) {
            return new KnapsackGiftExchangeBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * would shift every later field. Any nonzero byte for selected comes back as true.
     */
    public KnapsackGiftExchangeBean(Parcel in) {
        id = in.readLong();
        selected = in.readByte() != 0;
        count = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        total = in.readLong();
        price = in.readDouble();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The flag is stored as a byte, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeLong(total);
        dest.writeDouble(price);
    }

    public double getPrice() {
        return price;
    }
}
