/*
 * Fetches blog, taxonomy, page and search lists from AmsServices and hands them to the UI through
 * LiveData fields. Each public fetch method forwards its string argument to a private worker. The
 * worker sets loading to true, subscribes to a Single on a new thread, and gets the result back on
 * the main thread, where most callbacks clear loading and publish the list. Every request's
 * Disposable goes into one CompositeDisposable, which onCleared clears so late results are
 * dropped. Some successful calls also write a flag or cached JSON to NewSharedPreference before
 * the LiveData changes.
 */
package co.solnoro.Mvvm.views.activity.BlogList

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.solnoro.Mvvm.model.response.BottomSearchListData
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.Pages.PagesData
import co.solnoro.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class BlogListViewModel : ViewModel() {
    /**
     * Receives results from FetchBlogList, FetchBlogListScroll and RelatedBlogList. On an HTTP
     * error in either of the first two, it receives a one-item list parsed from the error body.
     * Each new value replaces the previous list.
     */
    val blogListResponseModel = MutableLiveData<List<BlogListResponseModel>>()

    /**
     * Filled only by FetchTaxonomyList. It has the same element type as blogListResponseModel but
     * is a separate stream, so taxonomy results never overwrite the blog list.
     */
    val taxonomyResponseModel = MutableLiveData<List<BlogListResponseModel>>()

    val searchListResponseModel = MutableLiveData<List<BottomSearchListData>>()

    /**
     * Filled by FetchTaxonomyCategoryList after the same list has been cached as JSON under
     * "taxonomyData".
     */
    val taxonomyTagsResponseModel = MutableLiveData<List<CategoriesTaxonomy>>()

    /**
     * Both page fetches publish here, so an observer cannot tell which endpoint produced the
     * latest value.
     */
    val pagesDataResponseModel = MutableLiveData<List<PagesData>>()


    /**
     * Holds every request's observer so that onCleared can cancel them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * One service instance per ViewModel, shared by every fetch method.
     */
    private val amsServices = AmsServices()

    /**
     * Set to true when any request starts and to false when a request finishes. All requests share
     * this one flag, so with overlapping calls the first to finish clears it while the others are
     * still running.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()


    fun fetchTaxonomyList(value_: String) {
        FetchTaxonomyList(value_)
    }

    /**
     * fetchPagesList runs FetchPagesList1, which calls getPagesListList. fetchPagesList1 runs
     * FetchPagesList, which calls getPagesListList1. Both publish to pagesDataResponseModel.
     */
    fun fetchPagesList(value_: String) {
        FetchPagesList1(value_)
    }

    fun fetchPagesList1(value_: String) {
        FetchPagesList(value_)
    }


    fun fetchSearchList(value_: String) {
        FetchSearchListData(value_)
    }

    fun fetchTaxonomyCategoryList(value_: String) {
        FetchTaxonomyCategoryList(value_)
    }

    fun fetchBlogList(value_: String) {
        FetchBlogList(value_)
    }

    /**
     * Sends the same request as fetchBlogList and handles it the same way; see
     * FetchBlogListScroll.
     */
    fun fetchBlogListScroll(value_: String) {
        FetchBlogListScroll(value_)
    }

    fun fetchRelatedBlogList(value_: String) {
        RelatedBlogList(value_)
    }

    fun fetchBlogData(value_: String) {
        FetchBlogData(value_)
    }

    /**
     * Calls getBlogData, but on success only writes a log line; the returned list is not stored in
     * any LiveData.
     */
    private fun FetchBlogData(
        value_: String,
    ) {
        loading.value = true
        // newThread starts a fresh thread for each subscription. observeOn moves the callbacks to
        // the main thread, where assigning LiveData.value is allowed. Every fetch below uses this
        // same chain.
        disposable.addAll(
            amsServices.getBlogData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        Log.e("BlogApi", "hit")
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("BlogApi", "fail")
                    }

                })
        )
    }

    private fun FetchTaxonomyList(
        value_: String,
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getTaxonomyList(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        // LiveData notifies active observers synchronously during the assignment,
                        // so an exception thrown inside an observer lands in this catch and is
                        // only logged. By then loading has already been cleared.
                        try {
                            loading.value = false
                            // The "1" flag is stored before the list is published, so observers
                            // reacting to taxonomyResponseModel already see it.
                            NewSharedPreference.getInstance().putString("isStatus","1")
                            taxonomyResponseModel.value = t
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TaxonomyResponse1", "" + e)
                        }
                    }

                    // On failure no list LiveData changes, so observers keep the previous list;
                    // only the loading flag drops.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("TaxonomyResponseError", "" + e)
                    }

                })
        )
    }

    /**
     * Identical to FetchPagesList1, except that it calls getPagesListList1 instead of
     * getPagesListList.
     */
    private fun FetchPagesList(
        value_: String,
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getPagesListList1(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<PagesData>>() {
                    override fun onSuccess(t: List<PagesData>) {
                        try {
                            loading.value = false
                            NewSharedPreference.getInstance().putString("isStatus","1")
                            pagesDataResponseModel.value = t
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TaxonomyResponse1", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("TaxonomyResponseError", "" + e)
                    }

                })
        )
    }

    private fun FetchPagesList1(
        value_: String,
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getPagesListList(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<PagesData>>() {
                    override fun onSuccess(t: List<PagesData>) {
                        try {
                            loading.value = false
                            NewSharedPreference.getInstance().putString("isStatus","1")
                            pagesDataResponseModel.value = t
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TaxonomyResponse1", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("TaxonomyResponseError", "" + e)
                    }

                })
        )
    }


    /**
     * Unlike the taxonomy and page fetches, this writes no preference flag on success.
     */
    private fun FetchSearchListData(
        value_: String,
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getBottomSearchList(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<BottomSearchListData>>() {
                    override fun onSuccess(t: List<BottomSearchListData>) {
                        try {
                            loading.value = false
                            searchListResponseModel.value = t
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TaxonomyResponse1", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("TaxonomyResponseError", "" + e)
                    }

                })
        )
    }

    private fun FetchTaxonomyCategoryList(
        value_: String,
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getTaxonomyCategoryList(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CategoriesTaxonomy>>() {
                    override fun onSuccess(t: List<CategoriesTaxonomy>) {
                        try {
                            // Cache the taxonomy list as JSON
                            val convertedObject = Gson().toJson(t)
                            // The cache is written before loading and taxonomyTagsResponseModel
                            // change, so an observer that reads "taxonomyData" gets this same
                            // list. If serializing or writing throws, loading stays true and
                            // nothing is published; the error is only logged.
                            NewSharedPreference.getInstance()
                                .putString("taxonomyData", convertedObject)
                            loading.value = false
                            taxonomyTagsResponseModel.value = t
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TaxonomyResponse1", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("TaxonomyResponseError", "" + e)
                    }

                })
        )
    }


    /**
     * On success, sets the flag under the key from Constants.isLoadStatus() to "1", then replaces
     * the value of blogListResponseModel.
     */
    private fun FetchBlogList(
        value: String
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            NewSharedPreference.getInstance()
                                .putString(Constants.isLoadStatus(), "1")
                            loading.value = false
                            blogListResponseModel.value = t
                            Log.e("BlogListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("BlogListApi", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Loading is cleared before the parsing below, so it drops even when the
                        // error body cannot be read.
                        loading.value = false
                        try {
                            Log.e("String", e.toString())
                            // Only HTTP errors carry a response body. Network failures and other
                            // throwables are logged and leave blogListResponseModel unchanged.
                            if (e is HttpException) {
                                // The error body is parsed as a blog model and published as the list
                                val body = e.response()?.errorBody()

                                // Uses Gson's TypeAdapter for the same model as the success path,
                                // so observers receive the error as an ordinary list item whose
                                // message field can be read like any other.
                                val adapter = Gson().getAdapter(
                                    BlogListResponseModel::class.java
                                )
                                // An IOException from reading the body or parsing the JSON is
                                // logged here. Any other exception thrown in this block falls to
                                // the outer catch, which ignores it.
                                try {
                                    val errorObj = adapter.fromJson(
                                        body?.string()
                                    )

                                    Log.d("test", " code = " + errorObj.message)

                                    // listOf wraps the single parsed object so it matches the List
                                    // type of blogListResponseModel.
                                    blogListResponseModel.value = listOf(errorObj)
                                } catch (exception: IOException) {
                                    Log.d("test", " Error in parsing")
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
        )
    }

    /**
     * Same request, flag write and error handling as FetchBlogList. Each page replaces the value
     * of blogListResponseModel rather than being added to it.
     */
    private fun FetchBlogListScroll(
        value: String
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            NewSharedPreference.getInstance()
                                .putString(Constants.isLoadStatus(), "1")
                            loading.value = false
                            blogListResponseModel.value = t
                            Log.e("BlogListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("BlogListApi", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        try {
                            Log.e("String", e.toString())
                            if (e is HttpException) {
                                // The error body is parsed as a blog model and published as the list
                                val body = e.response()?.errorBody()

                                val adapter = Gson().getAdapter(
                                    BlogListResponseModel::class.java
                                )
                                try {
                                    val errorObj = adapter.fromJson(
                                        body?.string()
                                    )

                                    Log.d("test", " code = " + errorObj.message)

                                    blogListResponseModel.value = listOf(errorObj)
                                } catch (exception: IOException) {
                                    Log.d("test", " Error in parsing")
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
        )
    }

    /**
     * Calls getRelatedBlogList and publishes into blogListResponseModel, the same LiveData as the
     * main blog list, so related posts replace whatever list was shown. It writes no load-status
     * flag, and onError only logs.
     */
    private fun RelatedBlogList(
        value: String
    ) {
        loading.value = true
        disposable.addAll(
            amsServices.getRelatedBlogList(value)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {
                        try {
                            loading.value = false
                            blogListResponseModel.value = t
                            Log.e("RelatedBlogApi", "hit")
                        } catch (e: Exception) {
                            Log.e("RelatedBlogApi", "" + e)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("RelatedBlogApi", "" + e)
                    }

                })
        )
    }

    override fun onCleared() {
        // clear() disposes every pending request, so no callback assigns LiveData after the
        // ViewModel is gone. Unlike dispose(), clear() leaves the container usable.
        disposable.clear()
    }
}
