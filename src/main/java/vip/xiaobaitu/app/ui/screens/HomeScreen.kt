package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.model.GameCategory
import vip.xiaobaitu.app.ui.navigation.Screen
import vip.xiaobaitu.app.viewmodel.HomeViewModel

/**
 * 首页：搜索栏、推荐、分类、热门、在线和最新游戏
 */
@Composable
fun HomeScreen(navController: NavController, homeViewModel: HomeViewModel = viewModel()) {
    val isLoading by homeViewModel.isLoading
    val error by homeViewModel.error
    when {
        isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        error != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(text = error!!) }
        else -> LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 16.dp)) {
            item { with(HomeScreenSearchBarItem(navController)) { invoke() } }
            item { with(HomeScreenFeaturedSectionItem(navController, homeViewModel.featuredGames)) { invoke() } }
            item { with(HomeScreenCategoriesItem(navController)) { invoke() } }
            item { with(HomeScreenPopularGamesItem(navController, homeViewModel.popularGames)) { invoke() } }
            item { with(HomeScreenOnlineGamesItem(navController, homeViewModel.onlineGames)) { invoke() } }
            item { with(HomeScreenRecentGamesItem(navController, homeViewModel.recentGames)) { invoke() } }
        }
    }
}

@Composable
fun SearchBarSection(navController: NavController) {
    var query by remember { mutableStateOf("") }
    val search = { if (query.isNotBlank()) navController.navigate(Screen.Search.createRoute(query.trim())) }
    OutlinedTextField(
        value = query,
        onValueChange = { query = it },
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        placeholder = { Text("搜索游戏") },
        singleLine = true,
        trailingIcon = { IconButton(onClick = search) { Icon(Icons.Default.Search, contentDescription = "搜索") } },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { search() })
    )
}

@Composable
private fun SectionHeader(title: String, onMoreClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        if (onMoreClick != null) {
            TextButton(onClick = onMoreClick) { Text("查看全部") }
        }
    }
}

@Composable
fun FeaturedSection(featuredGames: List<Game>, navController: NavController) {
    SectionHeader("精选推荐")
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(
            count = featuredGames.size,
            key = FeaturedSectionKeyFunction(GameIdKey, featuredGames) as (Int) -> Any,
            contentType = FeaturedSectionContentTypeFunction(FeaturedSectionNullContentType, featuredGames)
        ) { index -> with(FeaturedSectionItem(featuredGames, navController)) { invoke(index) } }
    }
}

@Composable
fun FeaturedGameCard(game: Game, navController: NavController) {
    Card(
        onClick = { navController.navigate(Screen.GameDetail.createRoute(game.id)) },
        modifier = Modifier.width(260.dp)
    ) {
        AsyncImage(
            model = game.imageUrl,
            contentDescription = game.name,
            modifier = Modifier.fillMaxWidth().height(140.dp),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.padding(12.dp)) {
            Text(text = game.name, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = game.developer, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun CategoriesSection(navController: NavController) {
    // 首页固定展示的分类（显示名 -> 图标字符）
    val categories = mapOf(
        "动作游戏" to "⚔️",
        "冒险游戏" to "🧭",
        "益智游戏" to "🧩",
        "策略游戏" to "♟️",
        "赛车游戏" to "🏎️",
        "体育游戏" to "⚽",
        "休闲游戏" to "🎲",
        "角色扮演" to "🧙",
        "射击游戏" to "🎯",
        "模拟游戏" to "🎮",
        "传奇游戏" to "📜"
    )
    val items = categories.keys.toList()
    SectionHeader("游戏分类")
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(
            count = items.size,
            key = CategoriesSectionKeyFunction({ it }, items) as (Int) -> Any,
            contentType = CategoriesSectionContentTypeFunction(CategoriesSectionNullContentType, items)
        ) { index -> with(CategoriesSectionItem(items, categories, navController)) { invoke(index) } }
    }
}

@Composable
fun CategoryChip(category: String, emoji: String, navController: NavController) {
    // The route takes the API's category id, the enum name in lower case, like CategoriesScreen's.
    val categoryId = GameCategory.values().find { it.displayName == category }?.name?.lowercase() ?: category.lowercase()
    AssistChip(
        onClick = { navController.navigate(Screen.CategoryGames.createRoute(categoryId)) },
        label = { Text(category) },
        leadingIcon = { Text(emoji) }
    )
}

@Composable
fun PopularGamesSection(games: List<Game>, navController: NavController) {
    SectionHeader("热门游戏") { navController.navigate(Screen.GameList.createRoute("popular")) }
    games.forEachIndexed { index, game -> PopularGameItem(game, index + 1, navController) }
}

/**
 * 游戏列表行；rank 大于0时在前面显示排名
 */
@Composable
fun PopularGameItem(game: Game, rank: Int, navController: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navController.navigate(Screen.GameDetail.createRoute(game.id)) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (rank > 0) {
            Text(text = "$rank", modifier = Modifier.width(28.dp), fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        }
        AsyncImage(
            model = game.iconUrl,
            contentDescription = "${game.name} icon",
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp))
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(text = game.name, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                text = "${GameCategory.fromString(game.category)?.displayName ?: game.category} · ★ ${game.rating}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Composable
fun OnlineGamesSection(games: List<Game>, navController: NavController) {
    SectionHeader("在线游戏") { navController.navigate(Screen.GameList.createRoute("online")) }
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(
            count = games.size,
            key = OnlineGamesSectionKeyFunction(GameIdKey, games) as (Int) -> Any,
            contentType = OnlineGamesSectionContentTypeFunction(OnlineGamesSectionNullContentType, games)
        ) { index -> FeaturedGameCard(games[index], navController) }
    }
}

@Composable
fun RecentGamesSection(games: List<Game>, navController: NavController) {
    SectionHeader("最新上架") { navController.navigate(Screen.GameList.createRoute("recent")) }
    games.forEach { game -> PopularGameItem(game, 0, navController) }
}

// Lazy list key of a game row: its id.
private val GameIdKey: (Any?) -> Any? = { (it as Game).id }
