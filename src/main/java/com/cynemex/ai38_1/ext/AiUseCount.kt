package com.cynemex.ai38_1.ext

import android.app.Activity
import com.cynemex.ai38_1.net.Api
import com.cynemex.ai38_1.net.CacheUtils
import org.json.JSONObject
import tools.ToastUtils

/** Asks the server for the signed-in user's AI uses left; runs block only when some are left. */
fun getAiUseCount(activity: Activity, block: () -> Unit) {
    Api.request("uses", mapOf("user" to CacheUtils.getUserPassword().userName)) { body ->
        if (activity.isDestroyed) return@request
        val count = if (body == null) null else JSONObject(body).optInt("count")
        when {
            count == null -> ToastUtils.show(activity, "网络异常，请稍后重试")
            count > 0 -> block()
            else -> ToastUtils.show(activity, "AI使用次数已用完")
        }
    }
}
