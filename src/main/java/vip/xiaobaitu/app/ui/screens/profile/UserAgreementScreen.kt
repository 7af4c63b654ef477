package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is required for it to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserAgreementScreen(navController: NavController) {
    // The Column applies the Scaffold inset first, then its 16dp margin, then verticalScroll, so
    // both margins stay fixed while the text scrolls inside them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("用户协议与隐私政策") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // "返回" is the content description that accessibility services read aloud;
                        // tapping pops back to the previous destination.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())
        ) {
            Text("用户协议", fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Spacer(Modifier.height(12.dp))
            // The intro uses onSurfaceVariant to set it apart from the rule lines below, which
            // keep the default content color.
            Text("欢迎使用效白图!在注册或使用本平台服务前，请仔细阅读以下条款:", color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(16.dp))

            // SectionTitle adds its own spacing above and below, so sections need no Spacer
            // between them.
            SectionTitle("一、服务条款")
            Text("1. 本平台为游戏解析与工具服务聚合平台接入的工具，用户通过本平台使用的所有游戏资源均来自合法授权或共享平台。")
            Text("2. 禁止利用本平台进行黄牛倒卖、恶意刷单等违法违规行为。")
            Text("3. 充值的F币为虚拟货币，仅限平台内消费使用，不可兑换现金或其他实物。")
            Text("4. 兑换码为一次性使用，兑换后不可退款或转赠。")

            SectionTitle("二、充值规则")
            Text("1. 充值使用人民币支付，但获得的F币仅可在效白图平台内使用。")
            Text("2. 充值完成后F币立即到账，请确认订单无误。")
            Text("3. 如有充值问题，可通过原支付渠道联系客服处理。")

            SectionTitle("三、隐私政策")
            Text("我们非常重视您的个人隐私保护:")
            Text("• 我们仅收集必要的账号信息用于提供服务")
            Text("• 您的个人信息不会被出售或提供给第三方")
            Text("• 我们采用端到端加密技术保护您的数据传输安全")
            Text("• 您可以随时登录游戏查看您的历史行为记录")

            SectionTitle("四、免责声明")
            Text("• 本平台尽力保证游戏资源的可用性，但不保证永久可用")
            Text("• 因第三方平台原因导致的游戏不可用，本平台不承担责任")
            Text("• 游戏内虚拟财产的保护需用户自行做好密码安全管理")

            // Larger gap than the section spacing, to set the closing line apart from the last
            // section.
            Spacer(Modifier.height(24.dp))
            Text(
                "更新日期: 2026年4月",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Spacer, Text and Spacer are emitted straight into the caller's Column, so there is 16dp above
 * each heading and 8dp below it.
 */
@Composable
internal fun SectionTitle(title: String) { Spacer(Modifier.height(16.dp)); Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium); Spacer(Modifier.height(8.dp)) }

@Composable
internal fun SectionContent(content: String) { Text(content, color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = 24.sp, style = MaterialTheme.typography.bodyMedium) }
