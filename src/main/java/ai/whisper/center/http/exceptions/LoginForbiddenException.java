/*
 * Exception for a forbidden login, raised with response code LOGIN_FORBIDDEN (18). It carries a
 * parcelable Data record of the affected user, an end time and an optional reason, so these
 * details can travel between Android components.
 */
package ai.whisper.center.http.exceptions;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.HttpResponseBaseBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tormeria.ApiException;

public class LoginForbiddenException extends ApiException
{
	public LoginForbiddenException(String msg, Data data)
	{
		super(HttpResponseBaseBean.RESPONSE_CODE_LOGIN_FORBIDDEN, msg);
		this.data = data;
	}

	@Keep
	public static class Data implements Parcelable
	{
		public static final Creator<Data> CREATOR = new Creator<Data>()
		{
			@Override
			public Data createFromParcel(Parcel source)
			{
				return new Data(source);
			}

			@Override
			public Data[] newArray(int size)
			{
				return new Data[size];
			}
		};
		private TUser user;
		private long endTime;
		@Nullable
		private String reason;

		@Override
		public int describeContents()
		{
			return 0;
		}

		public long getEndTime()
		{
			return endTime;
		}

		@Nullable
		public String getReason()
		{
			return reason;
		}

		public TUser getUser()
		{
			return user;
		}

		public void setEndTime(long endTime)
		{
			this.endTime = endTime;
		}

		public void setReason(@Nullable String reason)
		{
			this.reason = reason;
		}

		public void setUser(TUser user)
		{
			this.user = user;
		}

		/**
		 * Fields are written in the order user, endTime, reason, and the Parcel constructor reads
		 * them back in exactly that order; changing one side without the other shifts every later
		 * value.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeParcelable(this.user, flags);
			dest.writeLong(this.endTime);
			dest.writeString(this.reason);
		}

		public Data()
		{
		}

		public Data(Parcel in)
		{
			this.user = in.readParcelable(TUser.class.getClassLoader());
			this.endTime = in.readLong();
			this.reason = in.readString();
		}
	}

	public Data getData()
	{
		return data;
	}

	/**
	 * Exposed both directly and through getData. The field is final, but it may be null, and the
	 * Data it points to stays mutable through its setters.
	 */
	public final Data data;
}
