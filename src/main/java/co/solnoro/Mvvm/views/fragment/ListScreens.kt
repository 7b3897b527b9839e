package co.solnoro.Mvvm.views.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.R
import co.solnoro.Utils.Helper

/** The store's header colour (base_style.header_primary_color). */
internal fun headerColour(): Int = Color.parseColor(Helper.colorcodeverify(
    NewSharedPreference.getInstance().selectedNewStore?.theme?.base_style?.header_primary_color))

/** Sets the title of a list screen (layout fragment_list_screen) and gives its emptied list. */
internal fun listScreen(view: View, title: String): LinearLayout {
    val header = view.findViewById<TextView>(R.id.listTitle)
    header.text = title
    header.setBackgroundColor(headerColour())
    return view.findViewById<LinearLayout>(R.id.list).apply { removeAllViews() }
}

/** Adds a row of [text] (layout list_row, or list_section for a heading) to [list]; a tap runs [onClick]. */
internal fun listRow(list: LinearLayout, text: String, layout: Int = R.layout.list_row, onClick: (() -> Unit)? = null): TextView =
    (LayoutInflater.from(list.context).inflate(layout, list, false) as TextView).also { row ->
        row.text = text
        onClick?.let { click -> row.setOnClickListener { click() } }
        list.addView(row)
    }
