package com.pellalia.mgit.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.pellalia.mgit.MainActivity

/**
 * Fired when a repository entry on the widget is tapped. Reads the repo id from the action
 * params and opens MainActivity for it. FLAG_ACTIVITY_NEW_TASK is needed because the
 * activity is started from a non-Activity context (the widget host).
 */
class OpenRepoWidgetAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // A tap with no repo id does nothing instead of opening the app with no repo chosen.
        val repoId = parameters[repoIdParamKey] ?: return
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The repo id travels under this exact key, so whatever reads it must use the same
            // string.
            putExtra("com.pellalia.mgit.OPEN_REPO_ID", repoId)
        }
        context.startActivity(intent)
    }
}
