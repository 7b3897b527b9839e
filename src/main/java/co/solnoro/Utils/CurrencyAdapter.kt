/*
 * Shows each Currency of the given list as one RadioButton row whose check mark mirrors that
 * currency's isSelected flag. A tap rewrites the flags in the shared list so just the tapped
 * currency is set, then calls the registered listener. The other rows keep their old check mark
 * until showSelection rebinds them.
 */
package co.solnoro.Utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import co.solnoro.ModelClasses.StoreModel.Currency
import co.solnoro.R

/** The currencies as single-choice rows: a tap selects that currency alone and tells the listener. */
class CurrencyAdapter(private val context: Context, private val currencies: ArrayList<Currency>) :
    RecyclerView.Adapter<CurrencyAdapter.Holder>() {

    interface SingleClickListener {
        fun onItemClickListener(position: Int, view: View)
    }

    class Holder(val row: RadioButton) : RecyclerView.ViewHolder(row)

    private var listener: SingleClickListener? = null

    fun setOnItemClickListener(listener: SingleClickListener) {
        this.listener = listener
    }

    /**
     * This is the same list object the adapter was built with, so after a tap the caller can read
     * which currency is selected.
     */
    fun getcurrencyArraylist(): ArrayList<Currency> = currencies

    /** Shows the selection the last tap made. */
    fun showSelection() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.currency_item, parent, false) as RadioButton)

    override fun getItemCount() = currencies.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val currency = currencies[position]
        holder.row.text = currency.name
        holder.row.isChecked = currency.isSelected
        // The test is by identity (===), so two equal Currency objects in the list still leave
        // only the tapped one selected.
        holder.row.setOnClickListener { v ->
            currencies.forEach { it.isSelected = it === currency }
            // The position is read at tap time, so it follows the row if the list has shifted
            // since binding. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener?.onItemClickListener(holder.adapterPosition, v)
        }
    }
}
