package vip.xiaobaitu.app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.StarHalf
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 五星评分：整数部分为实心星，余数不小于0.5时加半星，其余为空心星
 */
@Composable
fun StarRating(rating: Double, color: Color) {
    val fullStars = rating.toInt().coerceIn(0, 5)
    val halfStar = fullStars < 5 && rating - fullStars >= 0.5
    Row {
        repeat(5) { index ->
            val (icon, description) = when {
                index < fullStars -> Icons.Filled.Star to "实心星"
                index == fullStars && halfStar -> Icons.AutoMirrored.Filled.StarHalf to "半星"
                else -> Icons.Filled.StarBorder to "空心星"
            }
            Icon(imageVector = icon, contentDescription = description, tint = color)
        }
    }
}
