package com.cynemex.ai38_1

import android.app.Application
import com.cynemex.ai38_1.net.Api
import com.cynemex.ai38_1.net.CacheUtils
import com.cynemex.ai38_1.net.common.dto.ThemeDto
import java.io.File

/** The application; holds the creation state that the screens share. */
class MyApplication : Application() {
    var currentTheme: ThemeDto? = null
    var file: File? = null
    var type = 0
    var styleName = "全部风格"
    var colorName = "全部颜色"
    var industryName = "全部行业"
    var customTemplate = false
    var inputText: String? = ""
    var selectedStyle: String? = null

    override fun onCreate() {
        super.onCreate()
        app = this
        // The config (the black words among it) is fetched once at start.
        Api.request("config", emptyMap()) { body -> if (body != null) CacheUtils.saveConfig(body) }
    }

    companion object {
        private lateinit var app: MyApplication

        @JvmStatic
        fun instance(): MyApplication = app
    }
}
