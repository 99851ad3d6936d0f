/*
 * Loads the filters and the themes for the creation screen. The first request in net fills three
 * horizontal chip rows, each an "all" entry and then the server's values, bound to MyApplication's
 * styleName, colorName and industryName. The second asks for themes matching those three values
 * and hands the parsed list on. A chip tap writes its name into the bound field and calls
 * callBack, so the caller can run net again; after onDestroy, responses are dropped.
 */
package com.cynemex.ai38_1.util

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynemex.ai38_1.MyApplication
import com.cynemex.ai38_1.net.Api
import com.cynemex.ai38_1.net.common.dto.ThemeDto
import com.cynemex.ai38_1.ui.adapter.DataListResetAdapter
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KMutableProperty0

/** Fills the style, colour and industry filters; a tap stores one in MyApplication and calls callBack. */
class StyleNetUtils(
    private val rv1: RecyclerView, private val rv2: RecyclerView, private val rv3: RecyclerView,
    fragmentManager: FragmentManager, private val callBack: IStyleNetUtilsCallBack
) {
    interface IStyleNetUtilsCallBack {
        fun callback()
    }

    interface IThemeListCallBack {
        fun callBack(list: List<ThemeDto>?)
    }

    private var destroyed = false
    private var filtersLoaded = false

    private fun fill(rv: RecyclerView, all: String, values: JSONArray, filter: KMutableProperty0<String>) {
        // For values ["科技","商务"] and all "全部风格" this gives three chips; the first is the no-filter
        // entry, whose label is what the field holds at start and what gets sent.
        val names = listOf(all) + (0 until values.length()).map { values.getString(it) }
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = names.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DataListResetAdapter.holder(parent, ViewGroup.LayoutParams.WRAP_CONTENT)

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                DataListResetAdapter.show(holder, names[position], names[position] == filter.get()) {
                    filter.set(names[holder.bindingAdapterPosition])
                    // The whole row is redrawn, since the previously chosen chip's position is not
                    // kept.
                    notifyDataSetChanged()
                    callBack.callback()
                }
        }
    }

    /** Fetches the themes for the stored filters; calls back with them, or null when the request fails. */
    fun net(callBack: IThemeListCallBack) {
        val app = MyApplication.instance()
        if (!filtersLoaded) Api.request("filters", emptyMap()) { body ->
            if (destroyed || body == null) return@request
            // Set only after a good response, so a failed filter request is tried again on the
            // next net call, while loaded rows are not rebuilt.
            filtersLoaded = true
            val filters = JSONObject(body)
            fill(rv1, "全部风格", filters.getJSONArray("style"), app::styleName)
            fill(rv2, "全部颜色", filters.getJSONArray("color"), app::colorName)
            fill(rv3, "全部行业", filters.getJSONArray("industry"), app::industryName)
        }
        // Sent with the filters' values at call time, alongside the filter request; either answer
        // may arrive first.
        Api.request("themes", mapOf("style" to app.styleName, "color" to app.colorName, "industry" to app.industryName)) { body ->
            if (destroyed) return@request
            callBack.callBack(body?.let { JSONArray(it) }?.let { themes ->
                (0 until themes.length()).map { themes.getJSONObject(it) }.map {
                    // Each object needs all five keys, since getInt and getString throw
                    // JSONException when one is missing.
                    ThemeDto(it.getInt("id"), it.getString("name"), it.getString("style"), it.getString("color"), it.getString("industry"))
                }
            })
        }
    }

    fun onDestroy() {
        destroyed = true
    }
}
