/*
 * Sends a product review and reports the outcome through LiveData. submitReview builds a
 * ReviewSubmitModel, sets loading and posts it to the URL stored under
 * Constants.getCustomerProductSubmitReviewApi. The request runs on a new thread and its result is
 * delivered on the main thread. Success publishes the response and clears loading; failure clears
 * loading and raises defaultLoadError.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import co.solnoro.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ReviewSubmitViewModel: ViewModel() {

    private val submitReviewResponse= MutableLiveData<SubmitReviewSubmitResponse>()
        /**
         * Returns the mutable holder itself, so observers and writers share one instance.
         */
        fun getSubmitReviewResponse(): MutableLiveData<SubmitReviewSubmitResponse> {
            return submitReviewResponse
        }

    private val forgetPasswordDataModel= MutableLiveData<PortalForgetPasswordResponse>()
        fun getForgetPasswordDataModel(): MutableLiveData<PortalForgetPasswordResponse> {
            return forgetPasswordDataModel
        }


    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    /**
     * Set true when each request starts and false in both callbacks; overlapping submits share
     * this one flag.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun submitReview(product_id: String, rating: String, reviewer: String, reviewer_email: String, review: String){
       reviewSubmitData(product_id,rating,reviewer,reviewer_email,review)
    }

    private fun reviewSubmitData(product_id: String, rating: String, reviewer: String, reviewer_email: String, review: String) {
        val reviewSubmit: ReviewSubmitModel = ReviewSubmitModel(product_id,rating,reviewer,reviewer_email,review)

        // Set before the preference lookups, so if either !! throws, the NullPointerException
        // reaches the caller with loading still true.
        loading.value = true;
        disposable.addAll(amsServices.reviewSubmit(NewSharedPreference.getInstance()!!.getString(Constants.getCustomerProductSubmitReviewApi)!!,reviewSubmit)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SubmitReviewSubmitResponse>() {
                // Because of observeOn(mainThread) this runs on the main thread, where
                // LiveData.value may be assigned directly.
                override fun onSuccess(value: SubmitReviewSubmitResponse) {
                    try {
                        submitReviewResponse.value = value
                        loading.value = false;
                    }catch (e: Exception){
                        Log.e("check", e.toString())
                    }
                }
                override fun onError(e: Throwable) {
                    loading.value = false;
                    // Only ever set to true here; nothing in this class resets it to false.
                    defaultLoadError.value = true
                    Log.e("checks", e.toString())
                }
            })
        )
    }

    override fun onCleared() {
        // clear() disposes pending requests so their callbacks never touch LiveData after the
        // ViewModel is gone, and leaves the container usable.
        disposable.clear()
    }
}
