package co.solnoro.Home.activity

import com.google.gson.reflect.TypeToken

/**
 * Type token for reading a JSON object into a map.
 */
class CartActivityCheckNullRetMap :
    TypeToken<HashMap<String?, Any?>>()
