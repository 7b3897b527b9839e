/*
 * Turns a list of Product pages into the rows of the dashboard's bottom menu. Each row shows its
 * HTML title as plain text, with a separator under every row except the last. Binding also sets a
 * click listener on the title. The "more" entry opens the all-pages screen. Other entries open
 * their link either in WebViewActivity or in a Custom Tab, chosen at click time from the selected
 * store's CMS web-view flag. Failures while binding and in the two inner launch paths are caught
 * and printed.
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
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Mvvm.views.activity.AllPages.CustomerAllPagesActivity
import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.ModelClasses.StoreModel.AppSettings
import co.solnoro.ModelClasses.StoreModel.CMSSettings
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.ModelClasses.products.Product
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference

import java.util.ArrayList

class SectionListDataAdapter_BottomMenu_list(private val mContext: Context, private val menuList: ArrayList<Product>) : RecyclerView.Adapter<SectionListDataAdapter_BottomMenu_list.SingleItemRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleItemRowHolder {

        // Because the root is null, the layout_* attributes on the layout's root view are not
        // applied; the RecyclerView attaches the row afterwards.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.dash_bottom_list_layout, null)
        return SingleItemRowHolder(v)

    }

    override fun onBindViewHolder(holder: SingleItemRowHolder, position: Int) {

        // One try covers the whole bind, so a null title throws at the first !!. The recycled row
        // then keeps its previous text and click listener.
        try {
            val title = menuList[position].title
                // fromHtml turns a rendered title such as "Terms &amp; Conditions" into plain
                // text. The flag form is used on API 24 and up, and the one-argument form below
                // that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.listName.text = Html.fromHtml(title!!.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
                } else {
                    holder.listName.text = Html.fromHtml(title!!.rendered).toString()
                }
                // The colour check compares the raw rendered title, while the click check below
                // compares the decoded text.
                if (title!!.rendered.equals(mContext.getString(R.string._more))) {
                    holder.listName.setTextColor(Color.parseColor("#0000FF"))
                }

                // With 5 items only position 4 hides its separator. The else branch restores it on
                // recycled rows.
                if (position == menuList.size - 1) {
                    holder.line.visibility = View.GONE
                } else holder.line.visibility = View.VISIBLE

                // The decoded text is captured at bind time, and it alone decides what later
                // clicks do.
                val text = holder.listName.text
                holder.listName.setOnClickListener(View.OnClickListener {
                    if (text.equals(mContext.getString(R.string._more))) {
                        val intent = Intent(mContext, CustomerAllPagesActivity::class.java)
                        mContext.startActivity(intent)
                    } else {
                        // Missing store settings fall back to default objects, a missing flag to 0
                        if (!(((((SharedPreference.getInstance().getSelectedStore() ?: StoreData()).theme ?: Theme()).app_settings ?: AppSettings()).cms_settings ?: CMSSettings()).enable_web_view_interface_bool ?: 0).equals("1")
                                && !(((((SharedPreference.getInstance().getSelectedStore() ?: StoreData()).theme ?: Theme()).app_settings ?: AppSettings()).cms_settings ?: CMSSettings()).enable_web_view_interface_bool ?: 0).equals(null)) {
                                    // This branch runs when the flag is not "1". The value "0"
                                    // opens WebViewActivity. Any other value opens a Custom Tab,
                                    // including a missing flag, which becomes the Int 0 and so
                                    // never equals "0". The store is read again on every click.
                                    if ((((((SharedPreference.getInstance().getSelectedStore() ?: StoreData()).theme ?: Theme()).app_settings ?: AppSettings()).cms_settings ?: CMSSettings()).enable_web_view_interface_bool ?: 0).equals("0")) {
                                        try {
                                            // The item's link, title, content and date go into a
                                            // Bundle under the "extra" key. A null title or
                                            // content throws at !!, and the catch leaves the click
                                            // with no effect.
                                            val intent = Intent(mContext, WebViewActivity::class.java)
                                            val bundle = Bundle()
                                            bundle.putString("link", menuList[position].link)
                                            bundle.putString("slug", menuList[position].title!!.rendered)
                                            bundle.putString("body", menuList[position].content!!.rendered)
                                            bundle.putString("date", menuList[position].date)
                                            intent.putExtra("extra", bundle)
                                            ContextCompat.startActivity(mContext, Intent(intent), bundle)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        try {
                                            val builder = CustomTabsIntent.Builder()
                                            // Here the colour lookup uses !!. A missing store,
                                            // theme, style or colour, or an unparsable colour
                                            // string, throws; the catch handles it and no tab
                                            // opens.
                                            builder.setToolbarColor(Color.parseColor(SharedPreference.getInstance().getSelectedStore()!!.theme!!.base_style!!.header_primary_color!!))
                                            val customTabsIntent = builder.build()
                                            customTabsIntent.launchUrl(mContext, Uri.parse(menuList[position].link))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                        } else {
                            // This branch runs when the flag equals "1".
                            val builder = CustomTabsIntent.Builder()
                            // This branch runs later, in the click listener, outside the bind-time
                            // try; a missing or malformed colour gives black.
                            builder.setToolbarColor(Color.parseColor(Helper.colorcodeverify(SharedPreference.getInstance().getSelectedStore()?.theme?.base_style?.header_primary_color)))
                            val customTabsIntent = builder.build()
                            customTabsIntent.launchUrl(mContext, Uri.parse(menuList[position].link))
                        }

                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    inner class SingleItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * listName holds the decoded title and the click listener. line is the separator that is
         * hidden on the last row.
         */
        var listName: TextView = view.findViewById(R.id.bottom_list_name)
        var line: TextView = view.findViewById(R.id.bottom_list_line)

    }

}
