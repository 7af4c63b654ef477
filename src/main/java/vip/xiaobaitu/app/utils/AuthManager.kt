/*
 * Keeps the signed-in user's token, id, phone, nickname and avatar in one private
 * SharedPreferences file, which is opened again from the given Context on every call.
 * saveLoginInfo writes all five fields in a single edit, the getters read them back one at a time,
 * and logout wipes the file; login state depends only on whether a token is stored.
 */
package vip.xiaobaitu.app.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AuthManager {
    private const val PREFS_NAME = "auth_prefs"
    private const val KEY_TOKEN = "token"
    private const val KEY_NICKNAME = "nickname"
    private const val KEY_PHONE = "phone"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_USER_ID = "user_id"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Nickname and avatar may be null, and putString with a null value removes the key, so their
     * getters then return null.
     */
    fun saveLoginInfo(context: Context, token: String, userId: Int, phone: String, nickname: String?, avatar: String?) {
        getPrefs(context).edit {
            putString(KEY_TOKEN, token)
            putInt(KEY_USER_ID, userId)
            putString(KEY_PHONE, phone)
            putString(KEY_NICKNAME, nickname)
            putString(KEY_AVATAR, avatar)
        }
    }

    fun getToken(context: Context): String? {
        return getPrefs(context).getString(KEY_TOKEN, null)
    }

    /**
     * Only the presence of a stored token is checked, with no expiry or server check.
     */
    fun isLoggedIn(context: Context): Boolean {
        return getToken(context) != null
    }

    fun getNickname(context: Context): String? {
        return getPrefs(context).getString(KEY_NICKNAME, null)
    }

    fun getPhone(context: Context): String? {
        return getPrefs(context).getString(KEY_PHONE, null)
    }

    fun getAvatar(context: Context): String? {
        return getPrefs(context).getString(KEY_AVATAR, null)
    }

    /**
     * Returns 0 when no id is stored, for example after logout, so a missing id cannot be told
     * apart from a saved id of 0.
     */
    fun getUserId(context: Context): Int {
        return getPrefs(context).getInt(KEY_USER_ID, 0)
    }

    fun logout(context: Context) {
        // clear() drops every key in this file, not just the token.
        getPrefs(context).edit { clear() }
    }
}
