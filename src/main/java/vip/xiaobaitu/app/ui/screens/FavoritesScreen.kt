/*
 * Lays out a Scaffold whose top bar and body both come from prebuilt composable lambdas held in a
 * singleton.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
public fun FavoritesScreen(navController: NavController) {
  Scaffold(topBar = ComposableSingletonsFavoritesScreen.lambda2,
      content = ComposableSingletonsFavoritesScreen.lambda3)
}
