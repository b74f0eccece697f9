package com.tormeria

import ai.whisper.center.http.HttpResponseBean
import ai.whisper.center.http.modules.base.user.baseinfo.beans.UsersInfoBean
import ai.whisper.center.http.modules.business.im.iminfo.beans.LoginInfoBean
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Coroutine form of the app's API: the same base URL, headers and JSON converter as ApiClientManager's
 * service, with suspend calls answering the whole envelope.
 */
object ApiFactory {

    interface Service {

        /** The IM login (chat id and its password) of the given IM user. */
        @POST(LoginInfoApi.LOGIN_INFO_PATH)
        suspend fun getToken(@Body body: Map<String, String>): HttpResponseBean<LoginInfoBean>

        @POST(UserBaseInfoApi.USERS_BY_IDS_PATH)
        suspend fun getUserInfos(@Body body: HashMap<Any, Any>): HttpResponseBean<UsersInfoBean>
    }

    @JvmStatic
    fun create(): Service {
        val settings = ServiceLocator.getInstance(AlbumSettings::class.java)
        val client = OkHttpClient.Builder().addInterceptor(ChannelInterceptor(settings.channelCode)).build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ApiClientManager.getInstance().baseUrl)
            .addConverterFactory(ConverterFactoryProvider.create())
            .build()
            .create(Service::class.java)
    }
}
