/*
 * Keeps the older screens' settings in the preferences file "solnoro_prefs": plain strings and
 * booleans, and objects and lists stored as Gson JSON text under fixed keys. Every read and write
 * goes to the file through prefs(); only the two temporary picks are held in fields of the single
 * instance. Writes use apply(), so they show in memory at once and reach the disk later.
 */
package co.solnoro.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import co.solnoro.ModelClasses.Coupon;
import co.solnoro.ModelClasses.StoreModel.Currency;
import co.solnoro.ModelClasses.StoreModel.StoreData;
import co.solnoro.ModelClasses.WooCommerceSettings;
import co.solnoro.ModelClasses.products.Product;
import co.solnoro.Mvvm.utils.wacApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The older screens' preferences: the same file as NewSharedPreference, so both see one store (the
 * configuration the newer code saved under "selectedNewStore"), one settings list ("responseSettingData")
 * and one cart. Kotlin reaches the single instance both as SharedPreference.instance and getInstance().
 */
public class SharedPreference {
    public static final SharedPreference instance = new SharedPreference();
    private static final String SELECTED_STORE = "selectedNewStore", SETTINGS = "responseSettingData",
            CART = "cartProductsArrayList", COUPONS = "multiCouponArrayList", COUPON_RESULT = "couponAppliedResult";

    /**
     * These two live in memory only: they are never written to the file and are lost when the
     * process ends.
     */
    private StoreData tempSelectedStore;
    private Currency tempSelectedCurrency;

    public static SharedPreference getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // The file is looked up on each call. Android keeps one SharedPreferences object per file
        // name, so every call returns the same one.
        return wacApp.getInstance().getSharedPreferences("solnoro_prefs", Context.MODE_PRIVATE);
    }

    /** "" when the key was never written. */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private <T> T fromJson(String key, Type type) {
        String json = prefs().getString(key, null);
        // A key that was never written gives null without calling Gson.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private <T> ArrayList<T> listOf(String key, TypeToken<ArrayList<T>> token) {
        ArrayList<T> list = fromJson(key, token.getType());
        // A list that is absent reads as a new empty list, so callers need no null check. Changes
        // made to the returned list are not saved until the matching setter writes it back.
        return list == null ? new ArrayList<>() : list;
    }

    public StoreData getSelectedStore() {
        return fromJson(SELECTED_STORE, StoreData.class);
    }

    public void setSelectedStore(StoreData store) {
        // A null store reaches putString as null, which removes the key, so getSelectedStore then
        // returns null.
        putString(SELECTED_STORE, store == null ? null : new Gson().toJson(store));
    }

    /** The store and currency being picked in the settings, before they are applied. */
    public void setTempSelectedStore(StoreData store) {
        tempSelectedStore = store;
    }

    public Currency getTempSelectedCurrency() {
        return tempSelectedCurrency;
    }

    public void setTempSelectedCurrency(Currency currency) {
        tempSelectedCurrency = currency;
    }

    public ArrayList<WooCommerceSettings> getWooCommerceSettingsList() {
        // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
        // WooCommerceSettings objects rather than maps.
        return listOf(SETTINGS, new TypeToken<ArrayList<WooCommerceSettings>>() { });
    }

    public ArrayList<Product> getCartProductsArrayList() {
        return listOf(CART, new TypeToken<ArrayList<Product>>() { });
    }

    public void setCartProductsArrayList(ArrayList<Product> cart) {
        // Each call rewrites the whole cart as one JSON array. An empty list is stored as "[]" and
        // reads back as an empty list.
        putString(CART, new Gson().toJson(cart));
    }

    public ArrayList<Coupon> getMultiCouponArrayList() {
        return listOf(COUPONS, new TypeToken<ArrayList<Coupon>>() { });
    }

    public void setMultiCouponArrayList(ArrayList<Coupon> coupons) {
        putString(COUPONS, new Gson().toJson(coupons));
    }

    /** The last coupon the cart applied; null when none is applied. */
    public Coupon getCouponAppliedResult() {
        return fromJson(COUPON_RESULT, Coupon.class);
    }

    public void setCouponAppliedResult(Coupon coupon) {
        // Gson writes a null coupon as the text "null", which getCouponAppliedResult reads back as
        // null.
        putString(COUPON_RESULT, new Gson().toJson(coupon));
    }

    public void removeCoupon() {
        // One edit removes both coupon keys, so the coupon list and the applied result are cleared
        // together.
        prefs().edit().remove(COUPONS).remove(COUPON_RESULT).apply();
    }
}
