/*
 * Loads the customer setting list from the URL stored under Constants.getCustomerSettingApi and
 * publishes it through customerSettingModel. It also saves a Gson JSON copy under
 * "responseSettingData". The work runs on a new thread and the callbacks run on the main thread,
 * where loading is cleared on either outcome.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.SettingResponseModel.SettingResponse
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SettingViewModel: ViewModel() {

   private val customerSettingModel= MutableLiveData<List<SettingResponse>>()
        /**
         * Returns the mutable holder itself, so callers can both observe it and write to it.
         */
        fun getCustomerSettingModel(): MutableLiveData<List<SettingResponse>> {
            return customerSettingModel
        }

    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchSetingData(){
        FetchSettingData()
    }

    private fun FetchSettingData(){

        // Set before the !! lookups; if the preference instance or the stored URL is null, the
        // exception reaches the caller with loading still true.
        loading.value = true;
        disposable.addAll(amsServices.getSettingData(NewSharedPreference.getInstance()!!.getString(Constants.getCustomerSettingApi)!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<SettingResponse>>() {
                override fun onSuccess(value: List<SettingResponse>) {
                   try {
                       // loading is cleared first, so even if a later step in this block throws,
                       // loading still ends and the exception is only logged.
                       loading.value = false;
                       customerSettingModel.value = value
                       NewSharedPreference.getInstance()!!.putString("responseSettingData",Gson().toJson(value))
                       Log.e("checkss1", NewSharedPreference.getInstance()!!.getString("")!!)
                   }catch (e: Exception){
                       Log.e("checkss23", e.toString())
                   }

                }
                override fun onError(e: Throwable) {
                    loading.value = false;
                    Log.e("checkss13", e.toString())
                }

            })
        )
    }




}
