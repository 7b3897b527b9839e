/*
 * Fetches the home dashboard's sections from the URL stored under dashBoardApi and posts the list
 * to dashboard on the main thread. Errors are only logged, so the LiveData keeps its previous
 * value.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.solnoro.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The home dashboard's sections, from the stored dashboard route. */
class DashboardViewModel : ViewModel() {
    val dashboard = MutableLiveData<List<DashboardResponseModel>>()
    private val disposable = CompositeDisposable()

    /** Nothing is fetched while the store has not given the route yet. */
    fun fetchDashboard() {
        val url = NewSharedPreference.getInstance().getString(Constants.dashBoardApi) ?: return
        disposable.add(AmsServices().getDashboardData(url)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dashboard.value = it }, { Log.e("dashboard", it.toString()) }))
    }

    /**
     * Clearing disposes of any request still running, so no result reaches the LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() = disposable.clear()
}
