/*
 * Fetches the customer reward redeem settings on each call and shares them two ways: as a Gson
 * JSON copy in NewSharedPreference and through the rewardRedeem LiveData. The request runs on a
 * new thread with results observed on the main thread, and loading brackets it.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.Rewards.RewardRedeem
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class RewardViewModel: ViewModel() {

    /**
     * The type is nullable, but this class only ever assigns the non-null response.
     */
    val rewardRedeem= MutableLiveData<RewardRedeem?>()

    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()



    fun fetchRewardRedeem(){
        fetchDefaultData()
    }

    private fun fetchDefaultData() {
        loading.value = true;
        // The URL is the stored Constants.customerRewardsSettingApi value. Either !! throws if
        // the preference instance or that value is null.
        disposable.addAll(amsServices.getRedeemData(NewSharedPreference.getInstance()!!.getString(Constants.customerRewardsSettingApi)!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<RewardRedeem>() {
                // Storing comes first: if the write throws, the catch logs it and neither
                // rewardRedeem nor loading is updated.
                override fun onSuccess(value: RewardRedeem) {
                    try {
                        // Kept as Gson JSON under "CustomerRewardRedeemModel" and published.
                        NewSharedPreference.getInstance()!!.putString("CustomerRewardRedeemModel",Gson().toJson(value))
                        rewardRedeem.value = value
                        loading.value = false;
                        Log.e("RewardApi", "hit")
                    }catch (e: Exception){
                        Log.e("RewardApi", e.toString())
                    }
                }

                // Failure only clears loading and logs; the previously stored JSON and the
                // rewardRedeem value stay as they were.
                override fun onError(e: Throwable) {
                    loading.value = false;
                    Log.e("RewardApiFail", e.toString())
                }

            })
        )
    }
}
