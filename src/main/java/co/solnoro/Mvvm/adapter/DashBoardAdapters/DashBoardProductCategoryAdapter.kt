/*
 * Renders one dashboard section of product categories inside a RecyclerView. Each row is one
 * section: its style object supplies colours for a heading, a "view all" button and a background,
 * and its value list fills a nested grid. The caller first passes a section and label through
 * updateAppList, which replaces the shared list with that one section. onBindViewHolder then reads
 * the style, paints plain colours or loads portal data as a CSS background into a WebView, builds
 * a fresh child adapter for the grid, sizes the background WebView by row count and finally wires
 * the click listeners through the view holder. Each styling step falls back to the plain colour
 * strings when the object form fails, and most failures are caught and swallowed, so a bad style
 * leaves parts unstyled rather than ending the bind.
 */
package co.solnoro.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import co.solnoro.Mvvm.model.response.SettingResponseModel.SettingResponse
import co.solnoro.Mvvm.presenter.ClickHomeProductCategory
import co.solnoro.Mvvm.presenter.ClickIndividualProductCategory
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.R
import co.solnoro.Utils.Helper

/**
 * Holds the section list passed in by the caller; the label and the child adapter fields below are
 * shared by every row rather than kept per row.
 */
class DashBoardProductCategoryAdapter constructor(
    var sections: ArrayList<DashboardResponseModel>,
    var context: Context,
    var clickHomeProductCategory: ClickHomeProductCategory,
    var clickIndividualProductCategory: ClickIndividualProductCategory
) :
    RecyclerView.Adapter<DashBoardProductCategoryAdapter.AppListViewHolder>() {

    /**
     * Reassigned with a new child adapter on each bind that gets this far, so after several binds
     * it points only at the grid of the row bound last.
     */
    var dashBoardProductCategoryListAdapter: DashBoardProductCategoryListAdapter? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Set only by updateAppList; it is the heading text and the label passed to the click callback
     * for every row.
     */
    var sectionLabel: String? = null

    /**
     * Replaces the list in place with exactly one section, so getItemCount becomes 1. Because
     * sections is the same list object given to the constructor, the caller's list is cleared too.
     * Nothing here notifies the RecyclerView, so a redraw depends on the caller triggering one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAppList(section: DashboardResponseModel,sectionLabel: String) {
        sections.clear()
        sections.addAll(listOf(section))
        this.sectionLabel=sectionLabel;
        Log.e("checksize", "" + sections.toString());
    }

    var pageTitle:String?=null
    /**
     * Every view type gets the same row layout; the holder looks up all its child views once here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_category_products, parent, false)
        return AppListViewHolder(view)
    }


    /**
     * After updateAppList this is always 1.
     */
    override fun getItemCount(): Int = sections.size
    /**
     * Styles one section row in a fixed order: the view-all button, the heading, the section
     * background, the category grid with its background height, and last the click listeners. The
     * value list must be non-null, because the size check at the top sits outside every try and a
     * null value throws out of this method.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        if (sections[position].value!!.size != 0) {
            // The same styling is applied once per category whose slug is not "uncategorized", so
            // the end result equals a single pass. If every category is "uncategorized", the row's
            // visibility is left as it was.
            for (i in 0 until sections[position].value!!.size) {
                if (!sections[position].value!!.get(i).slug.equals("uncategorized")) {
                    holder._relativeSectionCategory.visibility = View.VISIBLE
                    try {
                        // Null or empty portal data selects the plain colour strings. Otherwise
                        // the portal data is drawn as a CSS background by a WebView, and the icon
                        // tint comes from the first colour object.
                        if (sections[position].style!!.section_button_color_object!!.portal_data.isNullOrEmpty()) {
                            val shape = GradientDrawable()
                            shape.shape = GradientDrawable.OVAL
                            shape.cornerRadius = 10F
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read, which lands in the catch below.
                            shape.setColor(Color.parseColor("" + sections[position].style!!.section_button_color.toString()))
                            holder._relativeProductAllCategory.setBackground(shape);
                            holder._viewAllIcon.getDrawable()
                                .setTint(Color.parseColor("" + sections[position].style!!.section_button_text_color.toString()))
                        } else {
                            // The portal data is inserted as the value of the CSS background
                            // property of the body.
                            val _cssdata =
                                "<body style=\"background:" + sections[position].style!!.section_button_color_object!!.portal_data!! + ";</body>"
                            val mimeType = "text/html"
                            val encoding = "UTF-8"

                            val data: String = "<html><body>" +
                                    _cssdata +
                                    "<p style=\"color:green;\"></p>\n" +
                                    "</body></html>"


                            // An empty base URL and no history URL are given; the page comes
                            // entirely from the string.
                            holder._webviewall.loadDataWithBaseURL(
                                "",
                                data,
                                mimeType,
                                encoding,
                                null
                            )
                            // Alpha is scaled by 100 and rounded to a whole number. For example,
                            // alpha 0.5 gives 50.0 and alphaText "50", while the hex loses its '#'
                            // before the two are joined.
                            var alphaValue =
                                sections[position].style!!.section_button_text_color_object!!.app_data!!.colors!!.get(
                                    0
                                ).alpha.toString()
                                    .toDouble() * 100
                            var alphaText = String.format("%.0f", alphaValue);
                            var hex =
                                sections[position].style!!.section_button_text_color_object!!.app_data!!.colors!!.get(
                                    0
                                ).hex.toString().replace("#", "")
                            // Alpha prefix followed by the hex colour without '#'
                            var hexcolor = Utils.ChangeAlphavalue(alphaText) + hex
                            // In this branch the plain icon is hidden and the card holding the
                            // second icon is shown, so the tint goes on _viewAllIcon1.
                            holder._viewAllIcon.visibility = View.GONE
                            holder._cardviewAll.visibility = View.VISIBLE
                            holder._viewAllIcon1.getDrawable()
                                .setTint(Color.parseColor(hexcolor))
                        }
                    } catch (e: Exception) {
                        // Any failure in either branch falls back to the plain oval. That includes
                        // a null style field, an empty colour list or an unreadable colour string.
                        // A WebView already loaded before the failure stays loaded.
                        try {
                            val shape = GradientDrawable()
                            shape.shape = GradientDrawable.OVAL
                            shape.cornerRadius = 10F
                            shape.setColor(Color.parseColor("" + sections[position].style!!.section_button_color.toString()))
                            holder._relativeProductAllCategory.setBackground(shape);
                            holder._viewAllIcon.getDrawable()
                                .setTint(Color.parseColor("" + sections[position].style!!.section_button_text_color.toString()))
                        } catch (e: Exception) {

                        }
                    }
                }
            }

            // Everything from here to the bind call shares one outer catch. An exception that
            // escapes an inner step skips all later steps, including the grid and the click
            // listeners.
            try {
                holder._textCategoryHeading.text = sectionLabel;
                try {
                    // A null or empty first hex falls back to the plain section_heading_color
                    // string. Both forms pass through Helper.colorcodeverify before parsing.
                    if (sections[position].style!!.section_heading_color_object!!.app_data!!.colors!!.get(
                            0
                        ).hex.isNullOrEmpty()
                    ) {

                        holder._textCategoryHeading.setTextColor(
                            Color.parseColor(
                                Helper.colorcodeverify(sections[position].style!!.section_heading_color.toString())
                            )
                        )
                    } else {

                        // Same alpha-and-hex build as for the view-all icon, but the combined
                        // string also goes through Helper.colorcodeverify.
                        var alphaValue =
                            sections[position].style!!.section_heading_color_object!!.app_data!!.colors!!.get(
                                0
                            ).alpha.toString()
                                .toDouble() * 100
                        var alphaText = String.format("%.0f", alphaValue);
                        var hex =
                            sections[position].style!!.section_heading_color_object!!.app_data!!.colors!!.get(
                                0
                            ).hex.toString().replace("#", "")
                        var hexcolor = Utils.ChangeAlphavalue(alphaText) + hex

                        holder._textCategoryHeading.setTextColor(
                            Color.parseColor(
                                Helper.colorcodeverify(
                                    hexcolor
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // If the plain heading colour fails too, the heading keeps the colour it
                    // already had.
                    try {
                        holder._textCategoryHeading.setTextColor(
                            Color.parseColor(
                                Helper.colorcodeverify(
                                    sections[position].style!!.section_heading_color.toString()
                                )
                            )
                        )
                    } catch (e: Exception) {

                    }
                }

                try {
                    // The plain section_bg_color is used unless portal data is present. In that
                    // case the background WebView is shown and loaded with the portal data
                    // instead.
                    if (sections[position].style!!.section_bg_color_object!!.portal_data.isNullOrEmpty()) {
                        holder._relativeSectionCategory.setBackgroundColor(
                            Color.parseColor(
                                Helper.colorcodeverify(
                                    sections[position].style!!.section_bg_color.toString()
                                )
                            )
                        )
                    } else {
                        holder._webviewCategoryBackground.visibility = View.VISIBLE
                        val _cssdata =
                            "<body style=\"background:" + sections[position].style!!.section_bg_color_object!!.portal_data!! + ";</body>"
                        val mimeType = "text/html"
                        val encoding = "UTF-8"

                        val data: String = "<html><body>" +
                                _cssdata +
                                "<p style=\"color:green;\"></p>\n" +
                                "</body></html>"

                        holder._webviewCategoryBackground.loadDataWithBaseURL(
                            "",
                            data,
                            mimeType,
                            encoding,
                            null
                        )
                    }


                } catch (e: Exception) {
                    // Unlike the other fallbacks, this one has no inner try. An unreadable
                    // section_bg_color escapes to the outer catch, and the rest of the row setup
                    // is skipped.
                    holder._relativeSectionCategory.setBackgroundColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                sections[position].style!!.section_bg_color.toString()
                            )
                        )
                    )
                }


                // The !! on show_product_category_name, and later on columns and
                // product_categories_type, throws into the outer catch when the style lacks them.
                var columns = sections[position].style!!.product_categories_columns
                var categoriesTextFontColor =
                    sections[position].style!!.categories_text_font_color.toString()
                var categories_solid_text_color_alpha = ""
                var categories_solid_bg_color_hex =
                    sections[position].style!!.categories_solid_bg_color.toString()
                var categories_solid_text_color =
                    sections[position].style!!.categories_solid_text_color.toString()
                var product_categories_shape =
                    sections[position].style!!.product_categories_shape.toString()
                var show_product_category_name =
                    sections[position].style!!.show_product_category_name!!
                var product_categories_type =
                    sections[position].style!!.product_categories_type

                var categoriesSolidTextColorHex = ""
                var categoriesSolidBgPortalData = ""
                // All three values come from the object form. A failure resets the text hex and
                // alpha to "", while categoriesSolidBgPortalData keeps whatever was read before
                // the failure, or "" if nothing was. Because toString() is called on portal_data,
                // a null value becomes the text "null".
                try {
                    categoriesSolidTextColorHex =
                        sections[position].style!!.categories_solid_text_color_object!!.app_data!!.colors!!.get(
                            0
                        ).hex.toString()
                    categories_solid_text_color_alpha =
                        sections[position].style!!.categories_solid_text_color_object!!.app_data!!.colors!!.get(
                            0
                        ).alpha.toString()

                    categoriesSolidBgPortalData =
                        sections[position].style!!.categories_solid_bg_color_object!!.portal_data.toString()
                } catch (e: Exception) {
                    categoriesSolidTextColorHex = ""
                    categories_solid_text_color_alpha = ""
                }


                // A new child adapter is built with an empty list on every bind and filled
                // afterwards through its updateAppList.
                dashBoardProductCategoryListAdapter =
                    DashBoardProductCategoryListAdapter(
                        dataList = ArrayList(),
                        context = context,
                        categoriesTextFontColor = categoriesTextFontColor,
                        categoriesSolidBgColor = categories_solid_bg_color_hex,
                        product_categories_shape = product_categories_shape,
                        product_categories_columns_size = columns!!,
                        product_categories_type = product_categories_type!!,
                        show_product_category_name = show_product_category_name,
                        categories_solid_text_color = categories_solid_text_color,
                        clickIndividualProductCategory,
                        categories_solid_text_color_hex = categoriesSolidTextColorHex,
                        categories_solid_text_color_alpha = categories_solid_text_color_alpha,
                        categories_solid_bg_color_hex = categoriesSolidBgPortalData,
                    )
                // Only the last layout manager set here stays in effect: a grid with columns
                // spans. Nested scrolling is turned off so the grid scrolls with its parent
                // instead of on its own.
                holder.pagesdata.apply {

                    layoutManager = LinearLayoutManager(holder.pagesdata.context)
                    val pagesdata =
                        LinearLayoutManager(
                            holder.pagesdata.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    holder.pagesdata.setLayoutManager(pagesdata);
                    holder.pagesdata.setNestedScrollingEnabled(false);
                    holder.pagesdata.setLayoutManager(GridLayoutManager(holder.pagesdata.context, columns));
                    adapter = dashBoardProductCategoryListAdapter
                }

                // The child adapter gets the same value list that was checked at the top of this
                // method.
                dashBoardProductCategoryListAdapter!!.updateAppList(sections[position].value!!)

                try {
                    // Rows of categories decide the height of the background WebView
                    var sizeofarrray =
                        sections[position].value!!.size.toDouble() / columns.toDouble()
                    Log.e("sizeofarrray", "" + sizeofarrray.toString())
                    // A null portal data makes !! throw here, and the catch below only logs it, so
                    // the background height stays unchanged.
                    if (!sections[position].style!!.section_bg_color_object!!.portal_data!!.toString().isNullOrEmpty()) {


                        // Measures the grid with no size limits; the measured height is only
                        // logged and does not feed the heights set below.
                        holder.pagesdata.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                        var WebviewHeightCategoiry = holder.pagesdata.measuredHeight;
                        Log.e("WebviewHeightCategoiry", "" + WebviewHeightCategoiry)
                        holder._webviewCategoryBackground.visibility = View.VISIBLE
                        // Rows are categories divided by columns; for example, 7 categories in 3
                        // columns give 2.33, which matches only this range and gets the _290sdp
                        // dimension. The three checks run in order and share boundaries, so a
                        // later one overwrites an earlier one. Exactly 2.0 ends with the third
                        // rule (200 + 2*520 = 1240 pixels) and exactly 3.0 with the second (100 +
                        // 3*520 = 1660 pixels). Values below 1 or above 4 leave the height
                        // unchanged.
                        if (sizeofarrray >=2 && sizeofarrray <= 3) {

                            holder._webviewCategoryBackground.getLayoutParams().height =
                                holder.pagesdata.context.resources.getDimensionPixelOffset(R.dimen._290sdp)
                        }
                        // toInt() truncates: 10 categories in 3 columns give 3.33, so the height
                        // is 100 + 3*520 = 1660 pixels.
                        if (sizeofarrray >=3 && sizeofarrray <= 4) {
                            holder._webviewCategoryBackground.getLayoutParams().height =
                                100 + (sizeofarrray.toInt() * 520)
                        }
                        // For example, 5 categories in 3 columns give 1.67, truncated to 1, so the
                        // height is 200 + 520 = 720 pixels.
                        if (sizeofarrray >=1 && sizeofarrray <= 2) {
                            holder._webviewCategoryBackground.getLayoutParams().height =
                                200 + (sizeofarrray.toInt() * 520)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("WebviewHeightCrash", "ActualHeight2")
                }

                // If updateAppList was never called, sectionLabel is null and !! throws into the
                // outer catch. In that case none of the click listeners are attached.
                holder.bind(sections[position], context, clickHomeProductCategory,sectionLabel!!)
            } catch (e: Exception) {
                // Errors in the row setup are printed and swallowed, leaving the row partly
                // styled.
                e.printStackTrace()
            }

        } else {
            // A section with no categories is hidden entirely.
            holder._relativeSectionCategory.visibility = View.GONE
        }
    }


    /**
     * Caches every child view of the row layout; the ids are looked up once, when the holder is
     * created.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata = view.findViewById<RecyclerView>(R.id.pagesdata)
        var _webviewall = view.findViewById<WebView>(R.id._webviewall)
        var _textCategoryHeading = view.findViewById<TextView>(R.id._textCategoryHeading)
        var _relativeSectionCategory =
            view.findViewById<RelativeLayout>(R.id._relativeSectionCategory)
        var _webviewCategoryBackground =
            view.findViewById<WebView>(R.id._webviewCategoryBackground)
        var _relativeProductAllCategory =
            view.findViewById<RelativeLayout>(R.id._relativeProductAllCategory)
        var _relativebackground =
            view.findViewById<RelativeLayout>(R.id._relativebackground)
        /**
         * _viewAllIcon is tinted in the plain-colour style, and _viewAllIcon1, inside
         * _cardviewAll, in the portal-data style.
         */
        var _viewAllIcon = view.findViewById<ImageView>(R.id._viewAllIconN)
        var _viewAllIcon1 = view.findViewById<ImageView>(R.id._viewAllIconN1)
        var _realtiveArraow = view.findViewById<RelativeLayout>(R.id._realtiveArraow)
        var _cardviewAll = view.findViewById<CardView>(R.id._cardviewAll)

        /**
         * All three targets report the same call with "yes" and the section label: the button
         * WebView, the view-all layout and the arrow layout. Binding a recycled holder again
         * replaces its listeners. Any exception from the callback is swallowed.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context,
            clickHomeProductCategory: ClickHomeProductCategory,
            sectionLabel:String
        ) {
            // The WebView gets a touch listener rather than a click listener. It reports only on
            // ACTION_UP and consumes that event, and returns false for all others so the WebView
            // still receives them.
            _webviewall.setOnTouchListener(View.OnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP ->{
                        try {
                            clickHomeProductCategory.clickHomeProductCategory("yes",sectionLabel)
                        } catch (e: Exception) {

                        }
                        return@OnTouchListener true
                    }
                }
                return@OnTouchListener false
            });

            _relativeProductAllCategory.setOnClickListener {
                try {
                    clickHomeProductCategory.clickHomeProductCategory("yes",sectionLabel)
                } catch (e: Exception) {

                }
            }

            _realtiveArraow.setOnClickListener {
                try {
                    clickHomeProductCategory.clickHomeProductCategory("yes",sectionLabel)
                } catch (e: Exception) {

                }
            }
        }
    }
}
