/*
 * Sends each request to the server named by R.string.server_url on a new thread and posts the
 * outcome back to the main looper, so callers may touch views directly in their callbacks.
 */
package com.cynemex.ai38_1.net

import android.os.Handler
import android.os.Looper
import com.cynemex.ai38_1.MyApplication
import com.hmkj.pptzhizu.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Requests to the server that R.string.server_url names. */
object Api {
    /** Sends params off the main thread; calls back on it with the body, or null on failure. */
    fun request(path: String, params: Map<String, String?>, post: Boolean = false, callback: (String?) -> Unit) {
        val form = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value ?: "", "UTF-8") }
        // GET puts the encoded form after "?", so an empty map leaves a bare "?" on the url; POST
        // sends the form as the body instead.
        val url = MyApplication.instance().getString(R.string.server_url) + path + if (post) "" else "?$form"
        Thread {
            val body = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (post) connection.apply { doOutput = true }.outputStream.use { it.write(form.toByteArray()) }
                // Any status but 200 gives null, just as an IOException does, so callers see one
                // null for every failure.
                if (connection.responseCode == 200) connection.inputStream.bufferedReader().use { it.readText() } else null
            } catch (e: IOException) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(body) }
        }.start()
    }
}
