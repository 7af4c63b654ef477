/*
 * Renders a fixed, scrollable privacy policy written in Chinese, inside whatever padding the
 * caller passes in. The one composable stacks a bold title and a muted subtitle line, then calls
 * SectionTitle and SectionContent in turn for each section, in a fixed order. Nothing is loaded or
 * stored, so every recomposition rebuilds the same text.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun PrivacyPolicyScreenContent(paddingValues: PaddingValues) {
    // Modifier order matters here: the caller's paddingValues come first, so those insets sit
    // outside the scroll area and stay put. The 16.dp padding comes after verticalScroll, so it
    // sits inside the scrolling content and moves with it. rememberScrollState keeps the scroll
    // position across recompositions.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "小白兔游戏平台隐私政策",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )

        // A small gap ties the subtitle to the title; the 16.dp gap after it sets the header apart
        // from the first section.
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "更新日期：2024年1月1日",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(16.dp))

        SectionTitle("引言")

        // Each body is one string joined with +. A "\n" ends a line, "\n\n" leaves a blank line
        // between items, and "•" marks bullet lines. The inner quotes are escaped so they stay
        // inside the Kotlin literal.
        SectionContent(
            "小白兔游戏平台（以下简称\"我们\"）深知个人信息对您的重要性，我们将按照法律法规要求，采取相应的安全保护措施，保护您的个人信息安全可控。本隐私政策将帮助您了解：\n\n" +
            "• 我们如何收集和使用您的个人信息\n" +
            "• 我们如何存储和保护您的个人信息\n" +
            "• 您如何管理您的个人信息"
        )

        // The sections are numbered by hand in their headings, so adding or reordering one means
        // renumbering the titles after it.
        SectionTitle("一、我们如何收集和使用您的个人信息")

        SectionContent(
            "1. 账号注册信息\n" +
            "当您注册账号时，我们会收集您的手机号码、用户名等信息，用于创建账号和提供服务。\n\n" +
            "2. 设备信息\n" +
            "我们会收集您的设备型号、操作系统版本、设备标识符等信息，用于优化服务体验和保障账号安全。\n\n" +
            "3. 日志信息\n" +
            "当您使用我们的服务时，我们会自动收集您的操作日志、IP地址、访问时间等信息。\n\n" +
            "4. 位置信息\n" +
            "在您授权的情况下，我们可能会收集您的位置信息，用于提供本地化服务。"
        )

        SectionTitle("二、我们如何使用您的个人信息")

        SectionContent(
            "我们会将收集的信息用于以下目的：\n\n" +
            "1. 为您提供游戏下载、在线游戏等核心服务；\n\n" +
            "2. 改进和优化我们的产品和服务；\n\n" +
            "3. 保障服务安全，防止欺诈和滥用；\n\n" +
            "4. 遵守法律法规要求；\n\n" +
            "5. 经您同意的其他用途。"
        )

        SectionTitle("三、我们如何共享、转让、公开披露您的个人信息")

        SectionContent(
            "1. 共享\n" +
            "我们不会与第三方共享您的个人信息，除非：\n" +
            "• 获得您的明确同意；\n" +
            "• 根据法律法规或政府要求；\n" +
            "• 与关联公司共享，用于提供服务。\n\n" +
            "2. 转让\n" +
            "我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：\n" +
            "• 获得您的明确同意；\n" +
            "• 涉及合并、收购或破产清算时。\n\n" +
            "3. 公开披露\n" +
            "我们仅会在以下情况下公开披露您的个人信息：\n" +
            "• 获得您的明确同意；\n" +
            "• 基于法律法规、法律程序、诉讼或政府要求。"
        )

        SectionTitle("四、我们如何存储和保护您的个人信息")

        SectionContent(
            "1. 存储地点\n" +
            "您的个人信息将存储在中华人民共和国境内。\n\n" +
            "2. 存储期限\n" +
            "我们仅在为实现目的所必需的期限内保留您的个人信息。\n\n" +
            "3. 安全措施\n" +
            "我们采用行业标准的安全措施保护您的个人信息，包括：\n" +
            "• 数据加密传输和存储；\n" +
            "• 访问控制和权限管理；\n" +
            "• 定期安全审计和漏洞修复。"
        )

        SectionTitle("五、您如何管理您的个人信息")

        SectionContent(
            "您可以通过以下方式管理您的个人信息：\n\n" +
            "1. 访问和更新\n" +
            "您可以在\"个人中心\"查看和修改您的个人信息。\n\n" +
            "2. 删除\n" +
            "您可以通过联系客服申请删除您的个人信息。\n\n" +
            "3. 注销账号\n" +
            "您可以在\"账号与安全\"中申请注销账号，注销后您的个人信息将被删除或匿名化处理。\n\n" +
            "4. 撤回同意\n" +
            "您可以通过关闭设备权限等方式撤回对某些信息收集的同意。"
        )

        SectionTitle("六、未成年人保护")

        SectionContent(
            "我们非常重视未成年人的个人信息保护：\n\n" +
            "1. 如果您是未成年人，请在监护人的陪同下阅读本政策，并在监护人同意后使用我们的服务。\n\n" +
            "2. 我们会根据国家相关法律法规的规定，对未成年人的游戏时长和消费进行限制。\n\n" +
            "3. 如果我们发现在未获得监护人同意的情况下收集了未成年人的个人信息，我们会尽快删除相关信息。"
        )

        SectionTitle("七、本政策的更新")

        // This short section passes a single literal with no line breaks, so it shows as one
        // paragraph.
        SectionContent("我们可能会适时修订本隐私政策。当政策发生变更时，我们会在应用内通知您。如果您继续使用我们的服务，即表示您同意接受修订后的政策。")

        SectionTitle("八、如何联系我们")

        SectionContent(
            "如果您对本隐私政策有任何疑问、意见或建议，请通过以下方式联系我们：\n\n" +
            "邮箱：privacy@app.example\n\n" +
            "我们将在15个工作日内回复您的请求。"
        )

        // Trailing space lets the last section scroll clear of the bottom edge instead of ending
        // flush against it.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
