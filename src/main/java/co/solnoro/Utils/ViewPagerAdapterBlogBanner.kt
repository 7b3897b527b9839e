/*
 * Builds blog banner pages for a ViewPager, one per Product. Each page shows an image, the title
 * as plain text and a reformatted date. Tapping the image opens the post either in WebViewActivity
 * or in a Custom Tab, depending on a store CMS setting. The shared HomeFragment.clickInProgress
 * flag blocks repeat taps until the launched path clears it. Pages use their own root view as the
 * key object, which isViewFromObject checks by identity.
 */
package co.solnoro.Utils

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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.Home.fragment.HomeFragment
import co.solnoro.ModelClasses.products.Product
import co.solnoro.R

import com.bumptech.glide.Glide

import java.util.Timer
import java.util.TimerTask

class ViewPagerAdapterBlogBanner(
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
        val featured_image_src = singleItem.featured_image_src
        val blogBannerImages = singleItem.blog_images?.large
        val date = singleItem.date
        val blog_desc = singleItem.title?.rendered ?: ""

        layoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = layoutInflater!!.inflate(R.layout.custom_blog_banner, null)
        val blogBannerImageView = view.findViewById<ImageView>(R.id.blogBannerImage)
        val blogDescView = view.findViewById<TextView>(R.id.blog_desc)
        val dateView = view.findViewById<TextView>(R.id.date)
        // Only an empty featured_image_src falls back to blog_images.large. Null counts as not
        // empty, so it takes the first branch.
        if (featured_image_src != "") {
            Glide.with(context)
                    .load(featured_image_src)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(blogBannerImageView)
        } else {
            Glide.with(context)
                    .load(blogBannerImages)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(blogBannerImageView)
        }
        // Html.fromHtml turns entities and tags in the rendered title into plain text. API 24 and
        // later need the mode flag, and older levels only have the one-argument form.
        blogDescView.text = if (Build.VERSION.SDK_INT >= 24) {
            // for 24 api and more
            Html.fromHtml(blog_desc,Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            // or for older api
            Html.fromHtml(blog_desc).toString()
        }
        // Replacing the ISO-style "T" separator with a space gives Helper.ChangeDateToString a
        // "date time" string. A null date becomes an empty string first.
        val date_str = (date ?: "").replace("T", " ")
        dateView.text = Helper.ChangeDateToString(date_str)
        blogBannerImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Checking and then setting the static flag drops taps that arrive while an
                // earlier launch is still being handled.
                if (HomeFragment.clickInProgress) return
                HomeFragment.clickInProgress = true
                // A missing setting becomes 0, which never equals "1", and the elvis result is
                // never null. So every value except "1" opens WebViewActivity, and "1" opens a
                // Custom Tab.
                if ((SharedPreference.instance.selectedStore?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool ?: 0) != "1" && !(SharedPreference.instance.selectedStore?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool ?: 0).equals(
                        null
                    )
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("blogs", singleItem.link)
                    bundle.putString("type", "Blog")
                    // content and title must be non-null here, or the !! throws before any
                    // activity starts.
                    bundle.putString("body", singleItem.content!!.rendered)
                    bundle.putString("slug", singleItem.title!!.rendered)
                    bundle.putString("image", singleItem.blog_images?.large)
                    bundle.putString("date", singleItem.date)
                    intent.putExtra("extra", bundle)
                    // NEW_TASK allows the launch when context is not an Activity. The same bundle
                    // is passed as both the "extra" payload and the start options.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(context, Intent(intent), bundle)
                    // The flag clears after 1000 ms on the Timer's own thread, so taps within that
                    // second after opening the web view are ignored.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            HomeFragment.clickInProgress = false
                        }
                    }, 1000)
                } else {
                    val builder = CustomTabsIntent.Builder()
                    // The toolbar takes the store's header color (black when it is missing or does not parse).
                    builder.setToolbarColor(Color.parseColor(Helper.colorcodeverify(SharedPreference.instance.selectedStore?.theme?.base_style?.header_primary_color)))
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(context, Uri.parse(singleItem.link))
                    // A Custom Tab launch clears the flag at once, with no delay.
                    HomeFragment.clickInProgress = false
                }
            }
        })

        (container as ViewPager).addView(view, 0)
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        (container as ViewPager).removeView(`object` as View)
    }
}
