package co.solnoro.Home.activity

import com.google.gson.reflect.TypeToken

/**
 * Type token for reading a JSON object into a map.
 */
class HomeActivityCheckNullRetMap : TypeToken<HashMap<String?, Any?>?>()
