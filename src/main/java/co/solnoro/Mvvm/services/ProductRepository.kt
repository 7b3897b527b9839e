/*
 * Fetches products for a fixed query and publishes them through LiveData. The URL and headers come
 * from NewSharedPreference, the response body is posted to mutableLiveData, and observers read it
 * through pLive.
 */
package co.solnoro.Mvvm.services

import androidx.lifecycle.MutableLiveData

import co.solnoro.Mvvm.model.response.ProductResponse.ProductResonseModel
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

class ProductRepository(private val ps:ProductListService,private val query:String) {

    private val mutableLiveData = MutableLiveData<List<ProductResonseModel>>()

    val pLive: MutableLiveData<List<ProductResonseModel>>
        get() = mutableLiveData

    suspend fun getProduct(){
        // For a stored products URL X and the query "page=2", the request goes to "X?page=2"; an
        // empty query leaves a trailing "?".
        val url=NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?"+query

        val response=ps.getProduct(url,"application/json",NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID),
            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_SECRET),"application/json",
            "Android",NewSharedPreference.getInstance().getString(Constants.VERSIONNAME), Constants.APP_CODE_VERSION)
        // A null body, as on an HTTP error, posts nothing, so observers keep the last list and
        // isLoadStatus is not written. Exceptions from the call propagate to the caller.
        if(response.body()!=null){
            NewSharedPreference.getInstance().putString(Constants.isLoadStatus,"1")

            // postValue can be called from a background coroutine, and the value is delivered to
            // observers on the main thread.
            mutableLiveData.postValue(response.body())

        }

    }

}
