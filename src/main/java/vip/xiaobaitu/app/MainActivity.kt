package vip.xiaobaitu.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import vip.xiaobaitu.app.ui.navigation.AppNavigation
import vip.xiaobaitu.app.ui.theme.XiaobaiTuGamePlatformTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            XiaobaiTuGamePlatformTheme {
                AppNavigation()
            }
        }
    }
}
