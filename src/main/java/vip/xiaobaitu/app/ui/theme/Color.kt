package vip.xiaobaitu.app.ui.theme

import androidx.compose.ui.graphics.Color

// ============================================
// 深色主题 - Dark Theme Colors
// ============================================

// --- 深色模式主要颜色 ---
val DarkPrimaryColor = Color(0xFF6C5CE7)                // 主色调 - 紫色
/**
 * Each value is 32-bit ARGB; the leading FF makes every color fully opaque.
 */
val DarkSecondaryColor = Color(0xFFA29BFE)               // 辅助色 - 浅紫色
val DarkAccentColor = Color(0xFF00CEC9)                  // 强调色 - 青色

// --- 深色模式背景颜色 ---
val DarkBackgroundColor = Color(0xFF0D1421)              // 深色主背景
val DarkSurfaceColor = Color(0xFF1E2746)                 // 深色表面/卡片背景
val DarkCardColor = Color(0xFF2D3651)                    // 深色卡片背景

// --- 深色模式文字颜色 ---
val DarkTextPrimaryColor = Color(0xFFFFFFFF)             // 深色主文字 - 白色
val DarkTextSecondaryColor = Color(0xFFB2B9CC)           // 深色次文字 - 浅灰蓝

// --- 系统状态颜色 ---
val DarkErrorColor = Color(0xFFFF6B6B)                   // 错误色
val DarkSuccessColor = Color(0xFF00D68F)                 // 成功色
val DarkWarningColor = Color(0xFFFCAC12)                 // 警告色

// ============================================
// 浅色主题 - Light Theme Colors
// ============================================

// --- 浅色模式主要颜色 ---
val LightPrimaryColor = Color(0xFF6C5CE7)                // 主色调 - 紫色
/**
 * Primary, secondary, accent and status colors match the dark theme; only background, surface,
 * card and text colors differ.
 */
val LightSecondaryColor = Color(0xFFA29BFE)              // 辅助色 - 浅紫色
val LightAccentColor = Color(0xFF00CEC9)                 // 强调色 - 青色

// --- 浅色模式背景颜色 ---
val LightBackgroundColor = Color(0xFFF8F9FC)             // 浅色主背景（微蓝灰）
/**
 * Surface and card are both white, so they differ from the background only by its slight blue-grey
 * tint.
 */
val LightSurfaceColor = Color(0xFFFFFFFF)                // 浅色表面/卡片背景
val LightCardColor = Color(0xFFFFFFFF)                   // 浅色卡片背景

// --- 浅色模式文字颜色 ---
val LightTextPrimaryColor = Color(0xFF0D1421)            // 浅色主文字 - 深色
val LightTextSecondaryColor = Color(0xFF6B7280)           // 浅色次文字 - 灰色

// --- 系统状态颜色 ---
val LightErrorColor = Color(0xFFFF6B6B)                  // 错误色
val LightSuccessColor = Color(0xFF00D68F)                // 成功色
val LightWarningColor = Color(0xFFFCAC12)                // 警告色
