/*
 * Loads one custom post through AmsServices and publishes it through LiveData for observers. A
 * caller passes a key to fetchCustomPostData, which sets loading to true and starts the request on
 * a new thread. The result comes back on the main thread, where loading goes false and
 * customPostResponseModel receives the post. A failure only resets loading and logs the error.
 * Each subscription is held in a CompositeDisposable until onCleared releases it.
 */
package co.solnoro.Mvvm.views.activity.BlogDetails

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomPostViewModel : ViewModel() {
    val customPostResponseModel = MutableLiveData<BlogListResponseModel>()
    val pagesDataResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    /**
     * Holds every request started by FetchCustomPostData so that onCleared can dispose all of them
     * in one call.
     */
    private val disposable = CompositeDisposable()
    private val amsServices: AmsServices

    val loading = MutableLiveData<Boolean>()
    val errorLoading = MutableLiveData<Boolean>()

    init {
        amsServices = AmsServices()
    }

    fun fetchCustomPostData(value_: String) {
        FetchCustomPostData(value_)
    }

    private fun FetchCustomPostData(value_: String) {
        // setValue needs the main thread, so fetchCustomPostData must be called from it.
        loading.setValue(true)
        // Each call subscribes on a fresh thread. observeOn moves onSuccess and onError back to
        // the main thread, which their setValue calls require.
        disposable.addAll(amsServices.getCustomPostData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BlogListResponseModel>() {
                    override fun onSuccess(t: BlogListResponseModel) {
                        try {
                            loading.setValue(false)
                            customPostResponseModel.setValue(t)
                            // The post has already been published by this point, so a null title
                            // here throws only into the catch below, and observers still get the
                            // post.
                            customPostResponseModel.value!!.title!!.let { Log.e("CustomPostResponse", it.rendered.toString()) }
                        } catch (e: java.lang.Exception) {
                            Log.e("CustomPostResponse1", e.toString())

                        }


                    }

                    override fun onError(e: Throwable) {
                        // On failure customPostResponseModel keeps whatever value it held before.
                        loading.setValue(false)

                        Log.e("CustomPostError", e.toString())

                    }
                }))
    }

    override fun onCleared() {
        // Disposes pending requests so that no callback writes to LiveData after the ViewModel is
        // gone.
        disposable.clear()
    }
}
