/*
 * Declares the Retrofit calls the paging sources use and provides the service through Hilt. Each
 * call takes a full url through @Url, so the base path passed to ApiModule.retrofit does not shape
 * these routes. The three GET lists send page and per_page as query parameters, while the app list
 * sends them inside its body.
 */
package co.solnoro.Mvvm.Data.Network

import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestAppListModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.example.mvvmsamplebypraroop.di.ApiModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** One page of a WordPress/WooCommerce list (or of the portal's apps); every url is a full route. */
interface ApiServiceForPagging {
    /**
     * In WpPageSource, a list shorter than perPage ends the paging.
     */
    @GET
    suspend fun getPosts(@Url url: String, @Query("page") page: Int, @Query("per_page") perPage: Int): List<BlogListResponseModel>

    @GET
    suspend fun getProducts(@Url url: String, @Query("page") page: Int, @Query("per_page") perPage: Int): List<ProductPaggingResonseModel>

    @GET
    suspend fun getOrders(@Url url: String, @Query("page") page: Int, @Query("per_page") perPage: Int): List<CustomerMyOrdersModel>

    /** The portal's app list takes its page and session in the body. */
    @POST
    suspend fun getApps(@Url url: String, @Body body: RequestAppListModel): PortalAppListResponseModel
}

@Module
@InstallIn(SingletonComponent::class)
object PaggingModule {
    /**
     * Has no scope annotation, so Hilt calls this again for each injection.
     */
    @Provides
    fun apiServiceForPagging(): ApiServiceForPagging = ApiModule.retrofit("api/wc/").create(ApiServiceForPagging::class.java)
}
