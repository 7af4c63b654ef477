package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Title of the privacy policy screen, lambda-1 of its composable lambda singletons.
internal val PrivacyPolicyScreenLambda1: @Composable () -> Unit = {
    Text(text = "隐私政策", fontWeight = FontWeight.Bold)
}
