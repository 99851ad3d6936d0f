/*
 * Shows the writing styles from R.array.writing_styles as a plain list dialog and hands the tapped
 * entry to the listener set beforehand.
 */
package com.cynemex.ai38_1.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hmkj.pptzhizu.R

/** Lists the writing styles; a pick calls onStyleSelected with it. */
class DialogStyle2 : DialogFragment() {
    private var onStyleSelected: ((String?) -> Unit)? = null

    fun setOnStyleSelected(listener: (String?) -> Unit) {
        onStyleSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val styles = resources.getStringArray(R.array.writing_styles)
        // which is the tapped index into this same array, so the listener gets the exact string
        // shown; with no listener set, a tap only closes the list.
        return AlertDialog.Builder(requireContext())
            .setTitle("选择写作风格")
            .setItems(styles) { _, which -> onStyleSelected?.invoke(styles[which]) }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DialogStyle2()
    }
}
