package com.pellalia.mgit.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** System entry point for the repository list widget. */
class RepoListWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * This RepoListWidget handles every widget placed through this receiver.
     */
    override val glanceAppWidget: GlanceAppWidget = RepoListWidget()
}
