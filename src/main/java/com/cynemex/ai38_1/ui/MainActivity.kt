package com.cynemex.ai38_1.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.hmkj.pptzhizu.R

/** The launcher: lists the four ways to create a PPT and opens the chosen one. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.modes))
            setOnItemClickListener { _, _, position, _ -> MainTwoActivity1.startIntent(context, position) }
        })
    }
}
