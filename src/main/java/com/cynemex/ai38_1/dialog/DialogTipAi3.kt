package com.cynemex.ai38_1.dialog

import com.cynemex.ai38_1.dialog.PublicDialog.Companion.withCode

/** Tells that the content was rejected; it closes only by its button, which calls onConfirm. */
class DialogTipAi3 : PublicDialog() {
    init {
        isCancelable = false
    }

    fun setOnConfirm(listener: (String?) -> Unit) = setOnInputConfirm(listener)

    companion object {
        @JvmStatic
        fun newInstance() = DialogTipAi3().withCode(0)
    }
}
