/*
 * Fetches the store's countries on a new thread and hands the result to the main thread. There it
 * is saved as JSON under a pref key the caller chooses and published through
 * customerCountryDataModel. loading goes true before the request and false on either outcome, and
 * every subscription sits in one CompositeDisposable that onCleared clears.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The store's countries, from the stored getCountryApi route. */
class CustomerCountryDataViewModel : ViewModel() {

    val customerCountryDataModel = MutableLiveData<List<CustomerCountryDataResponse>>()
    val loading = MutableLiveData<Boolean>()

    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    /** Publishes the list and keeps its JSON under the pref [key] for the checkout screens. */
    fun countryLoadData(key: String) {
        loading.value = true
        disposable.add(amsServices.getCountryData(NewSharedPreference.getInstance().getString(Constants.getCountryApi).toString())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<CustomerCountryDataResponse>>() {
                override fun onSuccess(value: List<CustomerCountryDataResponse>) {
                    // The JSON is written before the LiveData is set, so an observer reacting to
                    // the new list already finds it in the prefs.
                    NewSharedPreference.getInstance().putString(key, Gson().toJson(value))
                    loading.value = false
                    customerCountryDataModel.value = value
                }

                override fun onError(e: Throwable) {
                    // A failure publishes no list, so observers keep the last list they had and
                    // only loading changes.
                    loading.value = false
                    Log.e("CountryApiFail", e.toString())
                }
            })
        )
    }

    override fun onCleared() {
        disposable.clear()
    }
}
