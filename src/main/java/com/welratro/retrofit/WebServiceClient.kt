/*
 * Holds one shared Retrofit client and its WebServiceAPI proxy. Both stay null until init runs,
 * and each later init replaces both. Because the host property is read on every init, a changed
 * welratro.host only takes effect once init runs again.
 */
package com.welratro.retrofit

import com.welratro.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the web service. Its base URL is BuildConfig.HOST unless the system
 * property "welratro.host" names another one (a local stand-in of the service, for one).
 */
object WebServiceClient {

    var retrofitClient: Retrofit? = null
    var service: WebServiceAPI? = null

    fun init() {
        retrofitClient = Retrofit.Builder()
            .baseUrl(System.getProperty("welratro.host") ?: BuildConfig.HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        service = retrofitClient?.create(WebServiceAPI::class.java)
    }
}
