package com.cynemex.ai38_1.net

import android.content.Context
import com.cynemex.ai38_1.MyApplication
import org.json.JSONException
import org.json.JSONObject

/** The signed-in user and the server's config, kept on the device. */
object CacheUtils {
    class UserPassword(val userName: String?)

    private fun preferences() = MyApplication.instance().getSharedPreferences("cache", Context.MODE_PRIVATE)

    /** The signed-in user; userName is empty when nobody is signed in. */
    @JvmStatic
    fun getUserPassword() = UserPassword(preferences().getString("userName", ""))

    @JvmStatic
    fun saveUserPassword(userName: String) = preferences().edit().putString("userName", userName).apply()

    @JvmStatic
    fun saveConfig(json: String) = preferences().edit().putString("config", json).apply()

    @JvmStatic
    fun getConfig(key: String, default: String): String = try {
        JSONObject(preferences().getString("config", "{}")!!).optString(key, default)
    } catch (e: JSONException) {
        default
    }
}
