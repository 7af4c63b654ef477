/*
 * Drives phone login in two steps, requesting a verification code and then logging in with it,
 * each exposed to the UI as its own UiState flow. Both requests run in viewModelScope and move
 * their flow from Loading to Success or Error. A successful login carries the whole LoginResponse
 * to the collector, and resetState sets both flows back to Idle at once.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.api.LoginResponse
import vip.xiaobaitu.app.data.repository.AuthRepository

class AuthViewModel : ViewModel() {
    private val repository = AuthRepository()

    private val _sendCodeState = MutableStateFlow<UiState<Unit>>(UiState.Idle)
    val sendCodeState: StateFlow<UiState<Unit>> = _sendCodeState

    private val _loginState = MutableStateFlow<UiState<LoginResponse>>(UiState.Idle)
    val loginState: StateFlow<UiState<LoginResponse>> = _loginState

    /**
     * type defaults to "login" and is passed unchanged to the repository.
     */
    fun sendVerificationCode(phone: String, type: String = "login") {
        viewModelScope.launch {
            _sendCodeState.value = UiState.Loading

            try {
                val response = repository.sendVerificationCode(phone, type)
                // The code counts as sent only when the HTTP call succeeds and the body reports
                // success.
                if (response.isSuccessful && response.body()?.success == true) {
                    _sendCodeState.value = UiState.Success(Unit)
                } else {
                    val message = response.body()?.message ?: "\u53d1\u9001\u5931\u8d25"
                    _sendCodeState.value = UiState.Error(message)
                }
            } catch (e: Exception) {
                _sendCodeState.value = UiState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef")
            }
        }
    }

    fun phoneLogin(phone: String, code: String) {
        viewModelScope.launch {
            _loginState.value = UiState.Loading

            try {
                val response = repository.phoneLogin(phone, code)
                // The body is read once and reused, since the success branch publishes it as the
                // result.
                val body = response.body()
                
                if (response.isSuccessful && body?.success == true) {
                    _loginState.value = UiState.Success(body)
                } else {
                    // Error text prefers the body's error field, then its message, then a fixed
                    // fallback; e.g. a body with a null error and a set message shows that
                    // message.
                    val message = body?.error ?: body?.message ?: "\u767b\u5f55\u5931\u8d25"
                    _loginState.value = UiState.Error(message)
                }
            } catch (e: Exception) {
                // Exceptions from the request also end as Error, using their message or a fixed
                // fallback.
                _loginState.value = UiState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef")
            }
        }
    }

    fun resetState() {
        _sendCodeState.value = UiState.Idle
        _loginState.value = UiState.Idle
    }
}
