/*
 * Packs a feedback form's four fields into one request body and sends it through the shared API
 * service, returning the raw Retrofit response unchecked.
 */
package vip.xiaobaitu.app.data.repository

import retrofit2.Response

import vip.xiaobaitu.app.data.api.ApiResponse
import vip.xiaobaitu.app.data.api.FeedbackRequest
import vip.xiaobaitu.app.data.api.RetrofitClient

class FeedbackRepository {
    private val apiService = RetrofitClient.apiService

    suspend fun submitFeedback(
        name: String,
        email: String,
        subject: String,
        message: String
    ): Response<ApiResponse<Unit>> {
        return apiService.submitFeedback(FeedbackRequest(name, email, subject, message))
    }
}
