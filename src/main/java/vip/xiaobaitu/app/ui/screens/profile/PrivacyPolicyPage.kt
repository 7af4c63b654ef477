package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController

// Not in PrivacyPolicyScreen.kt: the compiler would name its own lambda singletons for that file
// ComposableSingletons$PrivacyPolicyScreenKt, the class that holds this screen's pieces.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(navController: NavController) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = `ComposableSingletons$PrivacyPolicyScreenKt`.lambda_1 as @Composable () -> Unit,
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = `ComposableSingletons$PrivacyPolicyScreenKt`.lambda_2 as @Composable () -> Unit
                    )
                }
            )
        },
        content = { `ComposableSingletons$PrivacyPolicyScreenKt`.lambda_3(it, currentComposer, 0) }
    )
}
