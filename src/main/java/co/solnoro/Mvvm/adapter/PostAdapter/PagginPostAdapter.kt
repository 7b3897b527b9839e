package co.solnoro.Mvvm.adapter.PostAdapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.presenter.BlogClickInterface
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import co.solnoro.R
import com.bumptech.glide.Glide
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/** Rows of posts (image, title, date); a tap goes to [blogClickInterface] as (link, id, title). */
class PagginPostAdapter @Inject constructor() : PagingDataAdapter<BlogListResponseModel, PagginPostAdapter.Row>(Same) {
    var blogClickInterface: BlogClickInterface? = null

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.postImage)
        val title: TextView = view.findViewById(R.id.postTitle)
        val date: TextView = view.findViewById(R.id.postDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val post = getItem(position) ?: return
        val title = html(post.title?.rendered)
        holder.title.text = title
        holder.date.text = postDate(post.date)
        Glide.with(holder.image).load(post.featured_image_src).placeholder(R.drawable.placeholder).into(holder.image)
        holder.itemView.setOnClickListener {
            blogClickInterface?.adapterClickBlog(post.link.orEmpty(), post.id.toString(), title)
        }
    }

    private object Same : DiffUtil.ItemCallback<BlogListResponseModel>() {
        override fun areItemsTheSame(a: BlogListResponseModel, b: BlogListResponseModel) = a.id == b.id
        override fun areContentsTheSame(a: BlogListResponseModel, b: BlogListResponseModel) = a.id == b.id
    }
}

/** The plain text of rendered WordPress HTML. */
fun html(text: String?): String = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString().trim()

/** A WordPress date ("2024-01-03T08:00:00") in the device's medium date form; as given when it does not parse. */
fun postDate(date: String?): String = try {
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date!!)!!)
} catch (e: Exception) {
    date.orEmpty()
}

/**
 * Opens a tapped post, or item of the post type [restBase]: its id and title go to the preferences the post screens
 * read (as the bottom menu's items do), then the web-view form when the store's post settings turn it on or the item
 * is of another type (as the bottom menu opens those), else the native one.
 */
class OpenPostClick(private val context: Context, private val restBase: String = "posts") : BlogClickInterface {
    override fun adapterClickBlog(value: String, id: String, title: String) {
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.itemId, id)
        prefs.putString(Constants.item_title, title)
        prefs.putString(Constants.rest_base, restBase)
        val custom = restBase != "posts" || prefs.selectedNewStore?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1
        context.startActivity(Intent(context,
            if (custom) CustomerCustomBlogDetailsActivity::class.java else CustomerBlogDetailsActivity::class.java))
    }
}
