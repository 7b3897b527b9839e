/*
 * Room type converters that store model objects, arrays and lists as JSON text columns using Gson,
 * and turn that text back into objects when rows are read. Methods come in pairs: a from-method
 * serializes to String and a to-method parses the same generic type back, so both sides of a pair
 * must name the same element type. Room picks a converter by its parameter and return types, not
 * by its name. A null value stays null in both directions, while an empty list is written as "[]"
 * and read back as an empty list.
 */
package co.solnoro.RoomDatabase

import androidx.room.TypeConverter
import co.solnoro.ModelClasses.CountryCodes
import co.solnoro.ModelClasses.DashboardModel.DashboardItems
import co.solnoro.ModelClasses.DashboardModel.Style
import co.solnoro.ModelClasses.GenericDrawer.Banners
import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericDrawer.MainCategory
import co.solnoro.ModelClasses.GenericDrawer.ShareContent
import co.solnoro.ModelClasses.GenericDrawer._links
import co.solnoro.ModelClasses.products.Product

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Room creates this class through its no-argument constructor; every method builds its own Gson
 * instance, so no state is shared between calls.
 */
public class DataConverter {

  @TypeConverter
  fun fromMainCategoriesArraylist(mainCategoriesArrayList: ArrayList<MainCategory?>?): String? {
    // Returning null stores SQL NULL rather than the text "null", and the matching to-method maps
    // that back to null.
    if (mainCategoriesArrayList == null) {
      return null
    }
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the element type MainCategory, which erasure would
    // otherwise drop; without it Gson would read the elements back as generic maps.
    val type: Type =
      object : TypeToken<ArrayList<MainCategory?>?>() {}.getType()
    return gson.toJson(mainCategoriesArrayList, type)
  }

  @TypeConverter
   fun toMainCategoriesArrayList(mainCategoryString: String?): ArrayList<MainCategory?>? {
    if (mainCategoryString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<MainCategory?>?>() {}.getType()
    // Text that is not valid JSON for this type makes Gson throw, and nothing here catches it, so
    // the failure surfaces from the Room query that read the column.
    return gson.fromJson<java.util.ArrayList<MainCategory?>>(mainCategoryString, type)
  }


  @TypeConverter
  fun fromDataArray(data: Array<Data?>?): String? {
    if (data == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<Array<Data?>?>() {}.getType()
    return gson.toJson(data, type)
  }

  @TypeConverter
   fun toDataArray(dataString: String?): Array<Data?>? {
    if (dataString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<Array<Data?>?>() {}.getType()
    return gson.fromJson<Array<Data?>>(dataString, type)
  }


  @TypeConverter
  fun fromLinks(links: _links?): String? {
    if (links == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<_links?>() {}.getType()
    return gson.toJson(links, type)
  }

    @TypeConverter
    fun tolinks(dataString: String?): _links? {
      if (dataString == null) {
        return null
      }
      val gson = Gson()
      val type: Type =
        object : TypeToken<_links?>() {}.getType()
      return gson.fromJson<_links>(dataString, type)
    }

  //CountryCodes
  @TypeConverter
  fun fromCountryCodes(countryCodeArrayList: ArrayList<CountryCodes?>?): String? {
    // Example: a list of two CountryCodes becomes a two-element JSON array, and
    // toCountryCodeArrayList rebuilds an ArrayList of the same length from it.
    if (countryCodeArrayList == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<CountryCodes?>?>() {}.getType()
    return gson.toJson(countryCodeArrayList, type)
  }

  @TypeConverter
  fun toCountryCodeArrayList(countryCodeArrayListString: String?): ArrayList<CountryCodes?>? {
    if (countryCodeArrayListString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<CountryCodes?>?>() {}.getType()
    return gson.fromJson<java.util.ArrayList<CountryCodes?>>(countryCodeArrayListString, type)
  }


  @TypeConverter
  fun fromBanners(banners: ArrayList<Banners?>?): String? {
    if (banners == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Banners?>?>() {}.getType()
    return gson.toJson(banners, type)
  }

  @TypeConverter
  fun toBanners(bannersString: String?): ArrayList<Banners?>? {
    if (bannersString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Banners?>?>() {}.getType()
    return gson.fromJson<java.util.ArrayList<Banners?>>(bannersString, type)
  }


  @TypeConverter
  fun fromDashboardItems(dashboardItems: ArrayList<DashboardItems?>?): String? {
    if (dashboardItems == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<DashboardItems?>?>() {}.getType()
    return gson.toJson(dashboardItems, type)
  }

  @TypeConverter
  fun toDashboardItems(dashboardItemsString: String?): ArrayList<DashboardItems?>? {
    if (dashboardItemsString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<DashboardItems?>?>() {}.getType()
    return gson.fromJson<java.util.ArrayList<DashboardItems?>>(dashboardItemsString, type)
  }

  //Style
  @TypeConverter
  fun fromStyle(style: Style?): String? {
    if (style == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<Style?>() {}.getType()
    return gson.toJson(style, type)
  }

    @TypeConverter
    fun toStyle(style: String?): Style? {
      if (style == null) {
        return null
      }
      val gson = Gson()
      val type: Type =
        object : TypeToken<Style?>() {}.getType()
      // fromJson can also return null when the stored text is the JSON literal null.
      return gson.fromJson<Style>(style, type)
    }







//  converter for Product lists

  @TypeConverter
  fun fromValue(value: ArrayList<Product?>?): String? {
    // Only the parameter type ArrayList<Product?> ties this pair to Product columns; the names
    // fromValue and toValue carry no meaning to Room.
    if (value == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Product?>?>() {}.getType()
    return gson.toJson(value, type)
  }

  @TypeConverter
  fun toValue(value: String?): ArrayList<Product?>? {
    if (value == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Product?>?>() {}.getType()
    return gson.fromJson<ArrayList<Product?>>(value, type)
  }

  //share Content
  @TypeConverter
  fun fromShareContent(shareContent: ArrayList<ShareContent?>?): String? {
    if (shareContent == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<ShareContent?>?>() {}.getType()
    return gson.toJson(shareContent, type)
  }

    @TypeConverter
    fun toShareContent(shareContent: String?): ArrayList<ShareContent?>? {
      if (shareContent == null) {
        return null
      }
      val gson = Gson()
      val type: Type =
        object : TypeToken<ArrayList<ShareContent?>?>() {}.getType()
      return gson.fromJson<ArrayList<ShareContent?>>(shareContent, type)
    }

  //DataContent
  @TypeConverter
  fun fromDataContent(data: ArrayList<Data?>?): String? {
    if (data == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Data?>?>() {}.getType()
    return gson.toJson(data, type)
  }

  @TypeConverter
  fun toDataContent(dataString: String?): ArrayList<Data?>? {
    if (dataString == null) {
      return null
    }
    val gson = Gson()
    val type: Type =
      object : TypeToken<ArrayList<Data?>?>() {}.getType()
    // The declared ArrayList type makes Gson build a java.util.ArrayList, which matches the return
    // type.
    return gson.fromJson<ArrayList<Data?>>(dataString, type)
  }


}
