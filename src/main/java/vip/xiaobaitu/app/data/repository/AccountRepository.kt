/*
 * Sends an account-deletion request through the shared API service.
 */
package vip.xiaobaitu.app.data.repository

import retrofit2.Response

import vip.xiaobaitu.app.data.api.ApiResponse
import vip.xiaobaitu.app.data.api.RetrofitClient

class AccountRepository {
    private val apiService = RetrofitClient.apiService

    suspend fun requestAccountDeletion(token: String): Response<ApiResponse<Unit>> {
        // Adds the "Bearer " prefix to the raw token.
        return apiService.requestAccountDeletion("Bearer $token")
    }
}
