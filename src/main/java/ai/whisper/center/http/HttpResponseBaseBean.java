/*
 * Holds the status code and message that come back with an HTTP response, and defines the response
 * codes the app recognizes. A static table, filled once when the class loads, links some of those
 * codes to localized string resource ids. getCodeMessage looks a code up in that table and
 * resolves the text through the application context, falling back to the generic failure string
 * for any code without an entry. Instances are plain mutable holders, set through the setters and
 * read through getCode, getMessage and isSuccess.
 */
package ai.whisper.center.http;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.Utils;
import com.tormeria.DatacenterIds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class HttpResponseBaseBean
{
	// 请求成功
	public static final int RESPONSE_CODE_SUCCESS = 0;
	
	// 操作已取消
	public static final int RESPONSE_CODE_CANCEL = -1;
	
	// 请求错误
	public static final int RESPONSE_CODE_HTTP_EXCEPTION = -2;

	/**
	 * Not a key in CODE_MESSAGES, so getCodeMessage returns the generic failure text for it, as it
	 * does for every other code here that has no message entry.
	 */
	public static final int RESPONSE_CODE_UNKNOWN_EXCEPTION = -200;

	public static final int RESPONSE_CODE_NEED_SEX = -100;
	
	public static final int RESPONSE_CODE_IM_UNREAD_LIMITED = -102;
	
	public static final int RESPONSE_CODE_OPEN_ROOM_NEED_MODE = -101;
	
	// 操作失败
	public static final int RESPONSE_CODE_FAIL = 1;
	
	// 参数错误
	public static final int RESPONSE_CODE_PARAMS_ERROR = 2;
	
	// 图形验证码错误
	public static final int RESPONSE_CODE_CAPTCHA_ERROR = 3;
	
	// 验证码错误
	public static final int RESPONSE_CODE_AUTH_CODE_ERROR = 4;
	
	// 请求头错误
	public static final int RESPONSE_CODE_HEADER_ERROR = 5;
	
	// 需要输入验证码
	public static final int RESPONSE_CODE_NEED_CAPTCHA = 6;
	
	// 房间需要密码
	public static final int RESPONSE_CODE_ROOM_NEED_PASSWORD = 7;
	
	// 余额不足
	public static final int RESPONSE_CODE_NOT_ENOUGH_MONEY = 9;

	// 需要认证
	public static final int RESPONSE_CODE_NEED_CERTIFY = 10;

	// 需要升级
	public static final int RESPONSE_CODE_NEED_UPGRADE = 11;
	
	// 被踢出
	public static final int RESPONSE_CODE_KICK = 12;

	// 需要真人认证
	public static final int RESPONSE_CODE_NEED_REAL_PERSON_VERIFY = 13;

	// 需要语音认证
	public static final int RESPONSE_CODE_NEED_VOICE_IDENTIFY = 14;

	// 通话心动值不足
	public static final int RESPONSE_CODE_CALL_NOT_ENOUGH_HEARTBEAT = 15;

	// 打招呼次数受限
	public static final int RESPONSE_CODE_IM_GREET_LIMITED = 19;

	/**
	 * This is the code that LoginForbiddenException hands to its superclass. It is declared out of
	 * numeric order, between 19 and 16, and has no message entry.
	 */
	public static final int RESPONSE_CODE_LOGIN_FORBIDDEN = 18;

	public static final int RESPONSE_CODE_NEED_WITHDRAW = 16;

	public static final int RESPONSE_CODE_IM_VIDEO_CALL_REFUSED_LIMITED = 20;

	// 账号不可用
	public static final int RESPONSE_CODE_ACCOUNT_UNAVAILABLE = 1010;

	// 用户名或 ID 无效
	public static final int RESPONSE_CODE_NAME_OR_ID_INVALID = 1007;

	/**
	 * Maps a response code to a string resource id. It is private and written only in the static
	 * block below, so lookups after class loading always see the same contents.
	 */
	private static final Map<Integer,Integer> CODE_MESSAGES;
	static
	{
		CODE_MESSAGES = new HashMap<>();
		CODE_MESSAGES.put(RESPONSE_CODE_FAIL, DatacenterIds.StringIds.datacenter_http_code_failed);
		CODE_MESSAGES.put(RESPONSE_CODE_PARAMS_ERROR, DatacenterIds.StringIds.datacenter_http_code_params_error);
		CODE_MESSAGES.put(RESPONSE_CODE_CAPTCHA_ERROR, DatacenterIds.StringIds.datacenter_http_code_captcha_error);
		CODE_MESSAGES.put(RESPONSE_CODE_AUTH_CODE_ERROR, DatacenterIds.StringIds.datacenter_http_code_auth_code_error);
		CODE_MESSAGES.put(RESPONSE_CODE_HEADER_ERROR, DatacenterIds.StringIds.datacenter_http_code_header_error);
		CODE_MESSAGES.put(RESPONSE_CODE_NEED_CAPTCHA, DatacenterIds.StringIds.datacenter_http_code_need_captcha);
		CODE_MESSAGES.put(RESPONSE_CODE_ROOM_NEED_PASSWORD, DatacenterIds.StringIds.datacenter_http_code_room_need_password);
		CODE_MESSAGES.put(RESPONSE_CODE_NOT_ENOUGH_MONEY, DatacenterIds.StringIds.datacenter_http_code_not_enough_money);
		CODE_MESSAGES.put(RESPONSE_CODE_KICK, DatacenterIds.StringIds.datacenter_http_code_kick);
		// Codes declared further down the class are named through the class. A simple-name use of
		// a static field declared below this initializer would be an illegal forward reference,
		// while these qualified compile-time constants already hold their values here.
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_PARAMS_NOT_FOUND, DatacenterIds.StringIds.datacenter_http_code_params_not_found);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_NOT_FOUND, DatacenterIds.StringIds.datacenter_http_code_not_found);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_UNSUPPORTED_TYPE, DatacenterIds.StringIds.datacenter_http_code_unsupported_type);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_SERVER_ERROR, DatacenterIds.StringIds.datacenter_http_code_server_error);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_TOKEN_EXPIRED, DatacenterIds.StringIds.datacenter_http_code_token_expired);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_TOKEN_NOT_EXIST, DatacenterIds.StringIds.datacenter_http_code_token_not_exist);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_AUTH_CODE_SEND_FAILED, DatacenterIds.StringIds.datacenter_http_code_auth_code_send_failed);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_PHONE_NUMBER_WRONG, DatacenterIds.StringIds.datacenter_http_code_phone_number_wrong);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_PHONE_NUMBER_IN_USE, DatacenterIds.StringIds.datacenter_http_code_phone_number_in_use);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_PHONE_NUMBER_NOT_EXIST, DatacenterIds.StringIds.datacenter_http_code_phone_number_not_exist);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_ACCOUNT_ALREADY_LINKED_TO_PHONE, DatacenterIds.StringIds.datacenter_http_code_account_already_linked_to_phone);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_NEED_VERIFY, DatacenterIds.StringIds.datacenter_http_code_need_verify);
		CODE_MESSAGES.put(RESPONSE_CODE_NAME_OR_ID_INVALID, DatacenterIds.StringIds.datacenter_http_code_name_or_id_invalid);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_ROOM_NO_PERMISSION, DatacenterIds.StringIds.datacenter_http_code_room_no_permission);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_ROOM_WRONG_PASSWORD, DatacenterIds.StringIds.datacenter_http_code_room_wrong_password);
		CODE_MESSAGES.put(RESPONSE_CODE_ACCOUNT_UNAVAILABLE, DatacenterIds.StringIds.datacenter_http_code_account_unavailable);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_ACCOUNT_ALREADY_LINKED_TO_THIRD, DatacenterIds.StringIds.datacenter_http_code_account_already_linked_to_third);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_THIRD_ACCOUNT_IN_USE, DatacenterIds.StringIds.datacenter_http_code_third_account_in_use);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_FRIEND_ALREADY_EXIST, DatacenterIds.StringIds.datacenter_http_code_fried_already_exist);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_FRIEND_APPLY_ALREADY_EXIST, DatacenterIds.StringIds.datacenter_http_code_fried_apply_already_exist);
		CODE_MESSAGES.put(HttpResponseBaseBean.RESPONSE_CODE_ROOM_NOT_OPEN, DatacenterIds.StringIds.datacenter_http_code_room_not_open);
	}

	/**
	 * Returns the text for code in the app's current locale. For example, 1010 resolves the
	 * account-unavailable string, while 0 or -200, having no entry, both return the generic failed
	 * string. The parameter annotation is source-only, so any int is accepted.
	 */
	public static String getCodeMessage(@ResponseCodeDef int code)
	{
		Integer text = CODE_MESSAGES.get(code);
		// A null here can only mean the code has no entry, because every stored value is an
		// autoboxed resource id and is never null.
		if (text == null)
		{
			return Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_code_failed);
		}
		else
		{
			return Utils.getApp().getString(text);
		}
	}

	/**
	 * Both fields change only through the setters, which do no checks; message stays null until it
	 * is set.
	 */
	private String message;
	private int code;

	public int getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}

	/**
	 * Only 0 counts as success. Because an int field starts at 0, a bean whose code was never set
	 * also reports success.
	 */
	public boolean isSuccess()
	{
		return code == RESPONSE_CODE_SUCCESS;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		// Example: code 4 with message "bad" gives HttpResponseBaseBean{code=4, message='bad'}; a
		// null message prints as 'null' inside the quotes.
		return "HttpResponseBaseBean{" + "code=" + code + ", message='" + message + '\'' + '}';
	}

	/**
	 * Marker annotation with source retention and no members. It labels parameters that expect a
	 * response code, but it is dropped at compile time and imposes no check.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ResponseCodeDef
	{
	}

	// 缺少请求参数
	public static final int RESPONSE_CODE_PARAMS_NOT_FOUND = 400;

	// 找不到相关数据
	public static final int RESPONSE_CODE_NOT_FOUND = 404;

	public static final int RESPONSE_CODE_UNSUPPORTED_TYPE = 415;

	public static final int RESPONSE_CODE_SERVER_ERROR = 500;

	/**
	 * Not in CODE_MESSAGES, so getCodeMessage gives the generic failure text for it.
	 */
	public static final int RESPONSE_CODE_NEED_CZ_CERTIFY = 810;

	// token失效
	public static final int RESPONSE_CODE_TOKEN_EXPIRED = 700;

	// token不存在
	public static final int RESPONSE_CODE_TOKEN_NOT_EXIST = 701;


	// auth code - 验证码发送失败
	public static final int RESPONSE_CODE_AUTH_CODE_SEND_FAILED = 1001;

	// 手机号格式错误
	public static final int RESPONSE_CODE_PHONE_NUMBER_WRONG = 1002;

	// 该手机号已被其他用户绑定
	public static final int RESPONSE_CODE_PHONE_NUMBER_IN_USE = 1003;

	// 该手机还未绑定账号
	public static final int RESPONSE_CODE_PHONE_NUMBER_NOT_EXIST = 1004;

	// 该账号已绑定手机号
	public static final int RESPONSE_CODE_ACCOUNT_ALREADY_LINKED_TO_PHONE = 1005;

	// 需要验证
	public static final int RESPONSE_CODE_NEED_VERIFY = 1006;

	// 没有房间权限
	public static final int RESPONSE_CODE_ROOM_NO_PERMISSION = 1008;

	// 房间密码错误
	public static final int RESPONSE_CODE_ROOM_WRONG_PASSWORD = 1009;

	// 该账号已绑定第三方账号
	public static final int RESPONSE_CODE_ACCOUNT_ALREADY_LINKED_TO_THIRD = 1011;

	// 该第三方账号已被他人绑定
	public static final int RESPONSE_CODE_THIRD_ACCOUNT_IN_USE = 1012;

	// 用户已经在 好友列表中
	public static final int RESPONSE_CODE_FRIEND_ALREADY_EXIST = 1013;

	// 用户已经在 好友申请列表中
	public static final int RESPONSE_CODE_FRIEND_APPLY_ALREADY_EXIST = 1014;

	// 房间还未开放
	public static final int RESPONSE_CODE_ROOM_NOT_OPEN = 1015;

	// 拒绝视频通话次数限制
	public static final int RESPONSE_CODE_REFUSE_VIDEO_CALL_NUM = 17;
}
