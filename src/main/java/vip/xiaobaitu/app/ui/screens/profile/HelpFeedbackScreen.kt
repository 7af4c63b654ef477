package vip.xiaobaitu.app.ui.screens.profile

import android.util.Patterns

/** True when the text has the form of an email address. */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
