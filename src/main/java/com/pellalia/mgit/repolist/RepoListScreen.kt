/*
 * Draws the home page from plain values and callbacks, holding only the add menu's open state
 * itself. The app bar leads to accounts and settings. The floating button opens a menu for clone,
 * new local repo and import. A card invites connecting a GitHub account until one exists or the
 * card is dismissed. Repos are listed pinned first; each row opens its repo, and its trailing
 * button calls onRepoDeleteClick.
 */
package com.pellalia.mgit.repolist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.belvilio.sgit.R
import me.belvilio.sgit.database.models.Repo

/** The home screen: the stored repos, pinned first, and a control for every action. */
@Composable
fun RepoListScreen(
    repos: List<Repo>,
    hasGithubAccount: Boolean,
    bannerDismissed: Boolean,
    onDismissBanner: () -> Unit,
    onRepoClick: (Repo) -> Unit,
    onRepoDeleteClick: (Repo) -> Unit,
    onInitLocalClick: () -> Unit,
    onInitRemoteClick: () -> Unit,
    onStartClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onAccountsClick: () -> Unit,
) {
    // Kept locally, so the menu closes itself after each choice without the caller tracking it.
    var addMenu by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = onAccountsClick) { Icon(Icons.Default.AccountCircle, contentDescription = "Accounts") }
                    IconButton(onClick = onSettingsClick, content = ComposableSingletonsRepoListScreenKt.settingsIcon)
                },
            )
        },
        floatingActionButton = {
            Box {
                // The menu shares the Box with the button, so it is anchored to it.
                FloatingActionButton(onClick = { addMenu = true }, content = ComposableSingletonsRepoListScreenKt.addRepositoryIcon)
                DropdownMenu(expanded = addMenu, onDismissRequest = { addMenu = false }) {
                    // Each item closes the menu before calling out, so the menu is shut whatever
                    // the callback does next.
                    DropdownMenuItem(text = { Text("Clone") }, onClick = { addMenu = false; onInitRemoteClick() })
                    DropdownMenuItem(text = { Text("New local repository") }, onClick = { addMenu = false; onInitLocalClick() })
                    DropdownMenuItem(text = { Text(stringResource(R.string.dialog_import_repo_title)) }, onClick = { addMenu = false; onStartClick() })
                }
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Both flags come from the caller. The card shows only while there is no GitHub
            // account and the card has not been dismissed.
            if (!hasGithubAccount && !bannerDismissed) {
                Card(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("Connect a GitHub account to clone and push your repositories.", Modifier.padding(16.dp))
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // The first button calls onDismissBanner; the second opens accounts, like
                        // the app-bar icon.
                        TextButton(onClick = onDismissBanner, shapes = ButtonDefaults.shapes(), content = ComposableSingletonsRepoListScreenKt.notNowText)
                        TextButton(onClick = onAccountsClick, shapes = ButtonDefaults.shapes(), content = ComposableSingletonsRepoListScreenKt.connectText)
                    }
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // sortedByDescending on a Boolean puts true first and is stable, so pinned repos
                // lead and each group keeps the caller's order. For example, [A, B pinned, C]
                // shows B, A, C. Keying by id keeps each row's state when the list changes.
                items(repos.sortedByDescending { it.isPinned }, key = { it.id }) { repo ->
                    ListItem(
                        headlineContent = { Text(repo.diaplayName.orEmpty()) },
                        supportingContent = if (repo.labels.isEmpty()) null else {
                            { Text(repo.labels.joinToString(", "), style = MaterialTheme.typography.bodySmall) }
                        },
                        leadingContent = if (repo.isPinned) ComposableSingletons.menuPinIcon else null,
                        trailingContent = {
                            IconButton(onClick = { onRepoDeleteClick(repo) }) {
                                // The options button calls onRepoDeleteClick directly; any menu or
                                // confirmation is up to the caller.
                                Icon(Icons.Default.MoreVert, contentDescription = "Options for ${repo.diaplayName}")
                            }
                        },
                        modifier = Modifier.clickable { onRepoClick(repo) },
                    )
                }
            }
        }
    }
}
