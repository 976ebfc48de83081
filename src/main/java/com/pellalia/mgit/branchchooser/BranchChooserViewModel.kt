/*
 * Lists a repo's local branches and tags for the chooser and runs checkout, rename and delete on
 * it through JGit. load stores the repo and refresh reads the lists. Every action goes through
 * act, which records any failure message in error and then lists again. Each JGit call is made
 * directly in these methods, so it has finished when the method returns.
 */
package com.pellalia.mgit.branchchooser

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.belvilio.sgit.database.models.Repo
import org.eclipse.jgit.lib.Constants
import org.eclipse.jgit.lib.Repository

/** The branches and tags of one repo, filtered; checkout, rename and delete act on them. */
class BranchChooserViewModel(application: Application) : AndroidViewModel(application) {

    enum class BranchFilter { ALL, BRANCHES, TAGS }

    /** [type] is 0 for a local branch, 1 for a tag. */
    data class BranchItem(val name: String, val displayName: String, val type: Int)

    private val _branches = MutableLiveData<List<BranchItem>>(emptyList())
    val branches: LiveData<List<BranchItem>> = _branches
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _repo = MutableLiveData<Repo>()
    val repo: LiveData<Repo> = _repo
    private val _filter = MutableLiveData(BranchFilter.ALL)
    val filter: LiveData<BranchFilter> = _filter
    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    fun load(repo: Repo) {
        _repo.value = repo
        refresh()
    }

    fun setFilter(filter: BranchFilter) {
        _filter.value = filter
        refresh()
    }

    private fun refresh() {
        // Nothing is listed until load has set a repo.
        val repo = _repo.value ?: return
        _isLoading.value = true
        val filter = _filter.value ?: BranchFilter.ALL
        // use closes the Git handle after listing. Items come as branches first, then tags. With
        // filter BRANCHES, branches main and dev, and tag v1, the list has main and dev only; ALL
        // adds v1 after them.
        _branches.value = repo.git.use { git ->
            val branches = if (filter == BranchFilter.TAGS) emptyList() else git.branchList().call().map {
                BranchItem(it.name, Repository.shortenRefName(it.name), 0)
            }
            val tags = if (filter == BranchFilter.BRANCHES) emptyList() else git.tagList().call().map {
                BranchItem(it.name, Repository.shortenRefName(it.name), 1)
            }
            branches + tags
        }
        _isLoading.value = false
    }

    /** Runs [op] on the repo's Git and lists again; a failure becomes [error]. */
    private fun act(op: (org.eclipse.jgit.api.Git) -> Unit) {
        val repo = _repo.value ?: return
        // A success clears any earlier error, so the route's toast key changes again on the next
        // failure.
        _error.value = try {
            repo.git.use(op)
            null
        } catch (e: Exception) {
            e.message ?: e.javaClass.simpleName
        }
        // Lists again whether or not op failed.
        refresh()
    }

    fun checkout(name: String) = act { it.checkout().setName(name).call() }

    fun rename(name: String, newName: String) = act {
        it.branchRename().setOldName(name).setNewName(newName).call()
    }

    fun delete(name: String) = act {
        // Tags are told apart by the refs/tags/ prefix. Anything else is deleted as a branch with
        // force set, so unmerged branches are deleted too.
        if (name.startsWith(Constants.R_TAGS)) it.tagDelete().setTags(name).call()
        else it.branchDelete().setBranchNames(name).setForce(true).call()
    }
}
