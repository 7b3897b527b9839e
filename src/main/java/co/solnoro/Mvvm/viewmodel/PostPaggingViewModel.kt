/*
 * Exposes a paged stream of blog posts for the UI, built by a Paging 3 Pager over PostPageSource
 * with the injected API service. The stream is cached in viewModelScope, so collectors share
 * loaded pages until the ViewModel is cleared.
 */
package co.solnoro.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging
import co.solnoro.Mvvm.Data.Repository.PostPageSource
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PostPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) : ViewModel() {
    /**
     * Pages of 20 without null placeholders; the factory builds a fresh PostPageSource each time
     * the pager is refreshed or invalidated.
     */
    private val _getAllPostType : Flow<PagingData<BlogListResponseModel>> = Pager(PagingConfig(
        pageSize = 20, enablePlaceholders = false), pagingSourceFactory = { PostPageSource(apiService) }).flow.cachedIn(viewModelScope)
    val getAllPostType get() = _getAllPostType


    override fun onCleared() {
        super.onCleared()
    }
}
