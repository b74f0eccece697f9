/*
 * Carries app configuration values (mostly strings, plus two display flags, an optional shortcut
 * and an array of contact entries) and lets them cross Android component boundaries as a
 * Parcelable. writeToParcel and the private Parcel constructor form a pair: values are written and
 * read in one fixed sequence, and CREATOR rebuilds a ConfigBean from a parcel through that
 * constructor. Setters store whatever they receive without checks.
 */
package ai.whisper.center.http.modules.base.base.common.beans.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class ConfigBean implements Parcelable
{
	public String getFaq()
	{
		return this.faq;
	}

	public String getFileServerUrl()
	{
		return this.fileServerUrl;
	}

	public String getLevelExplain()
	{
		return this.levelExplain;
	}

	public String getLuckyGiftDesc()
	{
		return luckyGiftDesc;
	}

	public String getMqttTopic()
	{
		return this.mqttTopic;
	}

	public String getPlatformCode()
	{
		return this.platformCode;
	}

	public String getPrivacyPolicy()
	{
		return this.privacyPolicy;
	}

	@Nullable
	public ShortcutBean getShortcut()
	{
		return shortcut;
	}

	public boolean getShowRedPacketBtn()
	{
		return this.showRedPacketBtn;
	}

	public boolean getShowUserTaskBtn()
	{
		return this.showUserTaskBtn;
	}

	public String getSmallWorldNorm()
	{
		return this.smallWorldNorm;
	}

	public String getSplashUrl()
	{
		return this.splashUrl;
	}

	public String getUserAgreement()
	{
		return this.userAgreement;
	}

	public void setFaq(String faq)
	{
		this.faq = faq;
	}

	public void setFileServerUrl(String fileServerUrl)
	{
		this.fileServerUrl = fileServerUrl;
	}

	public void setLevelExplain(String levelExplain)
	{
		this.levelExplain = levelExplain;
	}

	public void setLuckyGiftDesc(String luckyGiftDesc)
	{
		this.luckyGiftDesc = luckyGiftDesc;
	}

	public void setMqttTopic(String mqttTopic)
	{
		this.mqttTopic = mqttTopic;
	}

	public void setPlatformCode(String platformCode)
	{
		this.platformCode = platformCode;
	}

	public void setPrivacyPolicy(String privacyPolicy)
	{
		this.privacyPolicy = privacyPolicy;
	}

	public void setShortcut(@Nullable ShortcutBean shortcut)
	{
		this.shortcut = shortcut;
	}

	public void setShowRedPacketBtn(boolean showRedPacketBtn)
	{
		this.showRedPacketBtn = showRedPacketBtn;
	}

	public void setShowUserTaskBtn(boolean showUserTaskBtn)
	{
		this.showUserTaskBtn = showUserTaskBtn;
	}

	public void setSmallWorldNorm(String smallWorldNorm)
	{
		this.smallWorldNorm = smallWorldNorm;
	}

	public void setSplashUrl(String splashUrl)
	{
		this.splashUrl = splashUrl;
	}

	public void setUserAgreement(String userAgreement)
	{
		this.userAgreement = userAgreement;
	}

	public ContactBean[] getContacts()
	{
		return contacts;
	}

	/**
	 * Stores the array reference itself, so later changes to the caller's array, or to the one
	 * returned by getContacts, show up in this bean.
	 */
	public void setContacts(ContactBean[] links)
	{
		this.contacts = links;
	}

	private String splashUrl;

	private boolean showUserTaskBtn;

	private boolean showRedPacketBtn;

	private String userAgreement;

	private String luckyGiftDesc;

	private String privacyPolicy;

	private String fileServerUrl;

	private String platformCode;

	private String levelExplain;

	private String smallWorldNorm;

	private String mqttTopic;

	private String faq;

	private ContactBean[] contacts;

	@Nullable
	private ShortcutBean shortcut;

	@Nullable
	private String customerService;

	public @Nullable
	String getCustomerService()
	{
		return customerService;
	}

	public void setCustomerService(@Nullable String customerService)
	{
		this.customerService = customerService;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The sequence here must match the Parcel constructor field for field. It does not follow
	 * declaration order: shortcut sits between fileServerUrl and platformCode, and customerService
	 * comes before userAgreement. Reordering only one side makes later reads pick up the wrong
	 * values or types.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.splashUrl);
		dest.writeString(this.fileServerUrl);
		dest.writeParcelable(this.shortcut, flags);
		dest.writeString(this.platformCode);

		dest.writeString(this.customerService);
		dest.writeString(this.userAgreement);
		dest.writeString(this.privacyPolicy);
		dest.writeString(this.levelExplain);
		dest.writeString(this.smallWorldNorm);
		dest.writeString(this.mqttTopic);
		dest.writeString(this.faq);

		// writeTypedArray records the length before the elements and writes -1 for a null array,
		// which createTypedArray turns back into null.
		dest.writeTypedArray(this.contacts, flags);
		dest.writeString(this.luckyGiftDesc);

		// Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats only 1
		// as true.
		dest.writeByte(this.showUserTaskBtn ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showRedPacketBtn ? (byte) 1 : (byte) 0);
	}

	public ConfigBean()
	{
	}

	private ConfigBean(Parcel in)
	{
		this.splashUrl = in.readString();
		this.fileServerUrl = in.readString();
		// ShortcutBean's class loader is passed so the nested parcelable can be instantiated; a
		// null shortcut written earlier reads back as null.
		this.shortcut = in.readParcelable(ShortcutBean.class.getClassLoader());
		this.platformCode = in.readString();


		this.customerService = in.readString();
		this.userAgreement = in.readString();
		this.privacyPolicy = in.readString();
		this.levelExplain = in.readString();
		this.smallWorldNorm = in.readString();
		this.mqttTopic = in.readString();
		this.faq = in.readString();

		this.contacts = in.createTypedArray(ContactBean.CREATOR);
		this.luckyGiftDesc = in.readString();

		this.showUserTaskBtn = in.readByte() == 1;
		this.showRedPacketBtn = in.readByte() == 1;
	}

	/**
	 * One contact entry, made of a type code and a value string. setType accepts any int, not only
	 * the TYPE_ constants.
	 */
	@Keep
	public static class ContactBean implements Parcelable
	{
		/**
		 * Source-only marker with no members; it labels contact type parameters but enforces
		 * nothing at runtime.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface ContactTypeDef
		{
		}

		public static final int TYPE_PHONE = 0;
		public static final int TYPE_MAIL = 1;
		public static final int TYPE_QQ = 2;
		public static final int TYPE_WE_CHAT = 3;
		public static final int TYPE_OFFICIAL_ACCOUNT = 4;

		public int getType()
		{
			return type;
		}

		public String getValue()
		{
			return value;
		}

		private int type;
		private String value;

		public void setType(int type)
		{
			this.type = type;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeInt(this.type);
			dest.writeString(this.value);
		}

		public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>()
		{
			@Override
			public ContactBean createFromParcel(Parcel source)
			{
				return new ContactBean(source);
			}

			@Override
			public ContactBean[] newArray(int size)
			{
				return new ContactBean[size];
			}
		};

		/**
		 * Private, so other classes obtain ContactBean instances through CREATOR. It reads type
		 * and then value, matching the order writeToParcel uses.
		 */
		private ContactBean(Parcel in)
		{
			this.type = in.readInt();
			this.value = in.readString();
		}
	}

	public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>()
	{
		@Override
		public ConfigBean createFromParcel(Parcel source)
		{
			return new ConfigBean(source);
		}

		@Override
		public ConfigBean[] newArray(int size)
		{
			return new ConfigBean[size];
		}
	};
}
