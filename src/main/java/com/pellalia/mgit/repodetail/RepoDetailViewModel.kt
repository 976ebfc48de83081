/*
 * Keeps one repo's sync state for a detail screen. load picks the repo and starts a loop on the IO
 * dispatcher that recounts once a minute. Pull, push and commit each go through run, which puts
 * the outcome or error into message, refreshes the stored commit info and forces a recount. The UI
 * reads counts, branch and message as state flows; the actions read pullRemote and pushRemote at
 * call time. load must come first, since repo is lateinit.
 */
package com.pellalia.mgit.repodetail

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pellalia.mgit.auth.RepoCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.belvilio.sgit.database.models.Repo
import me.belvilio.sgit.ssh.SshCredentialsProvider
import org.eclipse.jgit.api.Git
import org.eclipse.jgit.api.ResetCommand
import org.eclipse.jgit.lib.BranchTrackingStatus
import org.eclipse.jgit.lib.Constants
import org.eclipse.jgit.transport.CredentialItem
import org.eclipse.jgit.transport.CredentialsProvider
import org.eclipse.jgit.transport.URIish

/**
 * A non-forced recount that starts within this many ms of the last count's end is dropped; for
 * example, one started 300 ms later does nothing.
 */
private const val ALREADY_COVERED_MS = 500L

private const val RECOUNT_AFTER_MS = 60_000L

/** Runs the toolbar's pull, push and commit on one repo and counts what they would move. */
class RepoDetailViewModel(application: Application) : AndroidViewModel(application) {

    /** Commits behind the tracked branch, uncommitted changes, commits ahead of it. */
    data class SyncCounts(val behind: Int, val changes: Int, val ahead: Int)

    lateinit var repo: Repo
        private set
    private val _counts = MutableStateFlow<SyncCounts?>(null)
    val counts: StateFlow<SyncCounts?> = _counts
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message
    private val _branch = MutableStateFlow("")
    val branch: StateFlow<String> = _branch
    val pullRemote = MutableStateFlow(Constants.DEFAULT_REMOTE_NAME)
    val pushRemote = MutableStateFlow(Constants.DEFAULT_REMOTE_NAME)
    /**
     * elapsedRealtime when the last count ended, successful or not; 0 until the first count.
     */
    private var lastCount = 0L

    fun load(repoId: Int) {
        // Loading the same id again returns here, so it starts no second loop.
        if (::repo.isInitialized && repo.id == repoId) return
        repo = Repo.getRepoById(repoId)
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                recount(force = true)
                delay(RECOUNT_AFTER_MS)
            }
        }
    }

    /** Counts again, unless a count finished within [ALREADY_COVERED_MS] and [force] is off. */
    fun recount(force: Boolean = false) {
        if (!force && SystemClock.elapsedRealtime() - lastCount < ALREADY_COVERED_MS) return
        try {
            repo.git.use { git ->
                val status = git.status().call()
                // Adding sets yields a set, so a path found in two status sets is counted once.
                val changes = (status.added + status.changed + status.removed + status.missing +
                    status.modified + status.untracked + status.conflicting).size
                val name = git.repository.branch
                // Null when the branch tracks no upstream, so behind and ahead then show 0.
                val tracking = BranchTrackingStatus.of(git.repository, name)
                _branch.value = name
                _counts.value = SyncCounts(tracking?.behindCount ?: 0, changes, tracking?.aheadCount ?: 0)
            }
        } catch (e: Exception) {
            // A failed count leaves the earlier counts in place and only reports the error.
            _message.value = e.message ?: e.javaClass.simpleName
        }
        lastCount = SystemClock.elapsedRealtime()
    }

    fun remotes(): List<String> = repo.git.use { it.repository.remoteNames.sorted() }

    private fun credentials(): CredentialsProvider = SshCredentialsProvider(RepoCredentials.provider(repo.localPath), NoPassphrase)

    /** Runs [op] off the main thread as the repo's task; its result or error becomes the message. */
    private fun run(op: (Git) -> String): Job = viewModelScope.launch(Dispatchers.IO) {
        // message becomes the string op returns, or the exception's text.
        _message.value = try {
            repo.git.use(op)
        } catch (e: Exception) {
            e.message ?: e.javaClass.simpleName
        }
        // Runs after both success and failure.
        repo.updateLatestCommitInfo()
        recount(force = true)
    }

    fun pull(force: Boolean): Job = run { git ->
        if (force) {
            git.fetch().setRemote(pullRemote.value).setCredentialsProvider(credentials()).call()
            // With remote origin on branch main this is refs/remotes/origin/main; the hard reset
            // drops local commits and uncommitted changes.
            val target = "refs/remotes/${pullRemote.value}/${git.repository.branch}"
            git.reset().setMode(ResetCommand.ResetType.HARD).setRef(target).call()
            "Reset to $target"
        } else {
            val result = git.pull().setRemote(pullRemote.value).setCredentialsProvider(credentials()).call()
            // A failed pull reports the merge status from the result.
            if (result.isSuccessful) "Pulled from ${pullRemote.value}" else "Pull failed: ${result.mergeResult?.mergeStatus}"
        }
    }

    fun push(all: Boolean, force: Boolean): Job = run { git ->
        val push = git.push().setRemote(pushRemote.value).setForce(force).setCredentialsProvider(credentials())
        if (all) push.setPushAll()
        // Every remote update that is neither OK nor UP_TO_DATE is listed, as its ref name and
        // status.
        val refused = push.call().flatMap { it.remoteUpdates }.filter {
            it.status != org.eclipse.jgit.transport.RemoteRefUpdate.Status.OK &&
                it.status != org.eclipse.jgit.transport.RemoteRefUpdate.Status.UP_TO_DATE
        }
        if (refused.isEmpty()) "Pushed to ${pushRemote.value}" else "Push refused: " + refused.joinToString { "${it.remoteName} ${it.status}" }
    }

    /** Commits every change, new files included. */
    fun commit(message: String): Job = run { git ->
        git.add().addFilepattern(".").call()
        // setAll stages tracked edits and deletions, and the add of "." before it stages new
        // files.
        val commit = git.commit().setAll(true).setMessage(message).call()
        "Committed ${commit.abbreviate(7).name()}"
    }

    fun clearMessage() {
        _message.value = null
    }

    /** Keys here have no passphrase to give. */
    private object NoPassphrase : CredentialsProvider() {
        override fun isInteractive() = false
        override fun supports(vararg items: CredentialItem) = true
        /**
         * Returns false for every request, so no credential item is ever filled.
         */
        override fun get(uri: URIish, vararg items: CredentialItem) = false
    }
}
