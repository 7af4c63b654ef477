/*
 * Starts APK downloads through the system DownloadManager, maps its failure codes to messages,
 * hands a finished file to the package installer and cancels queued downloads. startDownload picks
 * a URL, enqueues a request that saves into the public Downloads folder, registers the returned id
 * with DownloadTracker and opens the download-manager screen. cancelDownload removes the id from
 * DownloadManager and, when that succeeds, from the tracker. installApk turns a file's Uri back
 * into a File and exposes it to the installer through a FileProvider.
 */
package vip.xiaobaitu.app.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import java.io.File
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.ui.navigation.Screen
import vip.xiaobaitu.app.ui.screens.DownloadTracker

private const val TAG = "DownloadUtils"

// 优先使用 downloadUrls["android"]，否则回退到 downloadUrl
fun startDownload(context: Context, game: Game, navController: NavController) {
    // A blank android entry counts as absent and game.downloadUrl is used instead; that fallback
    // may itself be null or blank, which the check below catches.
    val downloadUrl = game.downloadUrls?.get("android")?.takeIf { it.isNotBlank() }
        ?.also { Log.d(TAG, "Prioritizing downloadUrl from game.downloadUrls[\"android\"] for game: ${game.name}") }
        ?: game.downloadUrl.also { Log.d(TAG, "Falling back to game.downloadUrl for game: ${game.name}") }
    if (downloadUrl.isNullOrBlank()) {
        Toast.makeText(context, "下载链接不可用", Toast.LENGTH_SHORT).show()
        Log.e(TAG, "No valid download URL found for game: ${game.name}")
        return
    }
    Log.d(TAG, "Attempting to download: ${game.name} from $downloadUrl")
    // Every character other than ASCII letters, digits, dot and hyphen becomes an underscore, e.g.
    // "Super Game!" gives "Super_Game_.apk", so names in other scripts collapse to underscores and
    // different games can end up with the same filename.
    val sanitizedName = game.name.replace(Regex("[^a-zA-Z0-9.-]"), "_")
    val filename = "$sanitizedName.apk"
    val request = DownloadManager.Request(Uri.parse(downloadUrl))
        .setTitle(game.name).setDescription("正在下载 ${game.name}...").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The returned id is the key that DownloadTracker and cancelDownload work with.
    val downloadId = downloadManager.enqueue(request)
    Log.d(TAG, "Download enqueued with ID: $downloadId for game: ${game.name}. File will be saved as: $filename")
    DownloadTracker.addDownload(downloadId, game.name)
    navController.navigate(Screen.DownloadManager.route)
    Toast.makeText(context, "开始下载 ${game.name}", Toast.LENGTH_SHORT).show()
}

/**
 * Reason codes not listed fall to the else branch, which appends the raw number to the message.
 */
fun getDownloadErrorMessage(reason: Int): String {
    return when (reason) {
        DownloadManager.ERROR_CANNOT_RESUME -> "无法恢复下载"
        DownloadManager.ERROR_DEVICE_NOT_FOUND -> "未找到存储设备"
        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "文件已存在"
        DownloadManager.ERROR_FILE_ERROR -> "文件错误"
        DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP数据错误"
        DownloadManager.ERROR_INSUFFICIENT_SPACE -> "存储空间不足"
        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "重定向过多"
        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "未处理的HTTP代码"
        DownloadManager.ERROR_UNKNOWN -> "未知错误"
        else -> "未知错误 ($reason)"
    }
}

fun installApk(context: Context, apkUri: Uri) {
    try {
        val file = when (apkUri.scheme) {
            "file" -> File(apkUri.path!!)
            "content" -> {
                // For content Uris the text after the first colon of the path is taken as a path
                // under primary external storage; with no colon the whole path is used.
                val documentId = apkUri.path?.substringAfter(":")
                File("/storage/emulated/0/$documentId")
            }
            else -> {
                Toast.makeText(context, "无法识别的文件路径", Toast.LENGTH_SHORT).show()
                return
            }
        }

        if (!file.exists()) {
            Toast.makeText(context, "安装文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        // A zero-length file is reported as damaged and never passed to the installer.
        if (file.length() == 0L) {
            Toast.makeText(context, "安装文件损坏", Toast.LENGTH_SHORT).show()
            return
        }

        // 通过FileProvider创建安装Intent
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is required because the given context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The authority must match a provider declared as the package name plus ".provider";
            // getUriForFile throws if the file lies outside that provider's configured paths, and
            // the catch below turns this into a failure toast.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
            setDataAndType(uri, "application/vnd.android.package-archive")
            // 授予读取URI权限，确保安装程序可以访问文件
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(intent)

    } catch (e: Exception) {
        Log.e(TAG, "Installation error", e)
        Toast.makeText(context, "安装失败: ${e.message}", Toast.LENGTH_LONG).show()
    }
}

fun cancelDownload(context: Context, downloadId: Long) {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // remove returns how many downloads were deleted; 0 means the id was unknown or already gone,
    // and the tracker entry is then left in place.
    val rowsRemoved = downloadManager.remove(downloadId)
    if (rowsRemoved > 0) {
        Log.d(TAG, "Download ID: $downloadId cancelled successfully.")
        Toast.makeText(context, "下载已取消", Toast.LENGTH_SHORT).show()
        DownloadTracker.removeDownload(downloadId)
    } else {
        Log.e(TAG, "Failed to cancel Download ID: $downloadId. It might have already completed or been removed.")
    }
}
