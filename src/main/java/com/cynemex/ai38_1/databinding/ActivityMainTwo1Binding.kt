/*
 * Holds the creation screen's views as plain lateinit fields. BaseActivity builds it with its
 * no-argument constructor and fills each field by looking up a layout id spelled exactly like the
 * field name, so renaming a field means renaming its id too. The test expects layoutTheme,
 * layoutContent, layoutOutline and layoutDocument to stand for modes 0 to 3, with only one of them
 * visible at a time.
 */
package com.cynemex.ai38_1.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of activity_main_two_1 that the code reads, filled by BaseActivity by id name. */
class ActivityMainTwo1Binding {
    lateinit var layoutTheme: View
    lateinit var etTheme: EditText
    lateinit var tvThemeCount: TextView
    lateinit var clearTheme: View
    lateinit var layoutContent: View
    lateinit var etContent: EditText
    lateinit var tvContentCount: TextView
    lateinit var clearContent: View
    lateinit var layoutOutline: View
    lateinit var etOutline: EditText
    lateinit var tvOutlineCount: TextView
    lateinit var clearOutline: View
    lateinit var sampleOutline: View
    lateinit var layoutDocument: View
    lateinit var imgDocument: ImageView
    lateinit var tvDocumentName: TextView
    lateinit var layoutPermissionTip: View
    lateinit var tvStyle: TextView
    lateinit var reset: View
    lateinit var howToUse: View
    lateinit var recyclerView1: RecyclerView
    lateinit var recyclerView2: RecyclerView
    lateinit var recyclerView3: RecyclerView
    lateinit var layoutLoading: View
    lateinit var imgLoading: ImageView
    lateinit var recyclerViewTheme: RecyclerView
    lateinit var layoutEmpty: View
    lateinit var layoutGenerate: View
    lateinit var tvGenerate: TextView
}
