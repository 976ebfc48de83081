/*
 * Hosts the app's Compose UI in one activity and switches between the repo list, one repo's
 * detail, its branch chooser and the accounts page by changing a single observable screen value.
 * onCreate and onNewIntent both read an intent extra, so a launch can go straight to a repo's
 * detail. Composables and public methods such as openRepoDetail and openUserSettings move between
 * pages by assigning screen. The clone sheet's fields live in CloneViewModel. onCloneClick checks
 * those fields, creates the Repo record, and then either initialises an empty repository or clones
 * inside repo.runTask, deleting the record again if the clone throws.
 */
package com.pellalia.mgit

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pellalia.mgit.branchchooser.BranchChooserRoute
import com.pellalia.mgit.clone.CloneViewModel
import com.pellalia.mgit.importrepo.ImportRepoViewModel
import com.pellalia.mgit.repodetail.RepoDetailRoute
import com.pellalia.mgit.repolist.RepoListComposeContent
import com.pellalia.mgit.repolist.RepoListViewModel
import com.pellalia.mgit.settings.AccountsScreen
import com.pellalia.mgit.ui.theme.AppTheme
import me.belvilio.android.activities.BelvilioFragmentActivity
import me.belvilio.sgit.MGitApplication
import me.belvilio.sgit.R
import me.belvilio.sgit.database.models.Repo
import org.eclipse.jgit.api.Git
import timber.log.Timber

class MainActivity : BelvilioFragmentActivity() {

    /** What the activity shows over the repo list. */
    sealed class Screen {
        object List : Screen()
        data class Detail(val repoId: Int) : Screen()
        data class Branches(val repoId: Int) : Screen()
        object Accounts : Screen()
    }

    /**
     * This is Compose state, so each assignment recomposes the setContent block with the new page.
     * Only this class can set it, from its own methods and the callbacks it passes down.
     */
    var screen by mutableStateOf<Screen>(Screen.List)
        private set

    private val cloneViewModel: CloneViewModel by viewModels()
    private val importRepoViewModel: ImportRepoViewModel by viewModels()
    private val repoListViewModel: RepoListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before setContent, so the first composition already shows the requested
        // repo's detail.
        openRepoFrom(intent)
        setContent {
            // Binding s lets the Detail and Branches cases read repoId from the smart-cast value.
            when (val s = screen) {
                Screen.List -> RepoListComposeContent(
                    activity = this,
                    cloneViewModel = cloneViewModel,
                    importRepoViewModel = importRepoViewModel,
                    viewModel = repoListViewModel,
                    onCloneClick = ::onCloneClick,
                    onCancelCloneViewClick = {},
                )
                is Screen.Detail -> AppTheme {
                    // Back from the detail, whether by system back or the app-bar arrow, always
                    // returns to the list.
                    BackHandler { screen = Screen.List }
                    RepoDetailRoute(s.repoId, onBack = { screen = Screen.List }, onBranchClick = { screen = Screen.Branches(s.repoId) })
                }
                is Screen.Branches -> AppTheme {
                    // Back from the branch chooser returns to the same repo's detail, not to the
                    // list, so the two pages stack over the list.
                    BackHandler { screen = Screen.Detail(s.repoId) }
                    BranchChooserRoute(s.repoId, onBack = { screen = Screen.Detail(s.repoId) })
                }
                Screen.Accounts -> AppTheme {
                    BackHandler { screen = Screen.List }
                    // The !! throws if the application's accountManager is null when the accounts
                    // page opens.
                    AccountsScreen((application as MGitApplication).accountManager!!, onBack = { screen = Screen.List })
                }
            }
        }
    }

    /**
     * Called for an intent delivered to the already running activity. The same extra check applies
     * as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openRepoFrom(intent)
    }

    private fun openRepoFrom(intent: Intent?) {
        // -1 marks an absent extra, and a null intent also gives -1. For example, an extra of 5
        // opens Screen.Detail(5), and 0 also counts, so only negative values leave the screen
        // unchanged.
        val id = intent?.getIntExtra(EXTRA_OPEN_REPO_ID, -1) ?: -1
        if (id >= 0) screen = Screen.Detail(id)
    }

    fun openRepoDetail(repo: Repo) {
        screen = Screen.Detail(repo.id)
    }

    /** Opens the accounts page, the one settings page this app has. */
    fun openUserSettings(page: String? = null) {
        screen = Screen.Accounts
    }

    /**
     * Clones the sheet's URL into a new repo, or creates an empty local repo. Returns false, keeping
     * the sheet open, when the input can't be used.
     */
    fun onCloneClick(): Boolean {
        // Both fields are trimmed before the checks, so "  app " passes and is stored as "app".
        val name = cloneViewModel.localRepoName.value.trim()
        val url = cloneViewModel.remoteUrl.value.trim()
        val local = cloneViewModel.initLocal.value
        // The checks run in order and the first that matches picks the toast. An empty name is
        // reported before a slash, and an existing folder is reported before a missing URL.
        val error = when {
            name.isEmpty() -> R.string.alert_localpath_required
            "/" in name -> R.string.alert_localpath_format
            Repo.getDir((application as MGitApplication).prefenceHelper, name).exists() -> R.string.alert_localpath_repo_exists
            // The URL only matters when cloning; a new local repo ignores it.
            !local && url.isEmpty() -> R.string.alert_remoteurl_required
            else -> null
        }
        if (error != null) {
            showToastMessage(error)
            return false
        }
        if (local) {
            val repo = Repo.createRepo(name, LOCAL_REPOSITORY, "")
            // Runs within this call. close() releases the Git handle that JGit returns.
            Git.init().setDirectory(repo.dir).call().close()
            return true
        }
        // The Repo record exists before the clone starts, so the catch below has a record to
        // delete.
        val repo = Repo.createRepo(name, url, "")
        repo.runTask("Cloning") {
            try {
                // url is the same trimmed value that was checked above and stored in the record.
                Git.cloneRepository().setURI(url).setDirectory(repo.dir).call().close()
                repo.updateLatestCommitInfo()
            } catch (e: Exception) {
                Timber.w(e, "Clone of %s failed", url)
                // The toast goes through runOnUiThread so it reaches the main thread wherever the
                // task block runs. The message falls back to the exception's class name when it
                // has none.
                runOnUiThread { showToastMessage(e.message ?: e.javaClass.simpleName) }
                // Deleting the record undoes createRepo, so a failed clone leaves no entry in the
                // list.
                repo.deleteRepo()
            }
        }
        // true is returned whatever the clone's outcome, since failures are caught and reported
        // inside the task. It only means the input passed.
        return true
    }

    companion object {
        /**
         * The intent extra key read by openRepoFrom; a caller puts an Int repo id under it.
         */
        const val EXTRA_OPEN_REPO_ID = "com.pellalia.mgit.OPEN_REPO_ID"
        /**
         * Stored as the remote URL of repos created with "New local repository".
         */
        private const val LOCAL_REPOSITORY = "local repository"
    }
}
