/*
 * Loads page data for an observing screen through AmsServices and exposes it as LiveData. Two
 * entry points each start a request, to getPageData or to getPageData_. Each request runs on a new
 * thread, delivers its result on the main thread, and is kept in a CompositeDisposable until the
 * ViewModel is cleared. loading is true while a request is in flight and false after success or
 * error. The list goes to pagesDataResponseModel.
 */
package co.solnoro.Mvvm.views.activity.PageDetails

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.Title
import co.solnoro.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PageDetailsViewModel : ViewModel() {

    /**
     * Replaced wholesale on each successful fetch; observers get the full list.
     */
    val pagesDataResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()

    val loading = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Boolean>()

    fun fetchPageData(value_: String){

        FetchPageData(value_)
    }

    fun fetchPageData_(value_: String) {
        FetchPageData_(value_)
    }

    private fun FetchPageData_(value_: String) {
        // Setting .value directly requires the main thread, so these fetch calls must come from
        // it.
        loading.value = true
        // Each request is added to the composite, so onCleared can dispose it if it is still
        // running.
        disposable.addAll(amsServices.getPageData_(value_)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    try {

                        // Here observers see the new list before loading turns false;
                        // FetchPageData sets them in the other order.
                        pagesDataResponseModel.value = t
                        loading.value = false
                        Log.e("PageApi", "hit" )
                    }catch (e: Exception){
                        Log.e("PageApi1", "error" )

                    }
                }

                // On failure loading is reset and the error is only logged; pagesDataResponseModel
                // keeps its previous value.
                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("PageApiFail", "fail" )
                }
            }))
    }



    private fun FetchPageData(value_: String) {
        loading.value = true
        disposable.addAll(amsServices.getPageData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            loading.value = false
                            pagesDataResponseModel.value = t
                            // An empty list throws an index error here and a null title throws at
                            // the next line. Both are caught and logged, after the list has
                            // already been posted.
                            val titleData = pagesDataResponseModel.value!![0]
                            val rendered: Title = titleData.title!!
                            Log.e("PagesReponse", rendered.rendered.toString())
                        }catch (e: Exception){
                            Log.e("PagesReponse1", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PagesReponseError", e.toString())
                    }
                }))
    }

    /**
     * clear disposes all in-flight requests so no callback writes to LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposable.clear()
    }
}
