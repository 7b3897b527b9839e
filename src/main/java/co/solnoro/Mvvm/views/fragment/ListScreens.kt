package co.solnoro.Mvvm.views.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** A RecyclerView adapter of text rows (layout list_row); a tap on one runs its action. */
internal class TextRows(private val rows: List<Pair<String, () -> Unit>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position].first
        holder.itemView.setOnClickListener { rows[position].second() }
    }
}
