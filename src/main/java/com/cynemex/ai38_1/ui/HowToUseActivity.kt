/*
 * Shows the R.string.how_to_use_text help as one padded TextView built in code, with no layout
 * file.
 */
package com.cynemex.ai38_1.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hmkj.pptzhizu.R

/** How to create a PPT, as plain text. */
class HowToUseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            setText(R.string.how_to_use_text)
        })
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context) {
            // Carries no extras, since the text comes from resources.
            context.startActivity(Intent(context, HowToUseActivity::class.java))
        }
    }
}
