/*
 * Builds GameListViewModel instances that carry a list type, which the default factory cannot pass
 * to the constructor.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GameListViewModelFactory(private val listType: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is refused with an exception.
        if (modelClass.isAssignableFrom(GameListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GameListViewModel(listType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
