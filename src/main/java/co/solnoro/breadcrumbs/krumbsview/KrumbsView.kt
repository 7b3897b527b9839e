/*
 * Draws a breadcrumb trail by rebuilding its child views from itemList after each add or removal.
 * Each crumb gets a TextView, and every crumb after the first gets a separator ImageView before
 * it. The font, colours and separator icon are read only during that rebuild, so a change to them
 * shows at the next add or removal.
 */
package co.solnoro.breadcrumbs.krumbsview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.solnoro.R
import co.solnoro.breadcrumbs.model.Krumb

/**
 * A breadcrumb trail in one row, a separator icon between the crumbs. Every crumb before the last one is
 * tappable and reports to the previous-item listener.
 */
class KrumbsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val itemList = ArrayList<Krumb>()
    /**
     * This is a read-only view of the live list, so it changes as crumbs are added or removed.
     */
    val items: List<Krumb> get() = itemList
    val size: Int get() = itemList.size

    /** The crumbs' font: a path under assets/ (null for the default font). */
    var typeface: String? = null
    /**
     * 0 means unset: the earlier crumbs keep the TextView's default text colour.
     */
    @ColorRes
    var previousItemTextColor = 0
    /**
     * 0 means unset: the separator icon is drawn without a tint.
     */
    @ColorRes
    var separatorTintColor = 0
    @DrawableRes
    private var separatorIcon = R.drawable.ic_forwardsvg
    private var onPreviousItemClick: (() -> Unit)? = null

    fun addItem(item: Krumb) {
        itemList.add(item)
        show()
    }

    fun removeLastItem() {
        // Calling this on an empty trail only redraws it.
        if (itemList.isNotEmpty()) itemList.removeAt(itemList.size - 1)
        show()
    }

    fun removeAllItems() {
        itemList.clear()
        show()
    }

    fun setSeparatorIcon(@DrawableRes icon: Int) {
        separatorIcon = icon
    }

    fun setOnPreviousItemClickListener(listener: () -> Unit) {
        onPreviousItemClick = listener
    }

    private fun show() {
        removeAllViews()
        // The font file is loaded once per redraw, not once for each crumb.
        val font = typeface?.let { Typeface.createFromAsset(context.assets, it) }
        for ((i, item) in itemList.withIndex()) {
            if (i > 0) addView(ImageView(context).apply {
                setImageResource(separatorIcon)
                if (separatorTintColor != 0) setColorFilter(ContextCompat.getColor(context, separatorTintColor))
            })
            addView(TextView(context).apply {
                text = item.title
                if (font != null) typeface = font
                // Only crumbs before the last one get the colour and the click. With three crumbs
                // A, B, C, only A and B respond to taps. Both call the same listener with no
                // argument, so the listener cannot tell which crumb was tapped.
                if (i < itemList.size - 1) {
                    if (previousItemTextColor != 0) setTextColor(ContextCompat.getColor(context, previousItemTextColor))
                    setOnClickListener { onPreviousItemClick?.invoke() }
                }
            })
        }
    }
}
