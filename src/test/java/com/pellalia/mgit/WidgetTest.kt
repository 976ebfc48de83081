/*
 * Checks the Glance repo-list widget and MessageDialog under Robolectric. The widget tests bind
 * ids to RepoListWidgetReceiver on the shadow AppWidgetManager and start an update, either with a
 * broadcast or by calling a widget action directly. They then poll for the views the manager
 * received and flatten their texts in display order. The open-repo test checks the intent the
 * action starts and then launches MainActivity with it. The dialog test records the button codes
 * passed to its callbacks. freshViewModels runs before the empty compose rule, which finds nodes
 * in activities launched through ActivityScenario.
 */
package com.pellalia.mgit

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.AppWidgetId
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import com.pellalia.mgit.dialogs.MessageDialog
import com.pellalia.mgit.widget.OpenRepoWidgetAction
import com.pellalia.mgit.widget.RefreshWidgetAction
import com.pellalia.mgit.widget.RepoListWidgetReceiver
import com.pellalia.mgit.widget.repoIdParamKey
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.belvilio.sgit.database.models.Repo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 9 and 10: the widget's entries and its open action, and MessageDialog. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule(order = 0)
    val fresh = TestRepos.freshViewModels()

    /**
     * An empty compose rule launches no activity; each test that needs one starts MainActivity
     * itself.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The shadow of the app's AppWidgetManager, used both to bind ids and to read back the views
     * each widget was given.
     */
    private fun widgets() = shadowOf(AppWidgetManager.getInstance(TestRepos.app()))

    /** Binds widget [id] to its receiver, as the launcher does when the widget is placed. */
    private fun bind(id: Int): ComponentName {
        val receiver = ComponentName(TestRepos.app(), RepoListWidgetReceiver::class.java)
        // With views recreated on every update, getViewFor returns views built from the latest
        // update instead of earlier ones with changes applied.
        widgets().setAlwaysRecreateViewsDuringUpdate(true)
        widgets().bindAppWidgetId(id, receiver)
        // Without provider info for the id, the manager would not tie this widget to the receiver.
        widgets().putWidgetInfo(id, AppWidgetProviderInfo().apply { provider = receiver })
        return receiver
    }

    /** Waits for the views that AppWidgetManager got for widget [id] and reads their texts. */
    private fun shownTexts(id: Int): List<String> {
        // The widget's session composes on WorkManager's threads and posts the views back.
        repeat(200) { if (widgets().getViewFor(id) == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        // Walks the view tree depth-first so texts come out top to bottom; an AdapterView's rows
        // are not child views, so its adapter is asked to build each row.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is AdapterView<*> -> (0 until v.count).flatMap { texts(v.adapter.getView(it, null, v)) }
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Empty texts are dropped, so blank views do not appear in the expected lists.
        return texts(widgets().getViewFor(id)).filter { it.isNotEmpty() }
    }

    @Test
    fun widgetShowsReposPinnedFirstWithBranchAndDirtyState() {
        val remote = TestRepos.bareRemote(tmp.root)
        TestRepos.storedClone("beta", remote)
        TestRepos.storedClone("alpha", remote)
        // Pinning zeta and leaving an untracked file in it should put it first with a pin mark and
        // a dirty dot; alpha and beta follow by name, and each row is followed by its branch and
        // the latest commit message "first".
        val pinned = TestRepos.storedClone("zeta", remote)
        pinned.togglePinned()
        File(pinned.dir, "dirty.txt").writeText("x")
        // Android starts the manifest's providers with the app; Robolectric does not. Once per run:
        // WorkManager, which runs the widget's sessions, is one per process.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "me.belvilio.sgit.androidx-startup")
        val app = TestRepos.app()
        // Setting the component sends the update only to this receiver, and the extra names widget
        // 1 as the one to update.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(bind(1))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        assertEquals(listOf("Repositories", "Refresh", "📌 zeta •", "master · first", "alpha", "master · first", "beta", "master · first"), shownTexts(1))
        // Refresh re-reads the database once a widget's session has ended, as widget 2 has none.
        Repo.createRepo("fresh", "local repository", "")
        bind(2)
        runBlocking { RefreshWidgetAction().onAction(app, AppWidgetId(2), actionParametersOf()) }
        assertEquals("fresh", shownTexts(2).last())
    }

    @Test
    fun openingARowStartsMainActivityOnThatRepo() {
        val repo = Repo.createRepo("alpha", "local repository", "")
        // The action reads the repo id from its parameters under repoIdParamKey; onAction is a
        // suspend function, hence runBlocking.
        runBlocking { OpenRepoWidgetAction().onAction(TestRepos.app(), AppWidgetId(1), actionParametersOf(repoIdParamKey to repo.id)) }
        // Robolectric records started activities instead of showing them, so the intent can be
        // read back here.
        val intent: Intent = shadowOf(TestRepos.app()).nextStartedActivity
        // The default of -1 makes the check fail if the extra is missing.
        assertEquals(repo.id, intent.getIntExtra("com.pellalia.mgit.OPEN_REPO_ID", -1))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.onActivity { assertEquals(MainActivity.Screen.Detail(repo.id), it.screen) }
            compose.onNodeWithText("alpha").assertExists()
            // More than one node carries this description, and the last one is the one clicked;
            // picking Force pull should then open its confirmation.
            compose.onAllNodesWithContentDescription("Pull options").onLast().performClick()
            compose.onNodeWithText("Force pull").performClick()
            compose.onNodeWithText("Force pull drops your local changes and commits that are not on the remote. Continue?").assertExists()
        }
    }

    /**
     * MessageDialog is shown on the activity's content view.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun messageDialogReportsEachButton() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val pressed = mutableListOf<Int>()
            scenario.onActivity {
                // Both buttons share one callback, which stores the button code it receives, so
                // the list records the order of presses.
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
            // -1 and -2 are Android's DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and the
            // single-button dialog reports its one button as positive.
            assertEquals(listOf(-1, -2, -1), pressed)
        }
    }
}
