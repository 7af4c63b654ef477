package vip.xiaobaitu.app.data.api

/**
 * 账号、登录与反馈接口的请求和响应数据模型
 */
data class ApiResponse<T>(
    val success: Boolean,
    val message: String? = null
)

data class SendCodeRequest(
    val phone: String,
    val type: String
)

data class PhoneLoginRequest(
    val phone: String,
    val code: String
)

data class LoginResponse(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null,
    val token: String? = null,
    val user: LoginUser? = null
)

data class LoginUser(
    val id: Int,
    val phone: String,
    val nickname: String? = null,
    val avatar: String? = null
)

data class FeedbackRequest(
    val name: String,
    val email: String,
    val subject: String,
    val message: String
)
