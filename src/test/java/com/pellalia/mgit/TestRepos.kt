package com.pellalia.mgit

import androidx.lifecycle.ViewModelProvider
import java.io.File
import me.belvilio.sgit.MGitApplication
import me.belvilio.sgit.database.models.Repo
import org.eclipse.jgit.api.Git
import org.junit.rules.ExternalResource

/** Git repositories on disk for the tests. */
object TestRepos {
    fun commit(git: Git, file: String, text: String, message: String) {
        File(git.repository.workTree, file).writeText(text)
        git.add().addFilepattern(file).call()
        git.commit().setMessage(message).setAuthor("T", "t@example.com").setCommitter("T", "t@example.com").call()
    }

    /** A bare repo holding one commit on master, as a remote. */
    fun bareRemote(dir: File): File {
        val work = File(dir, "seed")
        Git.init().setDirectory(work).setInitialBranch("master").call().use { commit(it, "a.txt", "a", "first") }
        val bare = File(dir, "remote.git")
        Git.cloneRepository().setURI(work.toURI().toString()).setDirectory(bare).setBare(true).call().close()
        return bare
    }

    /** A stored repo cloned from [remote], as the app's clone makes it. */
    fun storedClone(name: String, remote: File): Repo {
        val repo = Repo.createRepo(name, remote.toURI().toString(), "")
        Git.cloneRepository().setURI(remote.toURI().toString()).setDirectory(repo.dir).call().close()
        repo.updateLatestCommitInfo()
        return Repo.getRepoById(repo.id)
    }

    fun app(): MGitApplication = MGitApplication.context

    /**
     * Robolectric makes a new Application for each test, but lifecycle keeps the first one in its
     * static AndroidViewModelFactory; this rule drops it before the activity starts.
     */
    fun freshViewModels() = object : ExternalResource() {
        override fun before() {
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
        }
    }
}
