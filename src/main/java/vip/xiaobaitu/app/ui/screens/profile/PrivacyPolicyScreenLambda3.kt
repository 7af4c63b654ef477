package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Content of the privacy policy screen, lambda-3 of its composable lambda singletons.
internal val PrivacyPolicyScreenLambda3: @Composable (PaddingValues) -> Unit = {
    PrivacyPolicyScreenContent(paddingValues = it)
}
