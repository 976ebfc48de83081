/*
 * Provides ready-made Compose slot content (icons, labels, hint text, console list rows and
 * section headers) for the repository detail, console, toolbar and status screens. Each piece is
 * stored as a val in a singleton object, so the lambda is built once when the object initializes,
 * and every read returns that same instance. Passing an identical lambda reference lets Compose
 * see an unchanged parameter and skip recomposing the receiving slot. The receiver type tells each
 * lambda where it fits. Plain `() -> Unit` lambdas go into icon, label and placeholder slots.
 * `LazyItemScope` lambdas are passed as lazy-list item content, and `RowScope` lambdas fill
 * `TextButton` content. Most text is written in place, and only the cancel label is read from
 * string resources.
 */
package com.pellalia.mgit.repodetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.belvilio.sgit.R

/**
 * Holds one shared instance of each composable lambda used by the
 * repository detail screens.
 */
object ComposableSingletons
{
    // ── RepoDetailScreen.kt ───────────────────────────────────────────────────

    /** Empty composable content. */
    internal val placeholder: @Composable () -> Unit = { }

    /** Back arrow that closes the search field. */
    internal val closeSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Close search",
        )
    }

    /** Back navigation arrow. */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /** Icon that clears the search query. */
    internal val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Clear,
            contentDescription = "Clear search",
        )
    }

    /** Icon that opens the search field. */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Search,
            contentDescription = "Search",
        )
    }

    /** Icon that clears the console output. */
    internal val clearConsoleIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Clear,
            contentDescription = "Clear console",
        )
    }

    /** Icon for the overflow menu. */
    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Menu,
            contentDescription = "Menu",
        )
    }

    // ── GitConsoleScreen.kt ───────────────────────────────────────────────────

    /** Intro text emitted as an item in the console list. */
    internal val consoleIntro: @Composable LazyItemScope.() -> Unit = {
        Text(
            text     = "Git command console\nType a command below or use the quick-action chips.\n" +
                "Type 'help' to see supported commands.",
            modifier = Modifier.padding(top = 8.dp),
            color    = MaterialTheme.colorScheme.onSurfaceVariant
                .copy(alpha = 0.6f),
            fontSize   = 13.sp,
            fontFamily = FontFamily.Monospace,
        )
    }

    /** Progress row shown as a console item while a command is running. */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    internal val runningItem: @Composable LazyItemScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The indicator is given a fixed 24.dp square instead of its default size, so the
            // running row stays compact next to the console's 13.sp lines. The Row's
            // `Alignment.CenterVertically` lines up the vertical center of the indicator with the
            // vertical center of the label, even though their heights differ.
            LoadingIndicator(modifier = Modifier.size(24.dp))
            // The Row sets no horizontal arrangement, so this 8.dp spacer is the only gap between
            // the indicator and the label. Without it, the text would sit right against the
            // indicator.
            Spacer(modifier = Modifier.width(8.dp))
            // The label uses the same 13.sp monospace font as the console intro and the input
            // hint, so the running row matches the rest of the console text. Unlike the intro, it
            // uses `onSurfaceVariant` at full opacity rather than at 0.6 alpha, so it stands out
            // more than the greyed intro text.
            Text(
                text       = "running…",
                color      = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize   = 13.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }

    /** History-previous label: "↑" (U+2191 UPWARDS ARROW). */
    internal val upArrowText: @Composable () -> Unit = {
        Text("↑", fontSize = 16.sp)
    }

    /** History-next label: "↓" (U+2193 DOWNWARDS ARROW). */
    internal val downArrowText: @Composable () -> Unit = {
        Text("↓", fontSize = 16.sp)
    }

    /** Placeholder hint text inside the console input field. */
    internal val gitHintText: @Composable () -> Unit = {
        Text(
            text       = "git status, log, diff…",
            fontSize   = 13.sp,
            fontFamily = FontFamily.Monospace,
        )
    }

    /** Small clear icon used on the console screen. */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Clear,
            contentDescription = "Clear",
            modifier           = Modifier.size(18.dp),
        )
    }

    /** Send/run icon for the console input. */
    internal val sendIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.AutoMirrored.Filled.Send,
            contentDescription = "Run",
        )
    }

    // ── RepoToolbar.kt ────────────────────────────────────────────────────────

    /** Content of the cancel `TextButton`. */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.label_cancel))
    }

    // ── StatusScreen.kt ───────────────────────────────────────────────────────

    /** "Conflicts" section header emitted as a list item. */
    internal val conflictsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Conflicts")
    }

    /** Warning icon shown for conflicting entries. */
    internal val warningIcon: @Composable () -> Unit = {
        Icon(
            imageVector        = Icons.Default.Warning,
            contentDescription = null,
            tint               = MaterialTheme.colorScheme.error,
        )
    }

    /** "View diff" label used as a `TextButton`'s content. */
    internal val viewDiffText: @Composable RowScope.() -> Unit = {
        Text(text = "View diff")
    }
}
