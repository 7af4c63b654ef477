package vip.xiaobaitu.app.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 账号、登录与反馈接口定义
 */
interface ApiService {
    @POST("auth/send-code")
    suspend fun sendVerificationCode(@Body request: SendCodeRequest): Response<ApiResponse<Unit>>

    @POST("auth/phone-login")
    suspend fun phoneLogin(@Body request: PhoneLoginRequest): Response<LoginResponse>

    @POST("account/delete")
    suspend fun requestAccountDeletion(@Header("Authorization") authorization: String): Response<ApiResponse<Unit>>

    @POST("feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<ApiResponse<Unit>>
}
