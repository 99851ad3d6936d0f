/*
 * Walks all of external storage, keeps the files whose names AppUtils.getFileIconRes recognises,
 * and lists their names; a tap returns that one file to the caller under the "ResultPickVideo"
 * extra.
 */
package com.cynemex.ai38_1.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynemex.ai38_1.util.AppUtils
import com.cynemex.ai38_1.util.pickvideo.beans.NormalFile

/** Lists the documents on external storage and returns the tapped one. */
class PictureAllActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val documents = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && AppUtils.getFileIconRes(it.name) != 0 }.toList()
        // With nothing found no result is set, so the caller sees RESULT_CANCELED on back.
        if (documents.isEmpty()) {
            setContentView(TextView(this).apply {
                text = "没有找到文档"
                setPadding(48, 48, 48, 48)
            })
            return
        }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, documents.map { it.name })
            setOnItemClickListener { _, _, position, _ ->
                val picked = arrayListOf(NormalFile(documents[position].path))
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickVideo", picked))
                finish()
            }
        })
    }
}
