/*
 * Idle, Loading and Error carry Nothing as their type, so because of the out variance they fit any
 * UiState<T>.
 */
package vip.xiaobaitu.app.viewmodel

/**
 * 一次请求的界面状态：空闲、加载中、成功（带数据）或失败（带消息）
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
