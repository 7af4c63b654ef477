package vip.xiaobaitu.app.data.model

/**
 * API响应数据模型
 */
data class GameResponse(
    val success: Boolean,
    val data: List<Game>,
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10
)
