/*
 * Shows an animated splash screen and then hands control back through the onNavigateToMain
 * callback. The logo is revealed from the bottom up over 1500 ms. The name and description fade
 * and slide in from 1000 ms. Navigation fires at 3000 ms. A single LaunchedEffect drives
 * everything by writing two pieces of state: the Animatable progress, which is read while drawing,
 * and the visible flag, which drives both AnimatedVisibility blocks.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.R
import vip.xiaobaitu.app.ui.theme.DarkBackgroundColor
import vip.xiaobaitu.app.ui.theme.DarkSurfaceColor

/**
 * 启动动画屏幕
 * 显示带有动画效果的应用Logo和名称
 */
@Composable
fun SplashScreen(onNavigateToMain: () -> Unit) {
    // 动画状态
    val revealProgress = remember { Animatable(0f) }
    // Starts false so that flipping it to true plays the enter transitions; an AnimatedVisibility
    // that starts visible appears without its enter animation.
    var visible by remember { mutableStateOf(false) }
    
    // 启动动画并在3秒后导航到主屏幕
    LaunchedEffect(Unit) {
        // 启动Logo揭示动画
        launch {
            // Runs in its own child coroutine because animateTo suspends until the animation ends,
            // and it must not push back the 3000 ms navigation timer below.
            revealProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 1500)
            )
        }
        
        // 显示文字
        launch {
            // The text waits 1000 ms, so it begins while the logo reveal still has 500 ms left.
            delay(1000)
            visible = true
        }
        
        // 3秒后导航到主屏幕
        delay(3000)
        // Called once per entry into composition, since the effect is keyed on Unit. If the screen
        // leaves composition before 3000 ms, the effect is cancelled and this call never happens.
        onNavigateToMain()
    }
    
    // UI呈现
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        DarkBackgroundColor,
                        DarkSurfaceColor.copy(alpha = 0.5f)
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Logo动画效果
            AsyncImage(
                model = R.mipmap.ic_launcher, // 使用应用启动图标
                contentDescription = "App Logo",
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .drawWithContent {
                        // This is the top edge of the visible band. At progress 0.25 on a 400 px
                        // image it is 300, so only the bottom 100 px are drawn; at 0 nothing shows
                        // and at 1 the whole logo shows.
                        val currentHeight = size.height * (1 - revealProgress.value)
                        clipRect(
                            top = currentHeight,
                            bottom = size.height,
                            left = 0f,
                            right = size.width
                        ) {
                            // Qualified with the outer receiver because the clipRect lambda only
                            // provides a plain DrawScope, which has no drawContent.
                            this@drawWithContent.drawContent()
                        }
                    }
            )
            
            Spacer(modifier = Modifier.height(32.dp))
            
            // 应用名称文字
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(animationSpec = tween(durationMillis = 1000)) +
                       slideInVertically(animationSpec = tween(durationMillis = 1000)) { it / 2 }
            ) {
                // Enters by fading in and sliding up from half its own height below, for example
                // 20 px for a 40 px-tall line, over 1000 ms.
                Text(
                    text = stringResource(id = R.string.app_name),
                    style = MaterialTheme.typography.headlineLarge,
                    color = Color.White
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 应用描述文字
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(animationSpec = tween(durationMillis = 1000, delayMillis = 300)) +
                       slideInVertically(animationSpec = tween(durationMillis = 1000, delayMillis = 300)) { it / 2 }
            ) {
                // Its enter specs add a 300 ms delay, so this line finishes at about 2300 ms,
                // before the navigation at 3000 ms.
                Text(
                    text = "编程技术学习助手",
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color.Gray
                )
            }
        }
    }
}
