package co.solnoro.Home.activity

import com.google.gson.reflect.TypeToken

import java.util.HashMap

// captures the generic map type for Gson
class RetMapTypeToken : TypeToken<HashMap<String, Any>>()
