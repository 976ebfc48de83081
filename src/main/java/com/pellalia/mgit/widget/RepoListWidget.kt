package com.pellalia.mgit.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.belvilio.sgit.database.RepoDbManager
import me.belvilio.sgit.database.models.Repo
import timber.log.Timber

/**
 * Widget that renders the user's repositories as a list.
 *
 * [provideGlance] loads a snapshot of [RepoWidgetEntry] off the main thread and then
 * composes it with [RepoWidgetContent].
 */
class RepoListWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Entries are loaded once before composing, so the widget shows this snapshot until the
        // next update.
        val entries = loadRepoEntries(context)
        provideContent { RepoWidgetContent(entries = entries) }
    }

    companion object {
        /**
         * Load repos from the database and map them to widget entries. Runs on [Dispatchers.IO];
         * status is best-effort and treated as clean on error so the widget never crashes on a
         * bad repo. Pinned repos sort first, then alphabetically.
         */
        suspend fun loadRepoEntries(context: Context): List<RepoWidgetEntry> = withContext(Dispatchers.IO) {
            Repo.getRepoList(context, RepoDbManager.queryAllRepo())!!.map { repo ->
                var dirty = true
                var branch: String? = null
                try {
                    // A repo with no Git handle or no status result counts as clean.
                    dirty = repo.getGit()?.status()?.call()?.let {
                        // Untracked files make isClean false without counting as uncommitted
                        // changes, so either check marks the repo dirty.
                        it.hasUncommittedChanges() || !it.isClean
                    } ?: false
                } catch (e: Exception) {
                    Timber.w(e, "Widget: failed to read status for %s", repo.diaplayName)
                    dirty = false
                }
                try {
                    // Only a leading refs/heads/ is stripped; other ref forms are shown unchanged.
                    branch = repo.getBranchName().removePrefix("refs/heads/")
                } catch (_: Exception) {
                    // Branch stays unknown.
                }
                // Sorting descending on isPinned puts true first; names then compare
                // case-sensitively.
                RepoWidgetEntry(
                    id = repo.id,
                    displayName = repo.diaplayName ?: "Unknown",
                    branch = branch,
                    lastCommitMsg = repo.lastCommitMsg,
                    isDirty = dirty,
                    isPinned = repo.isPinned,
                )
            }.sortedWith(
                compareByDescending<RepoWidgetEntry> { it.isPinned }
                    .thenBy { it.displayName },
            )
        }
    }
}
