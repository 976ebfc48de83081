/*
 * Exercises ImportRepoViewModel on real JGit repositories. A zipped repo, and a folder given as a
 * document-tree uri, each reach Naming and then Done, with a listed repo whose log holds the
 * committed message. A folder without a repository, and a zip without one, end in Failed with the
 * matching Problem. The state is polled, with a timeout, until it settles.
 */
package com.pellalia.mgit

import android.net.Uri
import com.pellalia.mgit.importrepo.ImportRepoViewModel
import com.pellalia.mgit.importrepo.ImportRepoViewModel.State
import com.pellalia.mgit.importrepo.RepoImporter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import me.belvilio.sgit.database.RepoDbManager
import me.belvilio.sgit.database.models.Repo
import org.eclipse.jgit.api.Git
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: importing a zip of a repository, its name check and its failures. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Entries are nested under "project/", so the zip holds one top folder, e.g.
     * project/.git/HEAD.
     */
    private fun zip(src: File, zip: File): File {
        ZipOutputStream(zip.outputStream()).use { out ->
            src.walkTopDown().filter { it.isFile }.forEach {
                out.putNextEntry(ZipEntry("project/" + it.relativeTo(src).path))
                it.inputStream().use { input -> input.copyTo(out) }
            }
        }
        return zip
    }

    private fun ImportRepoViewModel.await(): State {
        // Waits up to 20 seconds, sampling every 20 ms, for one of the three settled states. On
        // timeout it returns whatever state holds, so the caller's cast fails showing the actual
        // state.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val s = state.value
            if (s is State.Naming || s is State.Done || s is State.Failed) return s
            Thread.sleep(20)
        }
        return state.value
    }

    @Test
    fun aZipOfARepoImportsIntoAListedRepo() {
        val work = File(tmp.root, "project")
        Git.init().setDirectory(work).call().use { TestRepos.commit(it, "a.txt", "a", "first") }
        val vm = ImportRepoViewModel(TestRepos.app())
        vm.start()
        vm.onSourcePicked(Uri.fromFile(zip(work, File(tmp.root, "project.zip"))), isZip = true)
        assertTrue(vm.await() is State.Naming)

        // A blank name must be refused: the error is set, and startImport leaves the state in
        // Naming.
        vm.onNameChanged(" ")
        assertNotNull((vm.state.value as State.Naming).error)
        vm.startImport()
        assertTrue(vm.state.value is State.Naming)

        vm.onNameChanged("imported")
        vm.startImport()
        val done = vm.await() as State.Done
        val listed = Repo.getRepoList(TestRepos.app(), RepoDbManager.queryAllRepo()).single()
        // The Done repo and the single row in the database are the same.
        assertEquals(done.repo.id, listed.id)
        assertEquals("imported", listed.diaplayName)
        listed.git.use { assertEquals("first", it.log().call().first().fullMessage) }
    }

    @Test
    fun aFolderImportsAndAFolderThatIsNoRepoFails() {
        val work = File(tmp.root, "project")
        Git.init().setDirectory(work).call().use { TestRepos.commit(it, "a.txt", "a", "first") }
        val vm = ImportRepoViewModel(TestRepos.app())
        vm.onSourcePicked(FolderProvider.treeOf(work), isZip = false)
        // The suggested name comes from the picked folder's name.
        assertEquals("project", (vm.await() as State.Naming).name)
        vm.startImport()
        val done = vm.await() as State.Done
        done.repo.git.use { assertEquals("first", it.log().call().first().fullMessage) }

        val plain = File(tmp.root, "plain").apply { mkdirs() }
        File(plain, "notes.txt").writeText("n")
        // The same view model is reused for a second pick after Done.
        vm.onSourcePicked(FolderProvider.treeOf(plain), isZip = false)
        assertEquals(RepoImporter.Problem.NOT_A_REPO, (vm.await() as State.Failed).problem)
    }

    @Test
    fun aZipWithNoRepoFails() {
        val plain = File(tmp.root, "plain").apply { mkdirs() }
        File(plain, "notes.txt").writeText("n")
        val vm = ImportRepoViewModel(TestRepos.app())
        vm.onSourcePicked(Uri.fromFile(zip(plain, File(tmp.root, "plain.zip"))), isZip = true)
        (vm.await() as? State.Naming)?.let { vm.onNameChanged("plain"); vm.startImport() }
        assertEquals(RepoImporter.Problem.ZIP_NO_REPO, (vm.await() as State.Failed).problem)
        // A failed import leaves no row behind.
        assertTrue(Repo.getRepoList(TestRepos.app(), RepoDbManager.queryAllRepo()).isEmpty())
    }
}
