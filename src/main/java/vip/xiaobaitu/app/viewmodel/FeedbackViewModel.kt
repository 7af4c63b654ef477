/*
 * Submits a feedback form through FeedbackRepository and reports progress as a StateFlow of
 * UiState, moving from Idle to Loading and then to Success or Error. The UI observes submitState
 * and calls resetState to return to Idle.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.repository.FeedbackRepository

class FeedbackViewModel : ViewModel() {
    
    private val repository = FeedbackRepository()
    
    private val _submitState = MutableStateFlow<UiState<Unit>>(UiState.Idle)
    val submitState: StateFlow<UiState<Unit>> = _submitState
    
    fun submitFeedback(
        name: String,
        email: String,
        subject: String,
        message: String
    ) {
        viewModelScope.launch {
            _submitState.value = UiState.Loading
            
            try {
                val response = repository.submitFeedback(name, email, subject, message)
                
                // Success needs both an HTTP success status and a body whose success flag is true.
                // A 2xx response with success false or no body goes to Error, using the body's
                // message or a fixed fallback.
                if (response.isSuccessful && response.body()?.success == true) {
                    _submitState.value = UiState.Success(Unit)
                } else {
                    val errorMessage = response.body()?.message ?: "提交失败"
                    _submitState.value = UiState.Error(errorMessage)
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "网络错误"
                _submitState.value = UiState.Error(errorMessage)
            }
        }
    }
    
    fun resetState() {
        _submitState.value = UiState.Idle
    }
}
