/*
 * Shows each Product in the list as one pager page, built from the banner layout with the
 * product's image_src loaded into it by Glide. The page count is the list size. Each page's root
 * view is returned as its key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view from the container.
 */
package co.solnoro.Utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import co.solnoro.ModelClasses.products.Product
import co.solnoro.R

import com.bumptech.glide.Glide

class ViewPagerAdapterBanner(
    private val context: Context,
    private val imageArrayList: ArrayList<Product>
) : PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null
    private val images =
        arrayOf(R.drawable.placeholder, R.drawable.placeholder, R.drawable.placeholder, R.drawable.placeholder)
    private var isClickable = false
    override fun getCount(): Int {
        return imageArrayList.size
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        return view === `object`
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val singleItem = imageArrayList[position]
        val imageSrc = singleItem.image_src
        layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = layoutInflater!!.inflate(R.layout.custom_layout_banner, null)
        val blogImageView = view.findViewById<ImageView>(R.id.blogImage)
        // An empty image_src skips loading. Any other value, null included, goes to Glide, which
        // shows the placeholder while loading and on error.
        if (imageSrc != "") {
            Glide.with(context)
                .load(imageSrc)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(blogImageView)
        }

        // Adding at index 0 puts the page first among the container's children. The returned view
        // is the key the pager later hands back to isViewFromObject and destroyItem.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        container.removeView(`object` as View)
    }
}
