package vip.xiaobaitu.app.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.repository.GameRepository

/**
 * gameId is fixed per instance and fetched only once, from init; reloading needs a new instance.
 */
class GameDetailViewModel(private val gameId: Int) : ViewModel() {

    private val repository = GameRepository()

    // 只向 UI 层暴露只读的 State
    private val _game = mutableStateOf<Game?>(null)
    val game: State<Game?> = _game

    private val _isLoading = mutableStateOf(true)
    val isLoading: State<Boolean> = _isLoading

    private val _error = mutableStateOf<String?>(null)
    val error: State<String?> = _error

    init {
        fetchGameDetails()
    }

    private fun fetchGameDetails() {
        viewModelScope.launch {
            try {
                _isLoading.value = true // 开始加载
                // 调用仓库获取游戏详情
                // On failure game stays null and error is set, so a null game with isLoading false
                // means the load failed.
                _game.value = repository.getGameById(gameId)
            } catch (e: Exception) {
                // 捕获异常并更新错误状态
                _error.value = "无法加载游戏详情: ${e.message}"
            } finally {
                _isLoading.value = false // 加载结束
            }
        }
    }
}
