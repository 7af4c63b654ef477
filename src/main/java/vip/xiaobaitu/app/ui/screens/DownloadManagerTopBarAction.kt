/*
 * Top-bar button whose click pops the navigation back stack, with its icon content taken from a
 * shared composable lambda.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class DownloadManagerTopBarAction(
  private val navController: NavController,
) {
  @Composable
  public operator fun invoke() {
    IconButton(onClick = {
        navController.popBackStack()
      }, content = ComposableSingletonsDownloadManagerScreen.lambda2)
  }
}
