/*
 * Builds a yes-or-no dialog from a message code kept in its arguments: withCode stores the code,
 * onCreateDialog looks it up in MESSAGES, and confirming always passes "1" to the listener from
 * setOnInputConfirm.
 */
package com.cynemex.ai38_1.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A question by code (7: sign-in needed; 24: all-files access); confirm gives "1". */
open class PublicDialog : DialogFragment() {
    private var onInputConfirm: ((String) -> Unit)? = null

    fun setOnInputConfirm(listener: (String) -> Unit) {
        onInputConfirm = listener
    }

    /**
     * A code missing from MESSAGES gives a null message; the cancel button is added only while
     * isCancelable is true, so DialogTipAi3 shows confirm alone.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(MESSAGES[requireArguments().getInt("code")])
        .setPositiveButton("确定") { _, _ -> onInputConfirm?.invoke("1") }
        .apply { if (isCancelable) setNegativeButton("取消", null) }
        .create()

    companion object {
        private val MESSAGES = mapOf(
            0 to "内容包含敏感信息，请修改后重试",
            7 to "请先登录后再生成PPT",
            24 to "导入手机里的文档需要“所有文件访问”权限，是否前往开启？"
        )

        @JvmStatic
        fun newInstance(code: Int) = PublicDialog().withCode(code)

        fun <T : PublicDialog> T.withCode(code: Int) = apply { arguments = Bundle().apply { putInt("code", code) } }
    }
}
