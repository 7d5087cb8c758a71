/*
 * Renders MenuItem entries as grid cells. Each cell shows the item's title with its icon on top,
 * tinted in the item's color.
 */
package br.com.velrerix.presentation.base.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import br.com.velrerix.models.MenuItem

class CustomGridViewAdapter(context: Context, layout: Int, items: List<MenuItem>) : ArrayAdapter<MenuItem>(context, layout, items) {
    private var expanded = false

    fun isExpanded() = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * super.getView inflates or recycles the given layout, whose root must be a TextView or the
     * cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        (super.getView(position, convertView, parent) as TextView).apply {
            val item = getItem(position)!!
            text = item.title
            setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
            compoundDrawableTintList = ColorStateList.valueOf(item.color)
            // With expanded set and a 900 px grid, each cell gets a minHeight of 300, so three
            // rows fill it. Otherwise it is reset to 0 so recycled cells shrink again. Changing
            // the flag redraws nothing by itself, since cells pick it up only when getView runs
            // next.
            minHeight = if (expanded) parent.height / 3 else 0
        }
}
