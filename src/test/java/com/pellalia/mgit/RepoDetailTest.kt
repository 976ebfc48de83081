/*
 * Exercises the repository detail view model and the branch chooser view model under Robolectric,
 * against git repositories that TestRepos makes on disk in a temporary folder. Each test builds a
 * bare remote holding one commit and clones it as a stored repo. It then drives a view model and
 * checks both the model's exposed state and the repositories themselves through JGit. The detail
 * tests call load before any other action, then wait on the jobs returned by pull, commit and push
 * before reading counts or message.
 */
package com.pellalia.mgit

import com.pellalia.mgit.branchchooser.BranchChooserViewModel
import com.pellalia.mgit.branchchooser.BranchChooserViewModel.BranchFilter
import com.pellalia.mgit.repodetail.RepoDetailViewModel
import com.pellalia.mgit.repodetail.RepoDetailViewModel.SyncCounts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.eclipse.jgit.api.Git
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 6 and 7: the toolbar's pull, push, commit and counts against a local bare remote; the branch chooser. */
@RunWith(RobolectricTestRunner::class)
class RepoDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun pullCommitPushAndCounts() = runBlocking {
        val remote = TestRepos.bareRemote(tmp.root)
        val repo = TestRepos.storedClone("work", remote)
        // A second clone pushes a commit to the remote, so the stored clone falls one commit
        // behind once it fetches.
        Git.cloneRepository().setURI(remote.toURI().toString()).setDirectory(File(tmp.root, "other")).call().use {
            TestRepos.commit(it, "b.txt", "b", "second")
            it.push().call()
        }
        val vm = RepoDetailViewModel(TestRepos.app())
        vm.load(repo.id)
        // The fetch goes straight through JGit and moves only the remote-tracking branch, and the
        // untracked file below is one working-tree change, so the forced recount is expected to
        // give behind 1, changes 1, ahead 0.
        repo.git.use { it.fetch().call() }
        File(repo.dir, "new.txt").writeText("n")
        vm.recount(force = true)
        assertEquals(SyncCounts(behind = 1, changes = 1, ahead = 0), vm.counts.value)

        vm.pull(force = false).join()
        assertTrue(File(repo.dir, "b.txt").exists())
        // The pull brought in b.txt, so committing new.txt is expected to leave counts at behind
        // 0, changes 0, ahead 1.
        vm.commit("add new").join()
        assertEquals(SyncCounts(0, 0, 1), vm.counts.value)

        vm.push(all = false, force = false).join()
        assertEquals(SyncCounts(0, 0, 0), vm.counts.value)
        // The newest commit on the remote carrying this message shows the push reached the bare
        // repo.
        Git.open(remote).use { assertEquals("add new", it.log().call().first().fullMessage) }
        assertEquals(listOf("origin"), vm.remotes())
    }

    @Test
    fun forcePullDropsLocalCommitsAndAFailureBecomesTheMessage() = runBlocking {
        val remote = TestRepos.bareRemote(tmp.root)
        val repo = TestRepos.storedClone("work", remote)
        val vm = RepoDetailViewModel(TestRepos.app())
        vm.load(repo.id)
        // The force pull below is expected to drop this local-only commit, which brings the counts
        // back to 0, 0, 0.
        vm.commit("local only").join()
        vm.pull(force = true).join()
        assertEquals(SyncCounts(0, 0, 0), vm.counts.value)
        // No remote has this name, so the push is expected to fail and report its error in message
        // rather than a text starting with "Pushed".
        vm.pushRemote.value = "nowhere"
        vm.push(all = true, force = true).join()
        assertNotNull(vm.message.value)
        assertTrue(vm.message.value!!.isNotEmpty() && !vm.message.value!!.startsWith("Pushed"))
    }

    @Test
    fun branchChooserListsFiltersChecksOutRenamesAndDeletes() {
        val repo = TestRepos.storedClone("work", TestRepos.bareRemote(tmp.root))
        repo.git.use {
            it.branchCreate().setName("feature").call()
            it.tag().setName("v1").call()
        }
        val vm = BranchChooserViewModel(TestRepos.app())
        vm.load(repo)
        // Pairs each display name with its type; in this data branches carry type 0 and the tag
        // carries type 1.
        fun names() = vm.branches.value!!.map { it.displayName to it.type }
        assertEquals(listOf("feature" to 0, "master" to 0, "v1" to 1), names())
        vm.setFilter(BranchFilter.TAGS)
        assertEquals(listOf("v1" to 1), names())
        vm.setFilter(BranchFilter.BRANCHES)

        // The filter is back on BRANCHES, so the listings after checkout, rename and delete hold
        // branches only.
        vm.checkout("feature")
        assertEquals("feature", repo.git.use { it.repository.branch })
        vm.rename("refs/heads/master", "main")
        assertEquals(listOf("feature", "main"), names().map { it.first })
        vm.delete("refs/heads/main")
        assertEquals(listOf("feature"), names().map { it.first })
        vm.setFilter(BranchFilter.ALL)
        // With the filter on ALL, a list holding only feature shows that the tag is gone as well
        // as main.
        vm.delete("refs/tags/v1")
        assertEquals(listOf("feature"), names().map { it.first })
    }
}
