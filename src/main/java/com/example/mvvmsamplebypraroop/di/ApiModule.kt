package com.example.mvvmsamplebypraroop.di

import co.solnoro.Mvvm.services.AmsApi
import co.solnoro.Mvvm.services.PortalAmsApi
import co.solnoro.Mvvm.services.PortalSocialApi
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.R
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The store server's APIs for ApiComponent (plain Dagger, not a Hilt component). */
@Module
@DisableInstallInCheck
object ApiModule {
    /** Every call carries the store's identity and the app's version as the AMS API expects. */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val app = wacApp.instance
            chain.proceed(chain.request().newBuilder()
                .header("AmsClientID", pref(Constants.AMS_CLIENT_ID) { app.getString(R.string.ams_client_id) })
                .header("AmsClientSecret", pref(Constants.AMS_CLIENT_SECRET) { app.getString(R.string.ams_client_secret) })
                .header("Accept", "application/json")
                .header("X-App-Device-Type", "Android")
                .header("X-App-Ver", pref(Constants.VERSIONNAME) {
                    app.packageManager.getPackageInfo(app.packageName, 0).versionName
                })
                .header("X-App-Code-Ver", Constants.APP_CODE_VERSION)
                .build())
        }.build()
    }

    /** The stored value, or the fallback where none was stored (the portal's app choice stores one). */
    private fun pref(key: String, fallback: () -> String?): String =
        NewSharedPreference.getInstance().getString(key).let { if (it.isNullOrEmpty()) fallback() ?: "" else it }

    /** A Retrofit on the store server, [path] below its root. */
    fun retrofit(path: String): Retrofit = Retrofit.Builder()
        .baseUrl(wacApp.instance.getString(R.string.store_server_url) + path)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides
    fun amsApi(): AmsApi = retrofit("api/wc/").create(AmsApi::class.java)

    @Provides
    fun portalAmsApi(): PortalAmsApi = retrofit("portal/").create(PortalAmsApi::class.java)

    @Provides
    fun portalSocialApi(): PortalSocialApi = retrofit("social/").create(PortalSocialApi::class.java)
}
