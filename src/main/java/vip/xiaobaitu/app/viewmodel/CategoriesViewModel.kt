/*
 * Loads the game category list once, when the view model is created, and exposes it with loading
 * and error flags as Compose state. Each raw category string is replaced by the display name of
 * its GameCategory when fromString finds one, and kept unchanged otherwise.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.model.GameCategory
import vip.xiaobaitu.app.data.repository.GameRepository

class CategoriesViewModel : ViewModel() {

    private val repository = GameRepository()

    // 使用 mutableStateOf 来让 Composable 自动响应状态变化
    val categories = mutableStateOf<List<String>>(emptyList())

    /**
     * Starts true so the UI shows loading before the coroutine begins.
     */
    val isLoading = mutableStateOf(true)

    val error = mutableStateOf<String?>(null)

    init {
        fetchCategories()
    }

    private fun fetchCategories() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                val rawCategories = repository.getGameCategories()

                // 将原始数据转换为带有中文名的数据
                categories.value = rawCategories.map { categoryName ->
                    // 尝试找到对应分类，如果找不到就显示原文
                    GameCategory.fromString(categoryName)?.displayName ?: categoryName
                }

            } catch (e: Exception) {
                // On failure, categories keeps its previous value (empty on first load) and only
                // error is set.
                error.value = "Failed to fetch categories: ${e.message}"
            } finally {
                isLoading.value = false
            }
        }
    }
}
