package com.pellalia.mgit

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.AppWidgetId
import androidx.test.core.app.ActivityScenario
import com.pellalia.mgit.dialogs.MessageDialog
import com.pellalia.mgit.widget.OpenRepoWidgetAction
import com.pellalia.mgit.widget.RepoListWidget
import com.pellalia.mgit.widget.repoIdParamKey
import java.io.File
import kotlinx.coroutines.runBlocking
import me.belvilio.sgit.database.models.Repo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 9 and 10: the widget's entries and its open action, and MessageDialog. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule(order = 0)
    val fresh = TestRepos.freshViewModels()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun entriesListPinnedFirstWithBranchAndDirtyState() = runBlocking {
        val remote = TestRepos.bareRemote(tmp.root)
        TestRepos.storedClone("beta", remote)
        TestRepos.storedClone("alpha", remote)
        val pinned = TestRepos.storedClone("zeta", remote)
        pinned.togglePinned()
        File(pinned.dir, "dirty.txt").writeText("x")
        val entries = RepoListWidget.loadRepoEntries(TestRepos.app())
        assertEquals(listOf("zeta", "alpha", "beta"), entries.map { it.displayName })
        assertEquals(listOf(true, false, false), entries.map { it.isDirty })
        assertEquals("master", entries[0].branch)
        assertEquals("first", entries[1].lastCommitMsg)
        Repo.createRepo("fresh", "local repository", "")
        assertEquals(4, RepoListWidget.loadRepoEntries(TestRepos.app()).size)
    }

    @Test
    fun openingARowStartsMainActivityOnThatRepo() {
        val repo = Repo.createRepo("alpha", "local repository", "")
        runBlocking { OpenRepoWidgetAction().onAction(TestRepos.app(), AppWidgetId(1), actionParametersOf(repoIdParamKey to repo.id)) }
        val intent: Intent = shadowOf(TestRepos.app()).nextStartedActivity
        assertEquals(repo.id, intent.getIntExtra("com.pellalia.mgit.OPEN_REPO_ID", -1))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.onActivity { assertEquals(MainActivity.Screen.Detail(repo.id), it.screen) }
            compose.onNodeWithText("alpha").assertExists()
            compose.onAllNodesWithContentDescription("Pull options").onLast().performClick()
            compose.onNodeWithText("Force pull").performClick()
            compose.onNodeWithText("Force pull drops your local changes and commits that are not on the remote. Continue?").assertExists()
        }
    }

    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun messageDialogReportsEachButton() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val pressed = mutableListOf<Int>()
            scenario.onActivity {
                MessageDialog.show(content(it), "Title", "Sure?", "Yes", "No", { _, w -> pressed += w }, { _, w -> pressed += w })
            }
            compose.onNodeWithText("Yes").performClick()
            scenario.onActivity {
                MessageDialog.show(content(it), "Title", "Sure?", "Yes", "No", { _, w -> pressed += w }, { _, w -> pressed += w })
            }
            compose.onNodeWithText("No").performClick()
            scenario.onActivity {
                MessageDialog.showSingleButton(content(it), "Title", "Done", "OK") { _, w -> pressed += w }
            }
            compose.onNodeWithText("OK").performClick()
            assertEquals(listOf(-1, -2, -1), pressed)
        }
    }
}
