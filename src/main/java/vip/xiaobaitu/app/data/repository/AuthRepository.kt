/*
 * Wraps the shared API service for phone sign-in. One call sends a verification code for a given
 * type, and the other exchanges the phone number and code for a login response.
 */
package vip.xiaobaitu.app.data.repository

import retrofit2.Response

import vip.xiaobaitu.app.data.api.ApiResponse
import vip.xiaobaitu.app.data.api.LoginResponse
import vip.xiaobaitu.app.data.api.PhoneLoginRequest
import vip.xiaobaitu.app.data.api.RetrofitClient
import vip.xiaobaitu.app.data.api.SendCodeRequest

class AuthRepository {
    private val apiService = RetrofitClient.apiService

    suspend fun sendVerificationCode(phone: String, type: String): Response<ApiResponse<Unit>> {
        return apiService.sendVerificationCode(SendCodeRequest(phone, type))
    }

    /**
     * Returns the raw Retrofit response, so callers must check the status and body themselves.
     */
    suspend fun phoneLogin(phone: String, code: String): Response<LoginResponse> {
        return apiService.phoneLogin(PhoneLoginRequest(phone, code))
    }
}
