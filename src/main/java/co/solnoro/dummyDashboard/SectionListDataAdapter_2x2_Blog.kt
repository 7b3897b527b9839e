/*
 * Binds a list of blog posts to rows built from the blog_2xn layout for a RecyclerView. Each row
 * shows the post's HTML-decoded title, a reformatted date and an image taken from the post's
 * featured or medium URL. Tapping the image opens the post in one of two places, chosen by the
 * selected store's CMS settings: WebViewActivity, with the post's fields packed into a Bundle, or
 * a browser Custom Tab. Each accepted tap sets the static HomeFragment.clickInProgress flag, and
 * every path must clear it again or all later taps that check it are ignored.
 */
package co.solnoro.dummyDashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.Home.fragment.HomeFragment
import co.solnoro.ModelClasses.StoreModel.AppSettings
import co.solnoro.ModelClasses.StoreModel.CMSSettings
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.ModelClasses.products.Product
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference

import com.bumptech.glide.Glide

import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask

class SectionListDataAdapter_2x2_Blog(
    private val mContext: Context,
    private val itemsList: ArrayList<Product>?
) : RecyclerView.Adapter<SectionListDataAdapter_2x2_Blog.SingleItemRowHolder>() {
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    init {
        f.minimumFractionDigits = 2
        f.maximumFractionDigits = 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SingleItemRowHolder {
        val v: View? = LayoutInflater.from(viewGroup.context).inflate(R.layout.blog_2xn, null)
        val mh = SingleItemRowHolder(v!!)

        return mh

    }

    override fun onBindViewHolder(holder: SingleItemRowHolder, position: Int) {


        // getItemCount reports 0 for a null list, so this method is only reached when itemsList is
        // non-null.
        val singleItem = itemsList!![position]

        var renderedTitle = ""
        // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the one-argument form. Either
        // way the rendered title becomes plain text, so "Tips &amp; Tricks" shows as "Tips &
        // Tricks". A null title throws here.
        renderedTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html
                    .fromHtml(singleItem.title!!.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(singleItem.title!!.rendered).toString()
        }
        holder.blogName.text = renderedTitle
        // The 'T' between date and time is swapped for a space before the string is passed to
        // Helper.ChangeDateToString. A null date passes an empty string.
        holder.blog_date.text = Helper.ChangeDateToString((singleItem.date ?: "").replace("T", " "))

        // featured_image_src wins when it is neither null nor blank, and a non-empty
        // blog_images.medium comes next. When both are missing the result is "". For example, a
        // blank featured URL with medium "m.jpg" loads m.jpg.
        val imageurls = if (!singleItem.featured_image_src.isNullOrBlank()) {
            singleItem.featured_image_src
        } else {
            if (singleItem.blog_images?.medium != null && singleItem.blog_images?.medium?.isNotEmpty() == true) {
                singleItem.blog_images?.medium
            } else ""
        }

        if (imageurls!!.isNotBlank()) {
            Glide.with(mContext)
                    .load(imageurls)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.blogImage)
        } else {
            Glide.with(mContext)
                    .load(imageurls)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.blogImage)
        }
        // The guard drops taps that arrive while a previous launch still holds the flag.
        holder.blogImage.setOnClickListener {
            if (HomeFragment.clickInProgress) return@setOnClickListener
            HomeFragment.clickInProgress = true
            // Stores whose web view interface flag is "1" open the blog in a Custom Tab instead
            if ((((((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).app_settings
                        ?: AppSettings()).cms_settings ?: CMSSettings()).enable_web_view_interface_bool ?: 0)
                    != "1" && !(((((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).app_settings
                        ?: AppSettings()).cms_settings ?: CMSSettings()).enable_web_view_interface_bool ?: 0).equals(
                    null
                )
            ) {
                // FLAG_ACTIVITY_NEW_TASK, set below, lets mContext start the activity even when it
                // is not an Activity.
                val intent = Intent(mContext, WebViewActivity::class.java);

                val b = Bundle()
                b.putString("blogs", singleItem.link)
                b.putString("type","Blog")
                // A null content or title throws here, after the flag is already set.
                b.putString("body", singleItem.content!!.rendered)
                b.putString("slug", singleItem.title!!.rendered)
                // A null blog_images falls back to an empty BlogImages, so "image" may hold null.
                b.putString("image", (singleItem.blog_images ?: Product.BlogImages()).large)
                b.putString("date", singleItem.date)
                intent.putExtra("extra", b);
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(mContext, Intent(intent), b)
                // The flag stays set for about one second after launch and is then cleared on the
                // Timer's thread, so quick repeat taps cannot open a second WebViewActivity.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        HomeFragment.clickInProgress = false
                    }
                }, 1000)
            } else {
                val builder = CustomTabsIntent.Builder()
                // A missing store, theme, style or colour, or one parseColor cannot read, gives black.
                builder.setToolbarColor(
                    Color.parseColor(
                        Helper.colorcodeverify(SharedPreference.getInstance().selectedStore?.theme?.base_style?.header_primary_color)
                    )
                )
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(mContext, Uri.parse(singleItem.link))
                // The Custom Tab branch clears the flag at once, with no one-second hold.
                HomeFragment.clickInProgress = false
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows rather than failing.
        return itemsList?.size ?: 0
    }


    /**
     * Looks up the three row views once per inflated row, so binding only sets their contents.
     */
    inner class SingleItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {


        var blogName: TextView = view.findViewById(R.id.blog_name_bottom)
        var blog_date: TextView = view.findViewById(R.id.blog_date)

        var blogImage: ImageView = view.findViewById(R.id.blogImage)

        init {
            view.setOnClickListener {

            }
        }
    }

}
