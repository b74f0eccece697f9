/*
 * Shows one TextView as the whole screen, then fetches the current user's info in a coroutine tied
 * to the activity's lifecycle and writes either the result or the error message into that view.
 * userInfo reads the signed-in user's id, sends it as a one-element list under "userIds" and
 * converts the reply with UserInfoConverter. token builds a separate request with a fixed user and
 * platform, but onCreate never calls it.
 */
package ai.whisper.love.ui

import ai.whisper.center.http.modules.base.user.baseinfo.beans.UsersInfoBean
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tormeria.ApiFactory
import com.tormeria.SelfUserManager
import com.tormeria.UserInfoConverter
import kotlinx.coroutines.launch

class TestKotlinAct : AppCompatActivity() {


    private lateinit var resultText: TextView

    // 挂起函数：获取 token
    suspend fun token(): Any {
        val apiService = ApiFactory.create()
        val userID = "chat_1000001"
        val body = mapOf(
            "platformID" to "2",
            "userID" to userID,
        )
        val response = apiService.getToken(body)
        // Success needs both code 200 and non-null data; anything else throws, using the server
        // message or "Unknown error" when that message is null.
        if (response.code == 200 && response.data != null) {
            return response.data
        } else {
            response.toString()
            throw Exception(response.message ?: "Unknown error")
        }
    }


    // 挂起函数：获取用户信息
    suspend fun userInfo(): UsersInfoBean? {

        val selfUserInfo = SelfUserManager.getInstance().getSelfUser()

        val body = HashMap<Any, Any>()
// 创建 userIds 列表
        val userIds = ArrayList<Long>()
        // The !! throws NullPointerException when no self user is set or its userId is null;
        // onCreate's catch turns that into the failure text.
        userIds.add(selfUserInfo?.userId!!)

// 放入 map
        body["userIds"] = userIds

        body.toString()

        val apiService = ApiFactory.create()

        val userres = apiService.getUserInfos(body)

        // The converter may return null, in which case the success text shows the word "null".
        return UserInfoConverter.toUsersInfo(userres)
    }
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建一个简单的 TextView 来显示结果
        resultText = TextView(this).apply {
            text = "加载中..."
            textSize = 16f
            setPadding(50, 100, 50, 100)
        }
        setContentView(resultText)

        // ⚡ 启动协程
        lifecycleScope.launch {
            // lifecycleScope cancels this request when the activity is destroyed; catching
            // Exception shows any failure from userInfo as text instead of crashing.
            try {
                val usersInfoBean = userInfo()
                resultText.text = "请求成功 ✅\n\n${usersInfoBean}"
            } catch (e: Exception) {
                resultText.text = "请求失败 ❌：${e.message}"
            }
        }
    }
}
