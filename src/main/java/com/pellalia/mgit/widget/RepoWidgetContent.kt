/*
 * Lays out the home-screen widget from ready-made RepoWidgetEntry values. A header row holds the
 * title and a Refresh text that runs RefreshWidgetAction. A lazy column below shows one clickable
 * block per repo, and each block runs OpenRepoWidgetAction with that repo's id under
 * repoIdParamKey.
 */
package com.pellalia.mgit.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.graphics.Color

/** What the widget shows of one repo. */
data class RepoWidgetEntry(
    val id: Int,
    val displayName: String,
    val branch: String?,
    val lastCommitMsg: String?,
    val isDirty: Boolean,
    val isPinned: Boolean,
)

/** One row per repo, and a refresh control; a row opens its repo in the app. */
@Composable
fun RepoWidgetContent(entries: List<RepoWidgetEntry>) {
    Column(GlanceModifier.fillMaxSize().background(Color.White).padding(8.dp)) {
        Row(GlanceModifier.fillMaxWidth()) {
            // defaultWeight gives the title the spare width, pushing Refresh to the row's end.
            Text("Repositories", style = TextStyle(fontWeight = FontWeight.Bold), modifier = GlanceModifier.defaultWeight())
            Text("Refresh", modifier = GlanceModifier.clickable(actionRunCallback<RefreshWidgetAction>()))
        }
        LazyColumn {
            // Repo ids serve as stable item ids for the lazy list.
            items(entries, itemId = { it.id.toLong() }) { entry ->
                Column(
                    GlanceModifier.fillMaxWidth().padding(vertical = 4.dp)
                        .clickable(actionRunCallback<OpenRepoWidgetAction>(actionParametersOf(repoIdParamKey to entry.id))),
                ) {
                    // A pinned repo gets a pin prefix and a dirty one a trailing dot, e.g. a
                    // pinned and dirty "app" reads "📌 app •".
                    Text((if (entry.isPinned) "📌 " else "") + entry.displayName + (if (entry.isDirty) " •" else ""),
                        style = TextStyle(fontWeight = FontWeight.Medium))
                    // A null branch or message is dropped before joining, so a branch alone shows
                    // no stray separator; with both null the line is empty.
                    Text(listOfNotNull(entry.branch, entry.lastCommitMsg).joinToString(" · "),
                        style = TextStyle(color = ColorProvider(Color.DarkGray)))
                }
            }
        }
    }
}
