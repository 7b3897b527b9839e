/*
 * Loads three side menu lists: the menu itself, its categories and its included pages. Each public
 * entry point first blanks its own preference key, then starts a request on a new thread. The
 * result is observed on the main thread, published to that list's LiveData and saved back to the
 * same key as Gson JSON. So a key holds "" while its request is pending or after it fails, and
 * holds the last successful response otherwise. All three requests share one loading flag.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SideMenuViewModel: ViewModel() {
      /**
       * Each getter returns the mutable holder itself, shared by every observer.
       */
      private val customeSideMenuResponseModel= MutableLiveData<List<CustomerSideMenuRespnse>>()
        fun getCustomeSideMenuResponseModel(): MutableLiveData<List<CustomerSideMenuRespnse>> {
            return customeSideMenuResponseModel
        }
    private val customerSideMenuCategoryRespnse= MutableLiveData<List<CustomerSideMenuCategoryRespnse>>()
        fun getCustomerSideMenuCategoryRespnse(): MutableLiveData<List<CustomerSideMenuCategoryRespnse>> {
            return customerSideMenuCategoryRespnse
        }

    private val customerSideMenuIncludeRespnse= MutableLiveData<List<CustomerSideMenuIncludeRespnse>>()
        fun getCustomerSideMenuIncludeRespnse(): MutableLiveData<List<CustomerSideMenuIncludeRespnse>> {
            return customerSideMenuIncludeRespnse
        }

    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    /**
     * Shared by all three fetches: each start sets it true and each finish sets it false. With
     * overlapping calls, the first request to finish turns it off while the others still run.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * Blanking "_menuData" before the request means readers of the preference see "" rather than
     * the previous menu while this one loads.
     */
    fun menuLoadData(menuValue: String){
        NewSharedPreference.getInstance()!!.putString("_menuData","")
        fetchSideMenuData(menuValue)
    }
    fun sideMenuCatgeGoryData(menu: String){
        NewSharedPreference.getInstance()!!.putString("_menuCategoryData","")
        fetchSideMenuCategoryData(menu)
    }

    fun sideMenuIncludeData(menu:String){
        NewSharedPreference.getInstance()!!.putString("_menuIncludeData","")
        fetchSideMenuInclData(menu)
    }

    /**
     * menuValue goes to getSideMenuData unchanged; unlike the category fetch, no stored URL is
     * read here.
     */
    private fun fetchSideMenuData(menuValue:String) {
        loading.value = true;
        disposable.addAll(amsServices.getSideMenuData(menuValue)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuRespnse>>() {
                override fun onSuccess(value: List<CustomerSideMenuRespnse>) {
                    try {
                        // loading is cleared before publishing, so if a later step throws, the
                        // exception is logged and loading still ends.
                        loading.value = false;
                        customeSideMenuResponseModel.value = value
                        // Overwrites the "" written by menuLoadData with this response as JSON.
                        NewSharedPreference.getInstance()!!.putString("_menuData",Gson().toJson(value))
                        Log.e("check", customeSideMenuResponseModel.toString())
                    }catch (e: Exception){
                        Log.e("check", e.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    loading.value = false;
                    Log.e("checks", e.toString())
                }

            })
        )
    }

    private fun fetchSideMenuCategoryData(menu:String) {
        loading.value = true;
        // The URL is the stored customerGetAllCategoryApi value with the text "?type:menu"
        // appended. toString() is used here instead of !!, so a missing stored value becomes the
        // text "null".
        disposable.addAll(amsServices.getSideMenuCatData(NewSharedPreference.getInstance()!!.getString(Constants.customerGetAllCategoryApi).toString()+"?type:menu")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuCategoryRespnse>>() {
                override fun onSuccess(value: List<CustomerSideMenuCategoryRespnse>) {
                    try {
                        loading.value = false;
                        customerSideMenuCategoryRespnse.value = value
                        // Written under "_menuCategoryData", the key that sideMenuCatgeGoryData
                        // blanked before this request.
                        NewSharedPreference.getInstance()!!.putString("_menuCategoryData",Gson().toJson(value))
                        Log.e("checkss", customerSideMenuCategoryRespnse.toString())
                    }catch (e: Exception){
                        Log.e("check", e.toString())
                    }
                }
                // On failure the list LiveData keeps its previous value and the preference key
                // stays "".
                override fun onError(e: Throwable) {
                    loading.value = false;
                    Log.e("checks", e.toString())
                }
            })
        )
    }

    private fun fetchSideMenuInclData(menu: String) {
        loading.value = true;
        // menu is passed to getSideMenuPagesData as given.
        disposable.addAll(amsServices.getSideMenuPagesData(menu)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuIncludeRespnse>>() {
                override fun onSuccess(value: List<CustomerSideMenuIncludeRespnse>) {
                    try {
                        loading.value = false;
                        customerSideMenuIncludeRespnse.value = value
                        // Saved under "_menuIncludeData", replacing the "" set by
                        // sideMenuIncludeData.
                        NewSharedPreference.getInstance()!!.putString("_menuIncludeData",Gson().toJson(value))
                    } catch (e: Exception) {
                        Log.e("check", e.toString())
                    }
                }
                override fun onError(e: Throwable) {
                    loading.value = false;
                    Log.e("checks", e.toString())
                }
            })
        )
    }

}
