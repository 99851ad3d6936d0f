package com.cynemex.ai38_1.net.ai

import android.app.Activity
import com.cynemex.ai38_1.net.Api
import org.json.JSONObject

object AiInterface {
    /** The server's audit of content; calls back on the main thread, -1 when rejected or unreachable. */
    fun contextAuditThread(activity: Activity, content: String?, callback: (Int) -> Unit) {
        Api.request("audit", mapOf("content" to content), post = true) { body ->
            if (!activity.isDestroyed) callback(if (body == null) -1 else JSONObject(body).optInt("result", -1))
        }
    }
}
