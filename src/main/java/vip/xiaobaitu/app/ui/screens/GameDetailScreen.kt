/*
 * Renders the detail page for one game, loaded by a GameDetailViewModel that is built for the
 * given id. The screen reads the view model's loading, error and game states and shows one of four
 * bodies: a spinner, the error text, a not-found message, or the full page. On the full page, a
 * scrolling column is filled by GameDetailLazyContent and a floating button is laid over it. Two
 * remembered color states are filled from a Coil load of the cover image; they tint the button and
 * are handed to the sections. The section composables each draw one part of a Game, and the
 * private formatters turn raw size and download values into short labels.
 */
package vip.xiaobaitu.app.ui.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GetApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SdStorage
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.ui.components.InfoColumn
import vip.xiaobaitu.app.ui.components.StarRating
import vip.xiaobaitu.app.ui.theme.DarkPrimaryColor
import vip.xiaobaitu.app.utils.startDownload
import vip.xiaobaitu.app.viewmodel.GameDetailViewModel
import vip.xiaobaitu.app.viewmodel.GameDetailViewModelFactory

@Composable
fun GameDetailScreen(
    navController: NavController,
    gameId: Int
) {
    // The factory carries gameId, so the view model is created for this game; viewModel() keeps
    // returning the same instance for this owner on later recompositions.
    val gameDetailViewModel: GameDetailViewModel = viewModel(factory = GameDetailViewModelFactory(gameId))

    val game by gameDetailViewModel.game
    val isLoading by gameDetailViewModel.isLoading
    val error by gameDetailViewModel.error

    // Both colors start from fixed defaults and are only replaced once the Coil request below has
    // run. That request is handed these same state objects, so anything reading .value recomposes
    // when they change.
    val dominantColor = remember { mutableStateOf(DarkPrimaryColor) }
    val onDominantColor = remember { mutableStateOf(Color.White) }
    val context = LocalContext.current

    // Keyed on game, so the request is sent once per loaded game and sent again if the view model
    // emits a different one; a null game or a null imageUrl sends nothing and keeps the default
    // colors.
    LaunchedEffect(game) {
        game?.imageUrl?.let { imageUrl ->
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .target(DominantColorTarget(dominantColor, onDominantColor))
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
    }

    Scaffold(
        contentWindowInsets = WindowInsets(0.dp),
    ) { innerPadding ->
        when {
            // The order of the branches matters: while loading, any error or stale game is
            // ignored, and an error is shown before a null game is treated as not found.
            isLoading -> {
                Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            error != null -> {
                Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                    Text(error!!)
                }
            }
            game == null -> {
                 Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                    Text("未找到游戏", style = MaterialTheme.typography.headlineSmall)
                }
            }
            else -> {
                // Safe to assert here because the previous branch already handled null; the local
                // val also gives the launcher callback below a fixed, non-null game.
                val currentGame = game!!
                // The launcher is registered only in this branch, so it exists only once a game is
                // shown. A grant starts the download right away; a denial sends the user to this
                // app's system settings page so the permission can be turned on there.
                val storagePermissionLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    if (isGranted) {
                        startDownload(context, currentGame, navController)
                    } else {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                        }
                        context.startActivity(intent)
                    }
                }

                // Only the bottom padding is applied. With zero window insets on the Scaffold, the
                // header image can reach the top edge of the screen.
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = innerPadding.calculateBottomPadding())
                        .fillMaxSize(),
                    content = GameDetailLazyContent(currentGame, navController, dominantColor)
                )

                // Declared after the LazyColumn, so this Box is drawn on top of the list, and the
                // button stays pinned at the bottom centre while the list scrolls beneath it.
                Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
                    val fabText: String
                    val fabIcon: ImageVector
                    val fabAction: () -> Unit

                    // Online games get a play action that opens the WebView route. All other
                    // games get the permission-checked download.
                    if (currentGame.isOnlineGame) {
                        fabText = "开始游戏"
                        fabIcon = Icons.Default.PlayArrow
                        // The download action also receives the permission launcher, so it can ask
                        // for the permission before a download when needed.
                        fabAction = OpenOnlineGameAction(currentGame, navController)
                    } else {
                        fabText = "下载游戏"
                        fabIcon = Icons.Default.Download
                        fabAction = StartDownloadAction(context, currentGame, navController, storagePermissionLauncher)
                    }

                    // ButtonTextContent and ButtonIconContent return lambdas, which are called at
                    // once inside each slot. The container reads dominantColor.value, so the
                    // button recolours when the image colors arrive.
                    ExtendedFloatingActionButton(
                        text = { ButtonTextContent(fabText, onDominantColor)() },
                        icon = { ButtonIconContent(fabIcon, fabText, onDominantColor)() },
                        onClick = fabAction,
                        modifier = Modifier.fillMaxWidth(0.8f),
                        containerColor = dominantColor.value
                    )
                }
            }
        }
    }
}

@Composable
internal fun GameDetailHeader(game: Game, navController: NavController) {
    Box(modifier = Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.TopStart) {
        AsyncImage(model = game.imageUrl, contentDescription = game.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // startY is in pixels, so the dark gradient only starts 400px down the 300dp box. Above
        // that point the image shows through clear, which keeps the white title text readable at
        // the bottom.
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)), startY = 400f)))
        Row(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = game.iconUrl, contentDescription = "${game.name} icon", modifier = Modifier.size(80.dp).clip(RoundedCornerShape(16.dp)))
            Spacer(Modifier.width(16.dp))
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = game.name, style = MaterialTheme.typography.headlineSmall, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text(text = game.developer, style = MaterialTheme.typography.bodyMedium, color = Color.White.copy(alpha = 0.8f))
            }
        }
        // The 32dp top padding keeps the back button away from the top edge, because the Scaffold
        // applies no insets. Pressing it pops this screen off the navigation back stack.
        IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.padding(start = 8.dp, top = 32.dp).align(Alignment.TopStart).background(Color.Black.copy(alpha = 0.3f), shape = RoundedCornerShape(50))) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
        }
    }
}

@Composable
internal fun TagsSection(game: Game) {
    // A null or empty tag list emits nothing, so no empty row takes up padding.
    if (!game.tags.isNullOrEmpty()) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The chips have an empty click handler, so they only display the tag.
            items(game.tags) { tag ->
                SuggestionChip(onClick = { }, label = { Text(tag) }, shape = CircleShape)
            }
        }
    }
}

@Composable
internal fun RatingSection(game: Game, dominantColor: Color) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rating is printed as its plain toString value above the stars, e.g. 4.5 shows as
        // "4.5".
        Text(text = game.rating.toString(), style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold)
        StarRating(rating = game.rating, color = dominantColor)
    }
}

@Composable
internal fun GameInfoSection(game: Game, dominantColor: Color) {
    // Online games skip this row entirely, so they show no download count, size or version.
    if (!game.isOnlineGame) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each of the three columns has weight 1f, so they split the row width equally
            // whatever the text lengths.
            InfoColumn(modifier = Modifier.weight(1f), icon = Icons.Default.GetApp, label = "下载", dominantColor = dominantColor) {
                Text(
                    text = formatDownloads(game.downloads),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
            }
            InfoColumn(modifier = Modifier.weight(1f), icon = Icons.Default.SdStorage, label = "大小", dominantColor = dominantColor) {
                Text(
                    text = formatSizeString(game.size),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
            }
            InfoColumn(modifier = Modifier.weight(1f), icon = Icons.Default.Info, label = "版本", dominantColor = dominantColor) {
                Text(
                    text = game.version,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
internal fun GameDescription(game: Game) {
    Card(
        modifier = Modifier
            .padding(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "关于游戏",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The description is shown in full with no line limit, so long text makes the card,
            // and the list, taller.
            Text(
                text = game.description,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Composable
internal fun ScreenshotsSection(game: Game) {
    // Like the tags, a null or empty list emits nothing, including the title.
    if (!game.screenshots.isNullOrEmpty()) {
        Column(modifier = Modifier.padding(vertical = 16.dp), horizontalAlignment = Alignment.Start) {
            Text(text = "截图", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))
            Spacer(Modifier.height(8.dp))
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the height is fixed at 240dp, so each screenshot's width follows the image
                // it loads.
                items(game.screenshots) { url ->
                    AsyncImage(model = url, contentDescription = null, modifier = Modifier.height(240.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
                }
            }
        }
    }
}

internal fun Color.isColorDark(): Boolean {
    // calculateLuminance returns 0 for black and 1 for white, so the split at 0.5 counts black as
    // dark and white as light.
    return ColorUtils.calculateLuminance(toArgb()) < 0.5
}

/**
 * Handles two input forms: a plain byte count, or a number followed by a unit letter. Anything it
 * cannot read is returned unchanged.
 */
private fun formatSizeString(sizeString: String): String {
    // 尝试直接将字符串转换为Long，这对于已经是字节单位的纯数字字符串很有效
    val bytes = sizeString.toLongOrNull()

    // 如果转换成功 (即，是纯数字)，就使用字节到人类可读字符串的通用转换
    if (bytes != null) {
        // Zero and negative counts return early, which also keeps log10 away from zero or negative
        // input.
        if (bytes <= 0) return "0 B"
        val units = listOf("B", "KB", "MB", "GB", "TB")
        // The base-1024 exponent picks the unit. For "1572864": log10(1572864)/log10(1024) ≈ 2.06,
        // which truncates to 2, so the value is divided by 1048576 and gives "1.5 MB".
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        // String.format uses the default locale, so the decimal separator may be a comma on some
        // devices.
        return String.format("%.1f %s", bytes / (1024.0).pow(digitGroups), units[digitGroups])
    }

    // 如果 toLongOrNull 失败，说明字符串可能包含 "MB", "GB" 等单位
    return try {
        val normalized = sizeString.uppercase(Locale.getDefault())
        // Keeps only digits and dots. An empty result such as "GB", or one with two dots such as
        // "1.2.3G", makes toFloat throw, and the catch below returns the input as given.
        val numericPart = normalized.filter { it.isDigit() || it == '.' }.toFloat()

        when {
            // Only the last character is checked. "1.2g" uppercases to "1.2G" and gives "1.2 GB",
            // while "500MB" ends in B and so falls through to the else branch unchanged.
            normalized.endsWith("G") -> String.format("%.1f GB", numericPart)
            normalized.endsWith("M") -> String.format("%.1f MB", numericPart)
            normalized.endsWith("K") -> String.format("%.1f KB", numericPart)
            else -> sizeString // 如果不是以上格式，返回原始字符串
        }
    } catch (e: Exception) {
        sizeString // 任何解析错误都返回原始字符串
    }
}

/**
 * The value is shown exactly below 10000, in whole thousands below a million, and in millions with
 * at most one decimal above that.
 */
private fun formatDownloads(count: Long): String {
    return when {
        count < 10000 -> count.toString()
        // Integer division drops the remainder, so 15300 gives "15k" and 999999 gives "999k".
        count < 1000000 -> "${count / 1000}k"
        else -> {
            // Each # digit is optional, so 1_000_000 gives "1M" and 2_300_000 gives "2.3M".
            DecimalFormat("#.#M").format(count / 1_000_000.0)
        }
    }
}
