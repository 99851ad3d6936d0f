/*
 * Summarises the creation request. The caller fills MyApplication's inputText or file,
 * currentTheme and selectedStyle first, then calls startIntent with the mode, which picks the
 * title and the first line.
 */
package com.cynemex.ai38_1.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynemex.ai38_1.MyApplication
import com.hmkj.pptzhizu.R

/** The next step of the creation: shows what it was handed in MyApplication. */
class MainTwoActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = MyApplication.instance()
        val type = intent.getIntExtra("type", 0)
        // type indexes R.array.modes, so it must lie within that array; a missing extra falls back
        // to 0.
        title = resources.getStringArray(R.array.modes)[type]
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            // Mode 3 shows the document's name, every other mode the typed text.
            text = listOf(
                if (type == 3) "文档：" + app.file?.name else "内容：" + app.inputText,
                "模板：" + (app.currentTheme?.name ?: "未选择"),
                "写作风格：" + (app.selectedStyle ?: "未选择")
            ).joinToString("\n")
        })
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            context.startActivity(Intent(context, MainTwoActivity2::class.java).putExtra("type", type))
        }
    }
}
