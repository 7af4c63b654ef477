package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Content of the privacy policy screen, lambda-3 of its composable lambda singletons. A function
// reference, not a lambda: the singleton calls it as a three-argument function, which a
// composable lambda literal (itself a ComposableLambda) cannot be.
internal val PrivacyPolicyScreenLambda3: @Composable (PaddingValues) -> Unit = ::PrivacyPolicyScreenContent
