/*
 * Builds GameDetailViewModel with a game id, which a factory that only calls no-argument
 * constructors cannot supply. Asking it for any other class makes create throw
 * IllegalArgumentException.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GameDetailViewModelFactory(private val gameId: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GameDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GameDetailViewModel(gameId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
