package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Back icon of the privacy policy screen, lambda-2 of its composable lambda singletons.
internal val PrivacyPolicyScreenLambda2: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}
