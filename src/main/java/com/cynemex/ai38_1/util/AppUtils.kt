package com.cynemex.ai38_1.util

import android.telephony.TelephonyManager
import com.cynemex.ai38_1.MyApplication
import com.hmkj.pptzhizu.R

object AppUtils {
    /** True when content holds one of keywords, a list split by commas. */
    @JvmStatic
    fun containsBlackWords(content: String?, keywords: String?): Boolean {
        if (content == null || keywords == null) return false
        return keywords.split(",", "，").map { it.trim() }.any { it.isNotEmpty() && content.contains(it) }
    }

    /** One-tap sign-in goes through the carrier, so it needs a ready SIM card. */
    @JvmStatic
    fun isOneKeyLoginAvailable(): Boolean =
        MyApplication.instance().getSystemService(TelephonyManager::class.java)?.simState == TelephonyManager.SIM_STATE_READY

    /** The icon of a document by its name's ending; 0 for a name that is no document. */
    @JvmStatic
    fun getFileIconRes(name: String?): Int = when (name?.substringAfterLast('.', "")?.lowercase()) {
        "doc", "docx" -> R.drawable.ic_doc
        "pdf" -> R.drawable.ic_pdf
        "txt" -> R.drawable.ic_txt
        else -> 0
    }
}
