package co.solnoro.common

import androidx.fragment.app.Fragment

import co.solnoro.Utils.Network.NetworkCall

import com.google.gson.JsonObject

/** Base of the older fragments: they make their requests through NetworkCall and answer its callbacks. */
abstract class MainFragment : Fragment(), NetworkCall.MyNetworkCallBack {
    private val nc by lazy { NetworkCall(requireActivity(), this) }

    /** The wait dialog of the fragment's requests. */
    val mprogress get() = nc.mprogress

    fun NetworkAPICall(apitype: String, showProgress: Boolean, method: String, apiRequest: JsonObject) =
        nc.NetworkAPICall(apitype, showProgress, method, apiRequest)
}
