/*
 * Stores a username and password for each repository path in its own SharedPreferences file, under
 * two keys built from the path, and turns them back into a JGit CredentialsProvider.
 */
package com.pellalia.mgit.auth

import android.content.Context
import me.belvilio.sgit.MGitApplication
import org.eclipse.jgit.transport.CredentialsProvider
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider

/** Username and password stored per repository path. */
object RepoCredentials {
    private fun prefs() = MGitApplication.context.getSharedPreferences("repo_credentials", Context.MODE_PRIVATE)

    fun save(path: String, username: String, password: String) =
        prefs().edit().putString("$path/username", username).putString("$path/password", password).apply()

    /** The stored credentials of [path], or null when there are none. */
    fun provider(path: String): CredentialsProvider? {
        // The username alone decides whether credentials exist. A stored username with no password
        // yields an empty password.
        val username = prefs().getString("$path/username", null) ?: return null
        return UsernamePasswordCredentialsProvider(username, prefs().getString("$path/password", "").orEmpty())
    }

    /**
     * Removes both keys in one edit.
     */
    fun forget(path: String) = prefs().edit().remove("$path/username").remove("$path/password").apply()
}
