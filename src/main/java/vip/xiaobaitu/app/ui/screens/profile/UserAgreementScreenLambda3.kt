/*
 * Renders the user agreement as a scrolling column: a heading, an update line, then eight
 * sections, each a title followed by its body text. The lambda receives padding from its caller
 * and applies it before any other modifier.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Modifier order matters: the incoming padding sits outside the scroll region, while the 16dp
 * padding follows verticalScroll, so it scrolls with the content instead of staying fixed.
 */
internal val UserAgreementScreenLambda3: @Composable (PaddingValues) -> Unit = {
    Column(
        modifier = Modifier
            .padding(paddingValues = it)
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .padding(all = 16.dp)
    ) {
        Text(
            text = "示例游戏平台用户协议",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        // Spacers set the vertical rhythm: 8dp between the heading and the update line, then 16dp
        // before the first section.
        Spacer(modifier = Modifier.height(8.dp))
        // The muted color and small style mark this line as secondary to the heading.
        Text(
            text = "更新日期：2024年1月1日",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        SectionTitle(title = "一、协议的接受")
        // Section bodies separate numbered items with double newlines, and the escaped quotes keep
        // the quoted word inside the string.
        SectionContent(content = "欢迎使用示例游戏平台！在使用本平台服务前，请您仔细阅读并充分理解本协议。您点击\"同意\"或实际使用本平台服务，即表示您已阅读、理解并同意接受本协议的全部内容。")
        SectionTitle(title = "二、服务说明")
        SectionContent(content = "1. 示例游戏平台为用户提供游戏下载、在线游戏、游戏资讯等服务。\n\n2. 本平台有权根据业务发展需要，单方面对服务内容进行变更，并在平台上予以公告。\n\n3. 本平台提供的部分服务可能需要付费，具体收费标准将在相关页面明示。")
        SectionTitle(title = "三、用户账号")
        SectionContent(content = "1. 用户需要注册账号才能使用本平台的完整服务。\n\n2. 用户应当提供真实、准确、完整的个人信息，并及时更新。\n\n3. 用户应当妥善保管账号和密码，对账号下的所有行为负责。\n\n4. 未经平台书面同意，用户不得转让、出售或出借账号。")
        SectionTitle(title = "四、用户行为规范")
        SectionContent(content = "用户在使用本平台服务时，不得从事以下行为：\n\n1. 发布违反法律法规的内容；\n\n2. 侵犯他人知识产权、隐私权等合法权益；\n\n3. 传播病毒、木马等恶意程序；\n\n4. 利用技术手段破坏平台正常运营；\n\n5. 从事任何违法违规或损害平台利益的行为。")
        SectionTitle(title = "五、知识产权")
        SectionContent(content = "1. 本平台所有内容，包括但不限于文字、图片、音频、视频、软件等，均受知识产权法律保护。\n\n2. 未经平台书面许可，用户不得擅自使用、复制、修改、传播平台内容。\n\n3. 用户上传的内容应确保拥有合法权利，并授权平台使用。")
        SectionTitle(title = "六、免责声明")
        SectionContent(content = "1. 本平台不对第三方游戏内容的合法性、准确性、完整性负责。\n\n2. 因不可抗力、网络故障等原因导致的服务中断，平台不承担责任。\n\n3. 用户因使用本平台服务产生的任何损失，平台仅在法律规定范围内承担责任。")
        SectionTitle(title = "七、协议的变更")
        SectionContent(content = "本平台有权根据需要修改本协议，修改后的协议将在平台上公布。用户继续使用服务即视为接受修改后的协议。")
        SectionTitle(title = "八、法律适用与争议解决")
        SectionContent(content = "1. 本协议的订立、执行、解释及争议解决均适用中华人民共和国法律。\n\n2. 因本协议产生的争议，双方应友好协商解决；协商不成的，任何一方均可向平台所在地人民法院提起诉讼。")
        // This trailing space keeps the last paragraph from ending flush against the bottom edge
        // when the column is scrolled fully down.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
