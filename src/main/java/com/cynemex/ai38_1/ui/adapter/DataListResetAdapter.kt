/*
 * Shows the themes as text rows. updateData replaces the list, onBindViewHolder draws each row
 * through the shared show helper, and selectItem redraws two rows after a tap. Whether a row looks
 * chosen comes from comparing its theme with MyApplication.currentTheme, so a caller must store
 * the new theme there before calling selectItem. StyleNetUtils reuses holder and show for its
 * filter chips.
 */
package com.cynemex.ai38_1.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynemex.ai38_1.MyApplication
import com.cynemex.ai38_1.net.common.dto.ThemeDto
import com.hmkj.pptzhizu.R

/** The theme grid; MyApplication.currentTheme shows as chosen. A tap calls onClick(position, lastPosition, theme). */
class DataListResetAdapter(private val onClick: (Int, Int, ThemeDto) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<ThemeDto> = emptyList()
    /**
     * The position of the last tapped theme, handed to onClick as lastPosition; it does not decide
     * the highlight itself.
     */
    private var selected = 0

    fun updateData(list: List<ThemeDto>, selected: Int) {
        this.list = list
        this.selected = selected
        notifyDataSetChanged()
    }

    fun selectItem(position: Int, lastPosition: Int) {
        selected = position
        notifyItemChanged(lastPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount() = list.size

    override fun getItemId(position: Int) = list[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val theme = list[position]
        // ThemeDto is a data class, so a row counts as chosen when all five fields equal
        // currentTheme's.
        show(holder, theme.name + "\n" + theme.style + " · " + theme.color + " · " + theme.industry,
            theme == MyApplication.instance().currentTheme) {
            // bindingAdapterPosition is read at tap time, so the position stays current even if
            // rows moved after binding.
            onClick(holder.bindingAdapterPosition, selected, list[holder.bindingAdapterPosition])
        }
    }

    companion object {
        /** A holder of an item to choose from, width wide. */
        fun holder(parent: ViewGroup, width: Int = ViewGroup.LayoutParams.MATCH_PARENT) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            setPadding(24, 24, 24, 24)
            layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(4, 4, 4, 4) }
        }) {}

        fun show(holder: RecyclerView.ViewHolder, text: String, chosen: Boolean, onClick: () -> Unit) {
            val view = holder.itemView as TextView
            view.text = text
            view.isSelected = chosen
            view.setBackgroundResource(if (chosen) R.color.chosen else R.color.item)
            view.setOnClickListener { onClick() }
        }
    }
}
