package co.solnoro.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import co.solnoro.Mvvm.presenter.ClickIndividualProductCategory
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.R
import co.solnoro.Utils.Helper

import com.bumptech.glide.Glide

/**
 * The category tiles of one dashboard section, styled from the section's style. Type "solid" draws a block in
 * the solid colours with the name on it; any other type shows the category image with the name below, in
 * categoriesTextFontColor (the section's categories_text_font_color). Shape "circle" rounds block and image.
 */
class DashBoardProductCategoryListAdapter(
    var dataList: ArrayList<CustomerCategoryResponseModel>,
    var context: Context,
    var categoriesTextFontColor: String,
    var categoriesSolidBgColor: String,
    var product_categories_shape: String,
    var product_categories_columns_size: Int,
    var product_categories_type: String,
    var show_product_category_name: Int,
    var categories_solid_text_color: String,
    var clickIndividualProductCategory: ClickIndividualProductCategory,
    var categories_solid_text_color_hex: String,
    var categories_solid_text_color_alpha: String,
    var categories_solid_bg_color_hex: String
) : RecyclerView.Adapter<DashBoardProductCategoryListAdapter.TileHolder>() {

    /** The section's categories, less "uncategorized". */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAppList(list: List<CustomerCategoryResponseModel>) {
        dataList.clear()
        dataList.addAll(list.filter { it.slug != "uncategorized" })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_category_tile, parent, false)
        // Square tiles: a column's share of the screen, less the tile's padding.
        val side = parent.resources.displayMetrics.widthPixels / product_categories_columns_size - view.paddingLeft * 4
        view.findViewById<View>(R.id.categoryBox).layoutParams.apply { width = side; height = side }
        return TileHolder(view)
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val category = dataList[position]
        val solid = product_categories_type == "solid"
        val shape = GradientDrawable()
        if (product_categories_shape == "circle") shape.shape = GradientDrawable.OVAL else shape.cornerRadius = 12f
        holder.solidName.text = category.name
        holder.name.text = category.name
        holder.solidName.visibility = if (solid && show_product_category_name == 1) View.VISIBLE else View.GONE
        holder.name.visibility = if (!solid && show_product_category_name == 1) View.VISIBLE else View.GONE
        holder.image.visibility = if (solid) View.GONE else View.VISIBLE
        if (solid) {
            // The app_data colour (hex, alpha 0..1) of the text wins over the plain one; a portal_data
            // background that is no plain colour (a CSS gradient) gives way to the plain one.
            holder.solidName.setTextColor(Color.parseColor(Helper.colorcodeverify(
                if (categories_solid_text_color_hex.isEmpty()) categories_solid_text_color
                else Utils.ChangeAlphavalue(String.format("%.0f", (categories_solid_text_color_alpha.toDoubleOrNull() ?: 1.0) * 100))
                        + categories_solid_text_color_hex.replace("#", ""))))
            shape.setColor(try {
                Color.parseColor(categories_solid_bg_color_hex)
            } catch (e: Exception) {
                Color.parseColor(Helper.colorcodeverify(categoriesSolidBgColor))
            })
            holder.box.background = shape
        } else {
            holder.name.setTextColor(Color.parseColor(Helper.colorcodeverify(categoriesTextFontColor)))
            val request = Glide.with(context).load(category.image?.src?.toString()).placeholder(R.drawable.placeholder)
            (if (product_categories_shape == "circle") request.circleCrop() else request).into(holder.image)
        }
        holder.itemView.setOnClickListener {
            clickIndividualProductCategory.clickProductCategory(category.name.orEmpty(), category.id)
        }
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val box: FrameLayout = view.findViewById(R.id.categoryBox)
        val image: ImageView = view.findViewById(R.id.categoryImage)
        val solidName: TextView = view.findViewById(R.id.categorySolidName)
        val name: TextView = view.findViewById(R.id.categoryName)
    }
}
