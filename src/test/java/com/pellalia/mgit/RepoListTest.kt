/*
 * Drives MainActivity's Compose UI under Robolectric for the repository list: listing and opening
 * stored repos, the per-repo options menu, the add-repository sheet for cloning and creating, and
 * the what's-new and storage notices. Tests create repos directly in the app's database through
 * Repo, and they check results by re-reading the database with all(). Rule order matters here:
 * freshViewModels clears the cached factory before the compose rule starts the activity, so its
 * view models belong to this test's Application.
 */
package com.pellalia.mgit

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.pellalia.mgit.repolist.RepoListViewModel
import java.io.File
import me.belvilio.android.utils.Profile
import me.belvilio.sgit.database.RepoDbManager
import me.belvilio.sgit.database.models.Repo
import org.eclipse.jgit.api.Git
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 1, 2, 3 and 5: the repo list, its per-repo options, the clone sheet and the notices. */
@RunWith(RobolectricTestRunner::class)
class RepoListTest {
    @get:Rule(order = 0)
    val fresh = TestRepos.freshViewModels()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Queries the database on every call, so assertions see what the UI has just written rather
     * than a cached list.
     */
    private fun all() = Repo.getRepoList(rule.activity, RepoDbManager.queryAllRepo())

    @Test
    fun listsStoredReposAndOpensOne() {
        val repo = Repo.createRepo("alpha", "local repository", "")
        repo.setLabels(setOf("work"))
        rule.onNodeWithText("alpha").assertExists()
        rule.onNodeWithText("work").assertExists()
        rule.onNodeWithText("alpha").performClick()
        // Clicking the row is expected to switch the activity to the Detail screen for that repo's
        // id.
        assertEquals(MainActivity.Screen.Detail(repo.id), rule.activity.screen)
    }

    @Test
    fun optionsPinTagRenameAndDelete() {
        Repo.createRepo("alpha", "local repository", "")
        val options = "Options for alpha"
        rule.onNodeWithContentDescription(options).performClick()
        rule.onNodeWithText("Pin").performClick()
        assertTrue(all().single().isPinned)

        rule.onNodeWithContentDescription(options).performClick()
        rule.onNodeWithText("Tags").performClick()
        // The input has surrounding spaces and a capital letter, yet the stored label is expected
        // to be "work", so the tag dialog is expected to trim and lowercase it.
        rule.onNodeWithText("New tag").performTextInput("  Work ")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Save").performClick()
        assertEquals(setOf("work"), all().single().labels)

        rule.onNodeWithContentDescription(options).performClick()
        rule.onNodeWithText("Rename").performClick()
        // Two nodes read "Rename" here, the menu item and the dialog button, so the text field is
        // found by its set-text action together with its current text.
        rule.onNode(hasSetTextAction() and hasText("alpha")).performTextReplacement("beta")
        rule.onNodeWithText("Rename").performClick()
        assertEquals("beta", all().single().diaplayName)
        rule.onNodeWithText("beta").assertExists()

        rule.onNodeWithContentDescription("Options for beta").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Once the confirmation is open, several nodes read "Delete", and the first match is
        // clicked to confirm.
        rule.onAllNodesWithText("Delete")[0].performClick()
        assertTrue(all().isEmpty())
        rule.onAllNodesWithText("beta").assertCountEquals(0)
    }

    @Test
    fun aRepoWithARunningTaskIsDeletedAtOnce() {
        val repo = Repo.createRepo("busy", "local repository", "")
        // A non-empty status marks a running task; the test expects a click on the options button
        // alone to remove such a repo, with no menu step.
        repo.setRepoStatus("Cloning")
        rule.onNodeWithContentDescription("Options for busy").performClick()
        assertTrue(all().isEmpty())
    }

    @Test
    fun clonesALocalBareRepoAndInitsALocalOne() {
        val remote = TestRepos.bareRemote(tmp.root)
        rule.onNodeWithContentDescription("Add repository").performClick()
        // The first "Clone" picks cloning in the sheet; the one after the URL is typed submits it.
        rule.onNodeWithText("Clone").performClick()
        rule.onNodeWithText("Remote URL").performTextInput(remote.toURI().toString())
        rule.onNodeWithText("Clone").performClick()
        // Cloning runs in the background, so the test polls for up to 10 seconds until the status
        // is empty and a.txt, the remote's one file, has arrived.
        rule.waitUntil(10_000) { all().singleOrNull()?.repoStatus == "" && File(all().single().dir, "a.txt").exists() }
        // The local name is expected to come from the URL, whose last segment is remote.git.
        assertEquals("remote", all().single().diaplayName)

        rule.onNodeWithContentDescription("Add repository").performClick()
        rule.onNodeWithText("New local repository").performClick()
        rule.onNodeWithText("Local name").performTextInput("fresh")
        rule.onNodeWithText("Create").performClick()
        val fresh = all().single { it.diaplayName == "fresh" }
        assertTrue(File(fresh.dir, ".git").isDirectory)
    }

    @Test
    fun aBadCloneInputKeepsTheSheetOpen() {
        Repo.createRepo("taken", "local repository", "")
        // Making a git directory at the path for "taken" means the name is used on disk as well as
        // in the database.
        Git.init().setDirectory(Repo.getDir(TestRepos.app().prefenceHelper, "taken")).call().close()
        rule.onNodeWithContentDescription("Add repository").performClick()
        rule.onNodeWithText("Clone").performClick()
        rule.onNodeWithText("Clone").performClick()
        rule.onNodeWithText("Remote URL").performTextInput("file:///nowhere")
        // Replaces whatever local name the field holds after the URL is typed with the name
        // already in use.
        rule.onNodeWithText("Local name").performTextReplacement("taken")
        rule.onNodeWithText("Clone").performClick()
        // The rejected input shows this toast, while the still-present URL field and the single
        // stored repo show that the sheet stayed open and nothing was added.
        assertEquals("A repository with this name already exists", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Remote URL").assertExists()
        assertEquals(1, all().size)
    }

    @Test
    fun whatsNewShowsOnceAfterAnUpdate() {
        // An older last-seen version followed by recreating the activity makes the what's-new
        // dialog show; after it is dismissed, the test expects 70 to be stored.
        Profile.setLastSeenVersionCode(rule.activity, 60)
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Got it").performClick()
        assertEquals(70, Profile.getLastSeenVersionCode(rule.activity))
        rule.onAllNodesWithText("Got it").assertCountEquals(0)
    }

    @Test
    fun storageNoticeShowsForReposOutsideTheFolderUntilDismissed() {
        // This repo exists only in the database, and the test expects that to trigger the storage
        // notice.
        Repo.createRepo("gone", "local repository", "")
        rule.onNodeWithText("Storage changed").assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.onAllNodesWithText("Storage changed").assertCountEquals(0)
        // A new view model still reports the notice as dismissed, so the dismissal is stored
        // beyond the activity's own view model.
        assertFalse(RepoListViewModel(rule.activity.application).showStorageMigrationNotice.value)
    }
}
