package com.cynemex.ai38_1.ui

import androidx.appcompat.app.AppCompatActivity

/** The outline editor; nothing here opens it yet. */
class EditOutlineActivity : AppCompatActivity() {
    /** Frees what the editor holds; it holds nothing yet. */
    fun release() {
    }
}
