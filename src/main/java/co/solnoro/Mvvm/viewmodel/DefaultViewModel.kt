/*
 * Requests the store configuration and, on the main thread, either stores and publishes it or
 * records the failure. Success saves the store twice, through setSelectedNewStore and as raw JSON
 * under "responseDefaultModel", then blanks the two failure prefs before storeDataModel is set.
 * Any failure sets defaultLoadError. Only an HTTP failure also writes the code and message and
 * publishes an empty DataStore. loading goes true at the start and false on both paths.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Loads the store configuration (the portal's "default" call) for this build's store. */
class DefaultViewModel : ViewModel() {

    val storeDataModel = MutableLiveData<DataStore>()
    val loading = MutableLiveData<Boolean>()
    /** Set when the load fails; an HTTP failure also leaves its code and message in the prefs. */
    val defaultLoadError = MutableLiveData<Boolean>()

    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    fun defaultData() {
        loading.value = true
        disposable.add(amsServices.getDefaultData()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<DataStore>() {
                override fun onSuccess(value: DataStore) {
                    val pref = NewSharedPreference.getInstance()
                    pref.setSelectedNewStore(value)
                    pref.putString("responseDefaultModel", Gson().toJson(value))
                    // Blanking the failure code and message here means that a dialog reading them
                    // after a later success finds no stale error.
                    pref.putString(Constants.defaultFailCode, "")
                    pref.putString(Constants.defaultFail, "")
                    loading.value = false
                    storeDataModel.value = value
                }

                override fun onError(e: Throwable) {
                    Log.e("DefaultApiFail", e.toString())
                    if (e is HttpException) {
                        // e.g. "HTTP 420" and the reply's message, for the store-loaded dialog
                        val body = e.response()?.errorBody()?.string()
                        // The message is the reply's JSON "message" field. If anything in that
                        // parse throws (a body that is not a JSON object, has no such field, or is
                        // null), the raw body is used instead, and a null body falls back to the
                        // exception's own message below.
                        val message = try {
                            JsonParser.parseString(body).asJsonObject["message"].asString
                        } catch (x: Exception) {
                            body
                        }
                        NewSharedPreference.getInstance().putString(Constants.defaultFailCode, "HTTP " + e.code())
                        NewSharedPreference.getInstance().putString(Constants.defaultFail, message ?: e.message())
                        // The home screen's store handler shows this error and goes on with the store it has.
                        storeDataModel.value = DataStore()
                    }
                    loading.value = false
                    // This is set for every failure, HTTP or not. A network error with no HTTP
                    // reply publishes no DataStore at all.
                    defaultLoadError.value = true
                }
            })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
