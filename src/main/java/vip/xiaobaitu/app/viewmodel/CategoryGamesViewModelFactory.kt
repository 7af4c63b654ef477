/*
 * Lets ViewModelProvider build a CategoryGamesViewModel with a category argument; a request for
 * any other class throws IllegalArgumentException.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CategoryGamesViewModelFactory(private val category: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CategoryGamesViewModel::class.java)) {
            // The cast is unchecked, hence the suppression on the class.
            return CategoryGamesViewModel(category) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
