package com.pellalia.mgit.clone

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import me.belvilio.sgit.MGitApplication

/** What the clone sheet edits: the remote URL, the local name, and whether to init a local repo instead. */
class CloneViewModel(application: Application) : AndroidViewModel(application) {
    val remoteUrl = mutableStateOf("")
    val localRepoName = mutableStateOf("")
    val initLocal = mutableStateOf(false)
    val cloneLocation = mutableStateOf("")

    /** Clears the fields and shows where the new repo will live. */
    fun refreshCloneLocation() {
        remoteUrl.value = ""
        localRepoName.value = ""
        cloneLocation.value = getApplication<MGitApplication>().prefenceHelper.repoRoot.absolutePath
    }

    /** The name a clone of [url] gets when none is typed: its last path part without ".git". */
    fun suggestedName(url: String): String =
        url.trim().trimEnd('/').substringAfterLast('/').substringAfterLast(':').removeSuffix(".git")
}
