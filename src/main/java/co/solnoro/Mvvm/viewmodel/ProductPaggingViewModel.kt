/*
 * Holds three independent Paging 3 product streams, one over ProductPageSource and two over
 * ProductPageSourceForFilter, all using the injected API service. Each Pager is cached in
 * viewModelScope, so a screen that collects a stream again after a configuration change gets the
 * pages already loaded instead of reloading them.
 */
package co.solnoro.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging
import co.solnoro.Mvvm.Data.Repository.ProductPageSource
import co.solnoro.Mvvm.Data.Repository.ProductPageSourceForFilter
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class ProductPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) : ViewModel() {
    /**
     * With pageSize 20 and the default initial load of three pages, the first load asks for 60
     * items. Placeholders are off, so the list only grows as pages arrive.
     */
    private val _getAllProducts : Flow<PagingData<ProductPaggingResonseModel>> = Pager(PagingConfig(
        pageSize = 20, enablePlaceholders = false), pagingSourceFactory = { ProductPageSource(apiService) }).flow.cachedIn(viewModelScope)
    val getAllProducts get() = _getAllProducts

    /**
     * getAllFilteredProducts and getAllFilteredProducts2 use the same filter source and config but are separate Pagers,
     * so each keeps its own page cache and load state.
     */
    private val _getAllFilteredProducts : Flow<PagingData<ProductPaggingResonseModel>> =Pager(PagingConfig(
        pageSize = 20, enablePlaceholders = false), pagingSourceFactory = { ProductPageSourceForFilter(apiService) }).flow.cachedIn(
        viewModelScope)
    val getAllFilteredProducts get() = _getAllFilteredProducts

    private val _getAllFilteredProducts2 : Flow<PagingData<ProductPaggingResonseModel>> = Pager(PagingConfig(
        pageSize = 20, enablePlaceholders = false), pagingSourceFactory = { ProductPageSourceForFilter(apiService) }).flow.cachedIn(
        viewModelScope)
    val getAllFilteredProducts2 get() = _getAllFilteredProducts2

    /**
     * Clearing the ViewModel also cancels viewModelScope, which ends all three cached streams;
     * this override only logs.
     */
    override fun onCleared() {
        super.onCleared()
        Log.e("isClear","1")
    }
}
