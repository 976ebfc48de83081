/*
 * Keeps the status screen's fixed UI pieces as composable lambdas stored once, each typed for the
 * scope it runs in: a lazy-list item, a row, or none.
 */
package com.pellalia.mgit.repodetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the status screen.
 */
object ComposableSingletonsStatusScreen {
    /**
     * Runs as a lazy-list item, heading the conflicts section.
     */
    internal val conflictsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            label = "Conflicts",
        )
    }
    /**
     * Tinted with the theme's error colour; nothing is read aloud.
     */
    internal val warningIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )
    }
    internal val viewDiffText: @Composable RowScope.() -> Unit = {
        Text(text = "View diff")
    }
}
