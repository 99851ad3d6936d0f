package com.cynemex.ai38_1.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** The views of activity_pass_word_help that the code reads, filled by BaseActivity by id name. */
class ActivityPassWordHelpBinding {
    lateinit var layoutTab1: View
    lateinit var layoutTab2: View
    lateinit var tvTab1: TextView
    lateinit var tvTab2: TextView
    lateinit var indicatorTab1: View
    lateinit var indicatorTab2: View
    lateinit var layoutContent1: View
    lateinit var layoutContent2: View
    lateinit var adContainer: FrameLayout
}
