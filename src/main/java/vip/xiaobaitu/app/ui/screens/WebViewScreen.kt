/*
 * Opens a given URL in an Android WebView placed under a top bar with a back button. The WebView
 * is built once in the AndroidView factory, which also starts loading the URL. No update block is
 * given, so recomposition does not touch the view after that.
 */
package vip.xiaobaitu.app.ui.screens

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.components.BackTopBar

/**
 * 在线试玩：在 WebView 中打开网页游戏
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(navController: NavController, url: String) {
    Scaffold(
        topBar = { BackTopBar("在线试玩", navController) }
    ) { paddingValues ->
        AndroidView(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // Turns on scripts and DOM storage (localStorage) for the page. The
                    // SetJavaScriptEnabled lint warning is suppressed on the function because of
                    // this line.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to an external browser.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            }
        )
    }
}
