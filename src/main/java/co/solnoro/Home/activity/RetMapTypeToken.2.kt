package co.solnoro.Home.activity

import com.google.gson.reflect.TypeToken

import java.util.HashMap

/**
 * Keeps the generic HashMap<String, Any> type at runtime so Gson can deserialize into it.
 */
class RetMapTypeToken : TypeToken<HashMap<String, Any>>() {}
