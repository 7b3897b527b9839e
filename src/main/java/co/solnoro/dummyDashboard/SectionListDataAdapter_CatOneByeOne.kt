/*
 * Builds card rows from a nullable list of Product items, looking up each card's views once when
 * its holder is created. Tapping a card shows a short toast with the text currently in its name
 * view.
 */
package co.solnoro.dummyDashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.ModelClasses.products.Product
import co.solnoro.R

import java.util.ArrayList

class SectionListDataAdapter_CatOneByeOne(private val mContext: Context, private val itemsList: ArrayList<Product>?) : RecyclerView.Adapter<SectionListDataAdapter_CatOneByeOne.SingleItemRowHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SingleItemRowHolder {

        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_single_card_cat_onebyone, null)
        return SingleItemRowHolder(v)
    }

    override fun onBindViewHolder(holder: SingleItemRowHolder, position: Int) {

        // getItemCount reports 0 for a null list, so this !! is reached only when a list exists.
        val singleItem = itemsList!![position]


    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    inner class SingleItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        protected var productName: AppTextViewMedium
        protected var productSalePrice: AppTextViewMedium
        protected var productOriginalPrice: AppTextViewMedium
        protected var productImage: ImageView

        init {
            // These casts expect the layout to supply these exact view types. A mismatch throws
            // ClassCastException when the holder is built.
            productName = view.findViewById<View>(R.id.productName) as AppTextViewMedium
            productSalePrice = view.findViewById<View>(R.id.productSalePrice) as AppTextViewMedium
            productOriginalPrice = view.findViewById<View>(R.id.productOriginalPrice) as AppTextViewMedium
            productImage = view.findViewById<View>(R.id.blogImage) as ImageView

            // The toast reads productName at tap time, so it shows whatever text the card holds
            // then.
            view.setOnClickListener { v -> Toast.makeText(v.context, productName.text, Toast.LENGTH_SHORT).show() }
        }
    }


}
