/*
 * Holds the repository detail screen's icon slots as composable lambdas stored once in an object,
 * so every caller gets the same lambda instance instead of a new one. Apart from the empty
 * placeholder, each entry draws one Material icon; the entries share no state and need no call
 * order.
 */
package com.pellalia.mgit.repodetail

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the repository detail screen.
 */
object ComposableSingletonsRepoDetailScreen {
    /**
     * Draws nothing; fills a composable slot that must be supplied but should show no content.
     */
    internal val placeholder: @Composable () -> Unit = {
    }
    /**
     * Decorative: the null description keeps screen readers silent, and 16 dp makes it smaller
     * than the default icon size.
     */
    internal val branchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AccountTree,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    internal val closeSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Close search",
        )
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
        )
    }
    /**
     * Same Clear glyph as clearConsoleIcon; only the spoken description differs.
     */
    internal val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear search",
        )
    }
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search",
        )
    }
    internal val clearConsoleIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear console",
        )
    }
    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu",
        )
    }
}
