/*
 * Binds blog posts to rows built from the blog_4x1 layout, with the title set as-is and the date
 * reformatted. The row shows the medium image, or a theme-colour background when there is none.
 * Tapping the row's parent layout sends the post link to WebViewActivity under the key "blogs" in
 * an "extra" Bundle. The static HomeFragment.clickInProgress flag blocks repeat taps until a Timer
 * clears it one second after launch.
 */
package co.solnoro.dummyDashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.Home.fragment.HomeFragment
import co.solnoro.ModelClasses.products.Product
import co.solnoro.R
import co.solnoro.Utils.Helper

import com.bumptech.glide.Glide

import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask

class SectionListDataAdapter_4x1_Blog(
    private val mContext: Context,
    private val itemsList: ArrayList<Product>?
) : RecyclerView.Adapter<SectionListDataAdapter_4x1_Blog.SingleItemRowHolder>() {
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    init {
        f.minimumFractionDigits = 2
        f.maximumFractionDigits = 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SingleItemRowHolder {
        val v: View? = LayoutInflater.from(viewGroup.context).inflate(R.layout.blog_4x1, null)
        val mh = SingleItemRowHolder(v!!)
        return mh

    }

    override fun onBindViewHolder(holder: SingleItemRowHolder, position: Int) {


        // Only reached for a non-null list, because getItemCount returns 0 otherwise.
        val singleItem = itemsList!![position]

        // The rendered title goes straight into the view without HTML parsing. A null title
        // throws.
        holder.blogName.text = singleItem.title!!.rendered
        holder.blog_date.text = Helper.ChangeDateToString((singleItem.date ?: "").replace("T", " "))


        // A null blog_images, or a null or empty medium URL, clears the row's image load and paints
        // the theme colour instead.
        if (singleItem.blog_images?.medium != "" && singleItem.blog_images?.medium != null) {


            // The check above has already ruled out a null medium. The !! is needed because the
            // compiler cannot smart-cast through these properties.
            val imageurl = singleItem.blog_images!!.medium



            Glide.with(mContext)
                    .load(imageurl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.blogImage)

        } else {
            // Rows are recycled, so clearing stops an earlier post's pending or finished image
            // from showing in this row.
            Glide.with(mContext).clear(holder.blogImage)
            holder.blogImage.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.appThemeColor
                )
            )
        }

        // The whole row is the tap target, not just the image.
        holder.parentLay.setOnClickListener {
            if (HomeFragment.clickInProgress) return@setOnClickListener
            HomeFragment.clickInProgress = true
            // No FLAG_ACTIVITY_NEW_TASK is set here, so mContext needs to be an Activity context
            // to start WebViewActivity.
            val intent = Intent(mContext, WebViewActivity::class.java);
            val b = Bundle()
            b.putString("blogs", singleItem.link)
            intent.putExtra("extra", b);
            ContextCompat.startActivity(mContext, Intent(intent), b)
            // The flag is held for 1000 ms after launch and then cleared on the Timer's thread.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    HomeFragment.clickInProgress = false
                }
            }, 1000)
        }

    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return itemsList?.size ?: 0
    }


    inner class SingleItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var model: Product? = null

        var blogName: AppTextViewMedium = view.findViewById(R.id.blog_name_bottom)
        var blog_date: AppTextViewMedium = view.findViewById(R.id.blog_date)

        var blogImage: ImageView = view.findViewById(R.id.blogImage)
        /**
         * Root layout of the row, which takes the click listener in onBindViewHolder.
         */
        internal var parentLay: RelativeLayout = view.findViewById(R.id.parentLay)

    }

}
