package co.solnoro.Mvvm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore;

import com.google.gson.Gson;

/**
 * The app's preferences (one file, shared with the older SharedPreference). Kotlin reaches the
 * single instance both as NewSharedPreference.instance (the field) and getInstance().
 */
public class NewSharedPreference {
    public static final NewSharedPreference instance = new NewSharedPreference();
    private static final String SELECTED_STORE = "selectedNewStore";

    // The parsed store and the JSON it came from, so repeated reads skip Gson.
    private String storeJson;
    private DataStore store;

    public static NewSharedPreference getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return wacApp.getInstance().getSharedPreferences("solnoro_prefs", Context.MODE_PRIVATE);
    }

    /** Null when the key was never written. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public synchronized DataStore getSelectedNewStore() {
        String json = getString(SELECTED_STORE);
        if (json == null) return null;
        if (!json.equals(storeJson)) {
            store = new Gson().fromJson(json, DataStore.class);
            storeJson = json;
        }
        return store;
    }

    public void setSelectedNewStore(DataStore store) {
        putString(SELECTED_STORE, store == null ? null : new Gson().toJson(store));
    }
}
