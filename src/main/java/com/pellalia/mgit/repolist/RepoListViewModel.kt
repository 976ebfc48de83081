/*
 * Keeps the repo list in a StateFlow, re-reads it whenever RepoDbManager calls its listener, and
 * decides whether to show the storage notice. The listener registered in init is removed in
 * onCleared, so the manager stops calling a cleared view model.
 */
package com.pellalia.mgit.repolist

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.belvilio.sgit.database.RepoDbManager
import me.belvilio.sgit.database.models.Repo

/** The stored repos, re-read whenever the database changes, and the storage notice. */
class RepoListViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("repo_list", Context.MODE_PRIVATE)
    private val _repoList = MutableStateFlow<List<Repo>>(emptyList())
    val repoList: StateFlow<List<Repo>> = _repoList
    private val _showStorageMigrationNotice = MutableStateFlow(false)
    val showStorageMigrationNotice: StateFlow<Boolean> = _showStorageMigrationNotice

    private val listener = Runnable { reload() }

    init {
        RepoDbManager.addListener(listener)
        // Loads right away rather than waiting for the first listener call.
        reload()
    }

    private fun reload() {
        val repos = Repo.getRepoList(getApplication(), RepoDbManager.queryAllRepo())
        _repoList.value = repos
        // Repos whose folder is gone were stored outside the app's folder before.
        _showStorageMigrationNotice.value =
            !prefs.getBoolean(NOTICE_DISMISSED, false) && repos.any { !it.dir.exists() }
    }

    fun dismissStorageMigrationNotice() {
        // The dismissal is saved, so later reloads keep the notice hidden even while folders are
        // still missing.
        prefs.edit().putBoolean(NOTICE_DISMISSED, true).apply()
        _showStorageMigrationNotice.value = false
    }

    override fun onCleared() {
        RepoDbManager.removeListener(listener)
    }

    private companion object {
        const val NOTICE_DISMISSED = "storage_migration_notice_dismissed"
    }
}
