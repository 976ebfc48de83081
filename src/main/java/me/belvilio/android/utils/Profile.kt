/*
 * Reads and writes two values in the private "profile" SharedPreferences file, opening the
 * preferences anew on each call.
 */
package me.belvilio.android.utils

import android.content.Context

/** The user's small app settings, kept in SharedPreferences. */
object Profile {
    private const val PREFS = "profile"
    private const val GITHUB_BANNER_DISMISSED = "github_banner_dismissed"
    private const val LAST_SEEN_VERSION_CODE = "last_seen_version_code"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * False until the banner has been dismissed once.
     */
    fun getGitHubBannerDismissed(context: Context): Boolean = prefs(context).getBoolean(GITHUB_BANNER_DISMISSED, false)

    /**
     * apply makes the value visible to later reads in this process at once but writes it to disk
     * in the background.
     */
    fun setGitHubBannerDismissed(context: Context, dismissed: Boolean) =
        prefs(context).edit().putBoolean(GITHUB_BANNER_DISMISSED, dismissed).apply()

    /** -1 when never set. */
    fun getLastSeenVersionCode(context: Context): Int = prefs(context).getInt(LAST_SEEN_VERSION_CODE, -1)

    fun setLastSeenVersionCode(context: Context, versionCode: Int) =
        prefs(context).edit().putInt(LAST_SEEN_VERSION_CODE, versionCode).apply()
}
