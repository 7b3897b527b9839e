/*
 * Builds three paged lists (blogs, orders and portal apps), each from its own PagingSource over
 * the injected ApiServiceForPagging. The shared paged helper makes a Pager and caches its flow in
 * the ViewModel's scope. A collector that comes back after a configuration change therefore reuses
 * the pages already loaded instead of starting again.
 */
package co.solnoro.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging
import co.solnoro.Mvvm.Data.Repository.BlogPageSource
import co.solnoro.Mvvm.Data.Repository.MyAppsPageSource
import co.solnoro.Mvvm.Data.Repository.MyOrderPageSource
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Pages of 20 with no placeholders, kept across configuration changes. */
private fun <T : Any> ViewModel.paged(source: () -> PagingSource<Int, T>): Flow<PagingData<T>> =
    Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), pagingSourceFactory = source).flow.cachedIn(viewModelScope)

@HiltViewModel
class BlogPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) : ViewModel() {
    // The lambda is a factory that makes a new source each time Paging calls it, as Paging does on
    // every refresh.
    val getAllBlogs: Flow<PagingData<BlogListResponseModel>> = paged { BlogPageSource(apiService) }
}

@HiltViewModel
class MyOrderPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) : ViewModel() {
    val getAllOrders: Flow<PagingData<CustomerMyOrdersModel>> = paged { MyOrderPageSource(apiService) }
}

@HiltViewModel
class MyAppsPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) : ViewModel() {
    val getAllApps: Flow<PagingData<PortalAppData>> = paged { MyAppsPageSource(apiService) }
}
