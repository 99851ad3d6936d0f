/*
 * True only when an active network exists and is connected; otherwise false.
 */
package tools

import android.net.ConnectivityManager
import com.cynemex.ai38_1.MyApplication

object NetworkChecker {
    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        MyApplication.instance().getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
