/*
 * Adds spacing around RecyclerView items. Each subclass passes a lambda to SpacingDecoration,
 * which calls it for every child with the offset rect, the child's adapter position and the
 * state's item count.
 */
package br.com.velrerix.core.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SpacingDecoration(private val offsets: (Rect, Int, Int) -> Unit) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        offsets(outRect, parent.getChildAdapterPosition(view), state.itemCount)
}

/**
 * Spacing goes only between items, because position 0 gets no top offset. Three items therefore
 * get two gaps.
 */
class VerticalSpacingDecoration(spacing: Int) : SpacingDecoration({ rect, position, _ -> if (position > 0) rect.top = spacing })

/**
 * With a single item, position 0 is also count - 1, so the same item gets both the leading and the
 * trailing spacing.
 */
class EdgeSpacingDecoration(spacing: Int, isVertical: Boolean) : SpacingDecoration({ rect, position, count ->
    if (position == 0) if (isVertical) rect.top = spacing else rect.left = spacing
    if (position == count - 1) if (isVertical) rect.bottom = spacing else rect.right = spacing
})

/**
 * Every item gets the same left and right insets, and top and bottom are set to zero.
 */
class HorizontalSpacingDecoration(leftSpacing: Int, rightSpacing: Int) : SpacingDecoration({ rect, _, _ -> rect.set(leftSpacing, 0, rightSpacing, 0) })
