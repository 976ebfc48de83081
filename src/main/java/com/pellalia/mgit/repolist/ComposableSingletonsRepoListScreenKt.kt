/*
 * Provides fixed text labels and icons, with spoken descriptions, for the repository list screen.
 * Each one is a composable lambda stored as a property of a singleton object, so every caller gets
 * the same instance on each recomposition. Most take no receiver; the last two run with a RowScope
 * receiver.
 */
package com.pellalia.mgit.repolist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared, non-capturing composable lambdas used by the repository list screen.
 */
object ComposableSingletonsRepoListScreenKt {

    val searchRepositoriesText: @Composable () -> Unit = {
        Text("Search repositories")
    }

    /**
     * Uses the auto-mirrored back arrow, which flips direction in right-to-left layouts.
     */
    val closeSearchIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Close search",
        )
    }

    val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Clear,
            contentDescription = "Clear search",
        )
    }

    /**
     * The contentDescription string is what screen readers announce for this icon.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = "Search",
        )
    }

    val settingsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Settings,
            contentDescription = "Settings",
        )
    }

    val addRepositoryIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            contentDescription = "Add repository",
        )
    }

    val allText: @Composable () -> Unit = {
        Text("All")
    }

    /**
     * The RowScope receiver lets this lambda be passed directly to slots typed as RowScope
     * content, such as Material button content.
     */
    val notNowText: @Composable RowScope.() -> Unit = {
        Text("Not now")
    }

    val connectText: @Composable RowScope.() -> Unit = {
        Text("Connect")
    }
}
