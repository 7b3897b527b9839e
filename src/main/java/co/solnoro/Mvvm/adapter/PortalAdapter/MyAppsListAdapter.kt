/*
 * Binds paged portal apps to single-TextView rows, and a tap passes that app's client id, secret
 * and name to the click callback. Rows are matched across page updates by client_id.
 */
package co.solnoro.Mvvm.adapter.PortalAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppData
import co.solnoro.Mvvm.presenter.PortalAppListClick
import co.solnoro.R

/** Rows of the portal user's apps by name; a tap gives the app's store (client id and secret) to [click]. */
class MyAppsListAdapter(private val click: PortalAppListClick) : PagingDataAdapter<PortalAppData, MyAppsListAdapter.Row>(Same) {
    class Row(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.list_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        /**
         * getItem gives null for a placeholder whose page has not loaded, and the recycled row
         * then keeps its earlier text and listener.
         */
        val app = getItem(position) ?: return
        holder.name.text = app.app_name
        holder.name.setOnClickListener {
            // Null fields go out as empty strings.
            click._portalAppListClickListner(app.client_id.orEmpty(), app.client_secret.orEmpty(), app.app_name.orEmpty())
        }
    }

    private object Same : DiffUtil.ItemCallback<PortalAppData>() {
        /**
         * The same client_id means the same row, and contents compare with the data class's equals
         * over all three fields.
         */
        override fun areItemsTheSame(a: PortalAppData, b: PortalAppData) = a.client_id == b.client_id
        override fun areContentsTheSame(a: PortalAppData, b: PortalAppData) = a == b
    }
}
