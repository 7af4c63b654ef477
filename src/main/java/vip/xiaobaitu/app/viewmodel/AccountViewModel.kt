/*
 * Runs the account deletion request for the UI and publishes its progress as a UiState through
 * deleteAccountState. Each call moves the state from Loading to Success or Error, and resetState
 * puts it back to Idle so a screen can react afresh to a later request.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.repository.AccountRepository

class AccountViewModel : ViewModel() {
    private val repository = AccountRepository()

    private val _deleteAccountState = MutableStateFlow<UiState<Unit>>(UiState.Idle)
    val deleteAccountState: StateFlow<UiState<Unit>> = _deleteAccountState

    fun requestAccountDeletion(token: String) {
        viewModelScope.launch {
            _deleteAccountState.value = UiState.Loading

            try {
                val response = repository.requestAccountDeletion(token)
                // Success needs both a 2xx HTTP response and a body flag of true; otherwise the
                // server's message, or a fixed fallback text, becomes the Error.
                if (response.isSuccessful && response.body()?.success == true) {
                    _deleteAccountState.value = UiState.Success(Unit)
                } else {
                    val message = response.body()?.message ?: "\u6ce8\u9500\u5931\u8d25"
                    _deleteAccountState.value = UiState.Error(message)
                }
            } catch (e: Exception) {
                // Thrown exceptions also end as Error, using their message or a fixed fallback
                // when it is null.
                _deleteAccountState.value = UiState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef")
            }
        }
    }

    fun resetState() {
        _deleteAccountState.value = UiState.Idle
    }
}
