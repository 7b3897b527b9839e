/*
 * Models one home-dashboard section as the server sends it: its kind, heading, category list and a
 * Style. The Style holds colours, along with the category grid's layout settings.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel

/** One section of the home dashboard: its kind (section_name), heading (section_label), categories and how it is drawn. */
class DashboardResponseModel(
    var section_name: String? = null,
    var section_label: String? = null,
    var value: ArrayList<CustomerCategoryResponseModel>? = null,
    var style: Style? = null
)

/**
 * Most colours come in pairs, a plain string and a typed object. The columns, shape, type and
 * show-name fields set how categories are drawn, and every field is nullable, so readers must
 * check each one.
 */
class Style(
    var section_button_color: String? = null,
    var section_button_color_object: Section_button_color_object? = null,
    var section_button_text_color: String? = null,
    var section_button_text_color_object: Section_button_text_color_object? = null,
    var section_heading_color: String? = null,
    var section_heading_color_object: Section_heading_color? = null,
    var section_bg_color: String? = null,
    var section_bg_color_object: Section_bg_color_object? = null,
    var product_categories_columns: Int? = null,
    var product_categories_shape: String? = null,
    var product_categories_type: String? = null,
    var show_product_category_name: Int? = null,
    var categories_text_font_color: String? = null,
    var categories_solid_bg_color: String? = null,
    var categories_solid_bg_color_object: Categories_solid_bg_color_object? = null,
    var categories_solid_text_color: String? = null,
    var categories_solid_text_color_object: Categories_solid_text_color_object? = null
)
