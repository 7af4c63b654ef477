/*
 * Starts a game download, asking for storage write permission first where the platform requires
 * it.
 */
package vip.xiaobaitu.app.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.utils.startDownload

/**
 * 开始下载 Action 类
 * 
 * Android 10 以下未获存储写入权限时先请求权限
 */
internal class StartDownloadAction(
    private val context: Context,
    private val currentGame: Game,
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only below Android 10 (API 29) is the permission checked; from Android 10 onward the
        // download starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This branch only launches the permission request. The download does not start within
            // this call; it depends on whatever result callback the launcher was registered with.
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            // Reached on Android 10+ or when permission is already granted.
            startDownload(context, currentGame, navController)
        }
    }
}
