/*
 * Shows the privacy policy screen. Its title, back icon and body come from the composable lambda
 * singletons. The title and icon are cast to plain composable functions. The body lambda is called
 * directly with the scaffold padding, the current composer and 0 as its changed flags.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(navController: NavController) {
    // Tapping the navigation icon pops the back stack.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsPrivacyPolicyScreen.lambda1 as @Composable () -> Unit,
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = ComposableSingletonsPrivacyPolicyScreen.lambda2 as @Composable () -> Unit
                    )
                }
            )
        },
        content = { ComposableSingletonsPrivacyPolicyScreen.lambda3(it, currentComposer, 0) }
    )
}
