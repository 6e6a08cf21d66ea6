/*
 * Declares two POST calls to the same endpoint, told apart only by the request body type, and both
 * decode to ModelResponse.
 */
package com.welratro.retrofit

import com.welratro.view.model.ModelResponse
import com.welratro.view.model.RequestModel
import com.welratro.view.model.RequestTokenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WebServiceAPI {

    @POST("WelratroIOS.ashx")
    fun getWelratro(@Body requestModel: RequestModel): Call<ModelResponse>

    @POST("WelratroIOS.ashx")
    fun setToken(@Body requestModel: RequestTokenModel): Call<ModelResponse>

}
