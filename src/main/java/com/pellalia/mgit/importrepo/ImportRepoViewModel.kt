package com.pellalia.mgit.importrepo

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.belvilio.sgit.MGitApplication
import me.belvilio.sgit.R
import me.belvilio.sgit.database.models.Repo
import timber.log.Timber

class ImportRepoViewModel(application: Application) : AndroidViewModel(application) {

    /** One screen of the import dialog at a time. */
    sealed class State {
        /** Closed. */
        object Hidden : State()

        /** Explains what you can import before we try to pick anything. */
        object Intro : State()

        /** You picked something; decide the name it gets on this device. */
        data class Naming(
            val source: Uri,
            val isZip: Boolean,
            val name: String,
            /** Why the current [name] can't be used yet, or null if it can. */
            val error: String?,
        ) : State()

        /** Copying/unpacking. */
        data class Importing(
            val name: String,
            val isZip: Boolean,
            val done: Long,
            val total: Long,
        ) : State()

        /** Finished. */
        data class Done(val repo: Repo, val result: RepoImporter.Result) : State()

        /**
         * Something stopped it. [detail] is the underlying message, or null
         * when the import was cancelled.
         */
        data class Failed(val problem: RepoImporter.Problem, val detail: String?) : State()
    }

    private val _state = MutableStateFlow<State>(State.Hidden)
    val state = _state.asStateFlow()

    /**
     * Set by cancelImport and read from the import thread; being atomic makes the write visible
     * across threads.
     */
    private val cancelled = AtomicBoolean(false)

    /** Open the dialog on the intro screen, before the picker is shown. */
    fun start() {
        _state.value = State.Intro
    }

    /** Close the dialog, unless an import is running: that ends by cancelling, not by slamming the door on it. */
    fun dismiss() {
        if (_state.value !is State.Importing) {
            _state.value = State.Hidden
        }
    }

    /**
     * Called with what the file picker returned, or null if the picker was cancelled.
     */
    fun onSourcePicked(uri: Uri?, isZip: Boolean) {
        if (uri == null) {
            _state.value = State.Intro
            return
        }
        // Stays Hidden while the background thread checks the source; that thread then sets Naming
        // or Failed.
        _state.value = State.Hidden
        Thread {
            try {
                if (!isZip) {
                    RepoImporter.checkFolder(getApplication(), uri)
                }
                val suggestion = RepoImporter.suggestedName(getApplication(), uri, isZip)
                _state.value = State.Naming(uri, isZip, suggestion, validateName(suggestion))
            } catch (e: RepoImporter.ImportException) {
                _state.value = State.Failed(e.problem, e.detail)
            } catch (e: Exception) {
                // Any other failure is reported as unreadable instead of crashing.
                Timber.e(e, "Couldn't read the picked folder")
                _state.value = State.Failed(RepoImporter.Problem.READ_FAILED, e.message ?: e.javaClass.simpleName)
            }
        }.start()
    }

    fun onNameChanged(name: String) {
        // Ignored unless the Naming screen is showing.
        val state = _state.value as? State.Naming ?: return
        // Re-validate on every keystroke.
        _state.value = state.copy(name = name, error = validateName(name))
    }

    fun startImport() {
        // A second tap once Importing has begun is ignored, because the state is no longer Naming.
        val naming = _state.value as? State.Naming ?: return
        val name = naming.name.trim()
        val error = validateName(name)
        // Checked again here because a folder with this name may have appeared since the last
        // keystroke.
        if (error != null) {
            _state.value = naming.copy(error = error)
            return
        }

        val app = getApplication<MGitApplication>()
        val dst = Repo.getDir(app.prefenceHelper, name)
        // Reset before the thread starts, so a cancel left from an earlier import can't stop this
        // one.
        cancelled.set(false)
        // total is -1 until the importer reports one.
        _state.value = State.Importing(name, naming.isZip, 0, -1)

        Thread {
            // Progress is throttled at the source to one update per interval.
            var lastReport = 0L
            val listener = RepoImporter.ProgressListener { done, total ->
                val now = SystemClock.elapsedRealtime()
                // lastReport starts at 0, so the first callback always publishes. With callbacks
                // at 5000, 5050 and 5120 ms, only 5000 and 5120 are shown. A dropped final update
                // is replaced by Done or Failed.
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now
                    _state.value = State.Importing(name, naming.isZip, done, total)
                }
            }
            try {
                RepoImporter.cleanUpStaleImports(dst.parentFile!!)
                val result = if (naming.isZip) {
                    RepoImporter.importZip(app, naming.source, dst, listener) { cancelled.get() }
                } else {
                    RepoImporter.importFolder(app, naming.source, dst, listener) { cancelled.get() }
                }
                // Runs only if the importer returned without throwing, so a failed or cancelled
                // import adds nothing to the repo list.
                val repo = register(name)
                _state.value = State.Done(repo, result)
            } catch (e: RepoImporter.ImportException) {
                Timber.w(e, "Import of %s failed: %s", name, e.problem)
                _state.value = if (e.problem == RepoImporter.Problem.CANCELLED) {
                    // A cancel carries no detail.
                    State.Failed(e.problem, null)
                } else {
                    State.Failed(e.problem, e.detail)
                }
            } catch (e: Exception) {
                Timber.e(e, "Import of %s failed", name)
                _state.value = State.Failed(RepoImporter.Problem.READ_FAILED, e.message ?: e.javaClass.simpleName)
            }
        }.start()
    }

    /** Best-effort; the running import checks the flag. */
    fun cancelImport() {
        cancelled.set(true)
    }

    /** Adds the imported folder to the repo list. */
    private fun register(name: String): Repo {
        val repo = Repo.createRepo(name, LOCAL_REPOSITORY, "")
        if (repo.remoteOriginURL.isNotEmpty()) {
            repo.updateRemote()
        }
        repo.updateLatestCommitInfo()
        // Re-fetch so the caller gets the stored row.
        return Repo.getRepoById(repo.id)
    }

    /**
     * Why [name] can't be used, or null if it is fine.
     */
    private fun validateName(name: String): String? {
        val app = getApplication<MGitApplication>()
        val trimmed = name.trim()
        return when {
            trimmed.isEmpty() -> app.getString(R.string.alert_localpath_required)
            "/" in trimmed -> app.getString(R.string.alert_localpath_format)
            trimmed.startsWith(".") -> app.getString(R.string.alert_import_name_dot)
            // The name is taken if its folder exists on disk, whether or not it is in the repo
            // list.
            Repo.getDir(app.prefenceHelper, trimmed).exists() ->
                app.getString(R.string.alert_localpath_repo_exists)
            else -> null
        }
    }

    /** Where a repo with this name would be stored. */
    fun destinationFor(name: String): File =
        Repo.getDir(getApplication<MGitApplication>().prefenceHelper, name.trim())

    companion object {
        private const val LOCAL_REPOSITORY = "local repository"
        // At most about ten progress updates per second.
        private const val PROGRESS_INTERVAL_MS = 100L
    }
}
