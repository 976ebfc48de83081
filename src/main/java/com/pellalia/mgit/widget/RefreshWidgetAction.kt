/*
 * Handles a widget tap by asking Glance to redraw just the tapped widget instance, identified by
 * its GlanceId.
 */
package com.pellalia.mgit.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/** Re-renders the widget content from the current database. */
class RefreshWidgetAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // A fresh RepoListWidget works here because update reruns provideGlance, which reloads
        // entries through loadRepoEntries.
        RepoListWidget().update(context, glanceId)
    }
}
