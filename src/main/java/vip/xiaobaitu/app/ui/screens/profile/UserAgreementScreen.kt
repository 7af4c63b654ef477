/*
 * Shows the user agreement page in a Scaffold whose top bar has a back button that pops the
 * navigation stack. Two text helpers give section headings and body paragraphs a shared look.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserAgreementScreen(navController: NavController) {
    // The title, the icon inside the back button and the page body are passed in as ready-made
    // composable values, so this function only wires them into the Scaffold.
    Scaffold(
        topBar = {
            TopAppBar(
                title = UserAgreementScreenLambda1,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = UserAgreementScreenLambda2)
                }
            )
        },
        content = UserAgreementScreenLambda3
    )
}

/**
 * Puts 16 dp above the bold heading and 8 dp below it, so a gap between sections is wider than the
 * gap between a heading and its own text.
 */
@Composable
internal fun SectionTitle(title: String) { Spacer(Modifier.height(16.dp)); Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium); Spacer(Modifier.height(8.dp)) }

/**
 * Uses the onSurfaceVariant colour and a fixed 24 sp line height, which replaces the bodyMedium
 * line height.
 */
@Composable
internal fun SectionContent(content: String) { Text(content, color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = 24.sp, style = MaterialTheme.typography.bodyMedium) }
