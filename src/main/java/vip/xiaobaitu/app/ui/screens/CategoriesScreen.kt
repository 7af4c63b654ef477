/*
 * Shows the game categories held by CategoriesViewModel as a two-column grid of square gradient
 * cards, and opens a per-category game list when one is tapped. CategoriesScreen reads three
 * observed values from the view model (the category names, a loading flag and an error message)
 * and shows exactly one of a spinner, the error text or the grid. For each name it looks up a
 * route id and an icon in fixed maps keyed by the Chinese display names, falls back to the
 * lowercased name and a generic icon, and picks a brush by position. CategoryCard draws one card
 * and navigates to Screen.CategoryGames with the id it was given.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Adjust
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.Castle
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Gamepad
import androidx.compose.material.icons.filled.Games
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Sports
import androidx.compose.material.icons.filled.SportsKabaddi
import androidx.compose.material.icons.filled.SportsMotorsports
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.navigation.Screen
import vip.xiaobaitu.app.ui.theme.DarkPrimaryColor
import vip.xiaobaitu.app.ui.theme.DarkSecondaryColor
import vip.xiaobaitu.app.viewmodel.CategoriesViewModel

/**
 * 游戏分类页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoriesScreen(
    navController: NavController,
    categoriesViewModel: CategoriesViewModel = viewModel()
) {
    // Each `by` read goes through a Compose State, so a change to categories, isLoading or error
    // recomposes this screen.
    val categories by categoriesViewModel.categories
    val isLoading by categoriesViewModel.isLoading
    val error by categoriesViewModel.error
    
    // 分类图标映射
    val categoryIcons = mapOf(
        "动作游戏" to Icons.Default.SportsKabaddi,
        "冒险游戏" to Icons.Default.Explore,
        "益智游戏" to Icons.Default.Extension,
        "策略游戏" to Icons.Default.Castle,
        "赛车游戏" to Icons.Default.SportsMotorsports,
        "体育游戏" to Icons.Default.Sports,
        "休闲游戏" to Icons.Default.Casino,
        "角色扮演" to Icons.Default.Person,
        "射击游戏" to Icons.Default.Adjust,
        "模拟游戏" to Icons.Default.Gamepad,
        "传奇游戏" to Icons.Default.AutoStories
    )
    
    // 渐变色列表
    val gradients = listOf(
        Brush.linearGradient(listOf(DarkPrimaryColor, DarkSecondaryColor)),
        Brush.linearGradient(listOf(Color(0xFFF7797D), Color(0xFFFBD786), Color(0xFFC6FFDD))),
        Brush.linearGradient(listOf(Color(0xFF182848), Color(0xFF4B6CB7))),
        Brush.linearGradient(listOf(Color(0xFFF857A6), Color(0xFFFF5858))),
        Brush.linearGradient(listOf(Color(0xFFA1C4FD), Color(0xFFC2E9FB))),
        Brush.linearGradient(listOf(Color(0xFFFFC3A0), Color(0xFFFFAFBD))),
        Brush.linearGradient(listOf(Color(0xFFA8E063), Color(0xFF56AB2F))),
        Brush.linearGradient(listOf(Color(0xFFD4FC79), Color(0xFF96E6A1)))
    )
    
    // 分类映射（用于导航到对应的分类游戏页面）
    val categoryMapping = mapOf(
        "动作游戏" to "action",
        "冒险游戏" to "adventure",
        "益智游戏" to "puzzle",
        "策略游戏" to "strategy",
        "赛车游戏" to "racing",
        "体育游戏" to "sports",
        "休闲游戏" to "casual",
        "角色扮演" to "rpg",
        "射击游戏" to "shooter",
        "模拟游戏" to "simulation",
        "传奇游戏" to "legend"
    )
    
    // The branches are checked in order, so the spinner wins while loading even if an error is
    // also set, and the grid appears only when not loading and error is null.
    Scaffold(
        topBar = ComposableSingletonsCategoriesScreen.lambda2
    ) { paddingValues ->
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The spinner box fills the whole Scaffold content area and centres the indicator
                // there.
                CircularProgressIndicator()
            }
        } else if (error != null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A delegated property cannot be smart-cast after the null check, so the non-null
                // assertion restates what the enclosing branch already tested.
                Text(text = error!!)
            }
        } else {
            // The Scaffold padding is applied here so the grid starts below the top bar, and the
            // 16dp content padding plus 16dp spacing separate the two fixed columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A name found in categoryMapping gets its English id, e.g. "赛车游戏" becomes
                // "racing". Any other name is only lowercased, so "Arcade" becomes "arcade".
                // Duplicate names yield duplicate cards with the same id.
                itemsIndexed(categories) { index, category ->
                    val categoryId = categoryMapping[category] ?: category.lowercase()
                    // Names missing from categoryIcons, including every lowercased fallback, get
                    // Icons.Default.Games.
                    val icon = categoryIcons[category] ?: Icons.Default.Games
                    // Brushes cycle every eight cards, e.g. index 9 gives 9 % 8 = 1 and reuses the
                    // second gradient. The list is fixed and non-empty, so the modulo never
                    // divides by zero.
                    val gradient = gradients[index % gradients.size]
                    
                    // The display name serves both as the visible label and as the icon's content
                    // description, while only the resolved id reaches the navigation route.
                    CategoryCard(
                        displayName = category,
                        categoryId = categoryId,
                        icon = icon,
                        brush = gradient,
                        navController = navController
                    )
                }
            }
        }
    }
}

/**
 * 分类卡片
 */
@Composable
fun CategoryCard(
    displayName: String,
    categoryId: String,
    icon: ImageVector,
    brush: Brush,
    navController: NavController
) {
    // Tapping builds the route from Screen.CategoryGames.createRoute with the category id.
    // aspectRatio(1f) keeps the card square, with its width set by the grid column.
    Surface(
        onClick = {
            navController.navigate(Screen.CategoryGames.createRoute(categoryId))
        },
        modifier = Modifier
            .aspectRatio(1f),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 4.dp
    ) {
        // The layers stack in draw order: the gradient background, the centred icon at 80% white,
        // an overlay fading from transparent to half-black starting 100 pixels down, and then the
        // bold white name at the bottom. The darkened lower area keeps the text readable on the
        // lighter gradients.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
            contentAlignment = Alignment.TopStart
        ) {
            // 图标（居中）
            Icon(
                imageVector = icon,
                contentDescription = displayName,
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
                tint = Color.White.copy(alpha = 0.8f)
            )
            
            // 渐变遮罩
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.5f)
                            ),
                            startY = 100f
                        )
                    )
            )
            
            // 文字（底部）
            Text(
                text = displayName,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
