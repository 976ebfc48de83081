/*
 * Shows the repository list screen and layers the clone sheet, import dialogs, per-repo option
 * dialogs, a What's New dialog and a storage notice on top of it. The host composable reads list
 * and notice state from RepoListViewModel and keeps dialog visibility in local Compose state. Each
 * dialog opens when its state slot is filled and closes when the slot is cleared. Pin, tag, rename
 * and delete actions are forwarded to Repo methods. Navigation goes through MainActivity, so the
 * passed activity must be one for those clicks to work.
 */
@file:JvmName("RepoListComposeIntegration")

package com.pellalia.mgit.repolist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellalia.mgit.MainActivity
import com.pellalia.mgit.auth.RepoCredentials
import com.pellalia.mgit.clone.CloneViewModel
import com.pellalia.mgit.importrepo.ImportRepoDialogs
import com.pellalia.mgit.importrepo.ImportRepoViewModel
import com.pellalia.mgit.models.AccountType
import com.pellalia.mgit.ui.theme.AppTheme
import com.pellalia.mgit.whatsnew.WhatsNewContent
import com.pellalia.mgit.whatsnew.WhatsNewDialog
import com.pellalia.mgit.whatsnew.WhatsNewEntry
import me.belvilio.android.activities.BelvilioFragmentActivity
import me.belvilio.android.utils.Profile
import me.belvilio.sgit.MGitApplication
import me.belvilio.sgit.R
import me.belvilio.sgit.database.models.Repo

/**
 * Hosts the repo list screen together with its clone sheet and dialogs, wiring the
 * activity and view models into Compose state and forwarding user actions back to them.
 */
@Composable
fun RepoListComposeContent(
    activity: BelvilioFragmentActivity,
    cloneViewModel: CloneViewModel,
    importRepoViewModel: ImportRepoViewModel,
    viewModel: RepoListViewModel,
    onCloneClick: () -> Boolean,
    onCancelCloneViewClick: () -> Unit,
) {
    // Everything below, including the bottom sheet and all dialogs, is composed inside AppTheme,
    // so they share its colours and typography.
    AppTheme {
        // collectAsState makes this composable recompose whenever the view model emits a new repo
        // list or notice flag.
        val repoList by viewModel.repoList.collectAsState()
        val showStorageMigrationNotice by viewModel.showStorageMigrationNotice.collectAsState()
        // Held with plain remember, unlike bannerDismissed below, which uses rememberSaveable.
        var showCloneView by remember { mutableStateOf(false) }
        val cloneSheetState = rememberModalBottomSheetState()
        // The cast assumes the application object is MGitApplication; accountManager is treated as
        // nullable, and a null manager makes every GitHub check below evaluate to false.
        val accountManager = (activity.application as MGitApplication).accountManager
        // The initializer runs once per composition lifetime, so the later LaunchedEffect is what
        // keeps this flag current after accounts change.
        var githubEnabled by remember {
            mutableStateOf(
                accountManager?.getAccounts()?.any { it.type == AccountType.GITHUB } ?: false,
            )
        }

        // Refresh GitHub-enabled when repos load
        LaunchedEffect(repoList) {
            // Keyed on repoList, so this runs on first composition and again each time a new list
            // instance is emitted, re-reading the accounts.
            githubEnabled = accountManager?.getAccounts()?.any { it.type == AccountType.GITHUB } ?: false
        }

        // --- Repo dialog state ---
        val repoForTags    = remember { mutableStateOf<Repo?>(null) }
        // Along with the slots around it, this holds the repo whose dialog is open; null means
        // closed. The options callbacks clear repoForOptions before filling another slot, so the
        // options dialog closes as the next one opens.
        val repoForRename  = remember { mutableStateOf<Repo?>(null) }
        val repoForDelete  = remember { mutableStateOf<Repo?>(null) }
        val repoForOptions = remember { mutableStateOf<Repo?>(null) }

        // Recomputed only when repoList changes; it feeds the tag editor's list of known tags.
        val allLabels = remember(repoList) {
            // filterIsInstance drops any non-String label entries. For example, repos labelled
            // [work, app] and [app] give [app, work]: flattened, de-duplicated, then sorted.
            repoList.flatMap { it.getLabels().filterIsInstance<String>() }.distinct().sorted()
        }

        val context = LocalContext.current

        // rememberSaveable keeps the dismissal across state restoration, and the Profile write in
        // onDismissBanner keeps it across launches.
        val bannerDismissed = rememberSaveable { mutableStateOf(Profile.getGitHubBannerDismissed(context)) }
        // Evaluated once, when this composable first enters composition, because remember has no
        // key.
        val pendingEntries = remember {
            val lastSeen = Profile.getLastSeenVersionCode(context)
            mutableStateOf<List<WhatsNewEntry>>(
                if (lastSeen < 0) {
                    // Nothing recorded yet: store the current version code without showing entries
                    Profile.setLastSeenVersionCode(context, 70)
                    // With no recorded value, the first launch writes 70 and shows nothing, so
                    // earlier entries never appear on a fresh install.
                    emptyList()
                } else if (lastSeen < 70) {
                    // The range is inclusive at both ends. For example, lastSeen 67 selects
                    // entries with versionCode 68, 69 and 70, while lastSeen 70 or higher falls to
                    // the empty branch.
                    WhatsNewContent.entries.filter { it.versionCode in (lastSeen + 1)..70 }
                } else {
                    emptyList()
                },
            )
        }
        // The screen itself is stateless here: it gets the current list and flags and reports
        // every action through these callbacks.
        RepoListScreen(
            repos = repoList,
            hasGithubAccount = githubEnabled,
            bannerDismissed = bannerDismissed.value,
            onDismissBanner = {
                bannerDismissed.value = true
                Profile.setGitHubBannerDismissed(context, true)
            },
            onRepoClick = { repo ->
                (activity as MainActivity).openRepoDetail(repo)
            },
            onRepoDeleteClick = { repo ->
                if (repo.getRepoStatus() == "") {
                    // When the status string is empty, a click opens the options dialog instead of
                    // deleting.
                    repoForOptions.value = repo
                } else {
                    // Otherwise the repo is deleted and its task cancelled at once, with no
                    // confirmation dialog.
                    repo.deleteRepo()
                    repo.cancelTask()
                }
            },
            onInitLocalClick = {
                cloneViewModel.initLocal.value = true
                cloneViewModel.refreshCloneLocation()
                showCloneView = true
            },
            onInitRemoteClick = {
                cloneViewModel.initLocal.value = false
                cloneViewModel.refreshCloneLocation()
                showCloneView = true
            },
            onStartClick = {
                importRepoViewModel.start()
            },
            onSettingsClick = {
                (activity as MainActivity).openUserSettings()
            },
            onAccountsClick = {
                (activity as MainActivity).openUserSettings("accounts")
            },
        )

        // --- Clone bottom sheet ---
        if (showCloneView) {
            // Both the swipe or outside-tap dismissal and the Cancel button reset the flag and
            // notify the caller, so the two paths leave the same state.
            ModalBottomSheet(
                onDismissRequest = {
                    showCloneView = false
                    onCancelCloneViewClick()
                },
                sheetState = cloneSheetState,
            ) {
                // onCloneClick reports whether the clone request was accepted; when it returns
                // false, the sheet stays open so the user can correct the input.
                CloneView(
                    cloneViewModel = cloneViewModel,
                    onCloneSuccess = {
                        if (onCloneClick()) showCloneView = false
                    },
                    onCancelClick = {
                        showCloneView = false
                        onCancelCloneViewClick()
                    },
                )
            }
        }

        // --- Import repo dialogs ---
        ImportRepoDialogs(
            viewModel = importRepoViewModel,
            onImportSuccess = { repo ->
                (activity as MainActivity).openRepoDetail(repo)
            },
        )

        // --- Repo options dialog ---
        repoForOptions.value?.let { repo ->
            RepoOptionsDialog(
                repoName = repo.getDiaplayName().orEmpty(),
                isPinned = repo.isPinned,
                onDismissRequest = { repoForOptions.value = null },
                onPinClick = {
                    repoForOptions.value = null
                    repo.togglePinned()
                },
                onTagsClick = {
                    repoForOptions.value = null
                    repoForTags.value = repo
                },
                onRenameClick = {
                    repoForOptions.value = null
                    repoForRename.value = repo
                },
                onDeleteClick = {
                    repoForOptions.value = null
                    repoForDelete.value = repo
                },
            )
        }

        // --- Tag editor dialog ---
        repoForTags.value?.let { repo ->
            TagEditorDialog(
                repo = repo,
                allTags = allLabels,
                onDismissRequest = { repoForTags.value = null },
                onConfirm = { selectedLabels ->
                    repoForTags.value = null
                    repo.setLabels(selectedLabels)
                },
            )
        }

        // --- Rename repo dialog ---
        repoForRename.value?.let { repo ->
            RenameRepoDialog(
                initialName = repo.getDiaplayName().orEmpty(),
                onDismissRequest = { repoForRename.value = null },
                onConfirm = { newName ->
                    repoForRename.value = null
                    if (!repo.renameRepo(newName)) {
                        // The rename dialog is already closed at this point, so a failed rename is
                        // reported only by this toast.
                        activity.showToastMessage(R.string.error_rename_repo_fail)
                    }
                },
            )
        }

        // --- Delete repo dialog ---
        repoForDelete.value?.let { repo ->
            DeleteRepoDialog(
                repoName = repo.getDiaplayName().orEmpty(),
                onDismissRequest = { repoForDelete.value = null },
                onConfirm = {
                    repoForDelete.value = null
                    RepoCredentials.forget(repo.getLocalPath())
                    repo.deleteRepo()
                    repo.cancelTask()
                },
            )
        }

        // --- What's New dialog ---
        if (pendingEntries.value.isNotEmpty()) {
            // Dismissing stores 70 as the last-seen code and empties the list. The condition then
            // turns false, and the same entries are not offered again on later launches.
            WhatsNewDialog(
                entries = pendingEntries.value,
                onDismiss = {
                    Profile.setLastSeenVersionCode(context, 70)
                    pendingEntries.value = emptyList()
                },
            )
        }

        // --- Storage migration notice ---
        if (showStorageMigrationNotice) {
            // Both the outside dismissal and the button call the view model. The dialog disappears
            // only after the view model emits false on showStorageMigrationNotice.
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { viewModel.dismissStorageMigrationNotice() },
                title = { Text(stringResource(R.string.new_storage_migration_title)) },
                text = { Text(stringResource(R.string.new_storage_migration_message)) },
                confirmButton = {
                    TextButton(
                        onClick = { viewModel.dismissStorageMigrationNotice() },
                        shapes = ButtonDefaults.shapes(),
                    ) {
                        Text(stringResource(R.string.new_storage_migration_action))
                    }
                },
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Dialogs
// ---------------------------------------------------------------------------

@Composable
private fun RepoOptionsDialog(
    repoName: String,
    isPinned: Boolean,
    onDismissRequest: () -> Unit,
    onPinClick: () -> Unit,
    onTagsClick: () -> Unit,
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // The options list has a single Close button; each row runs its callback directly, and the
    // caller is responsible for clearing repoForOptions.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(repoName) },
        confirmButton = {
            TextButton(onClick = onDismissRequest, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.close))
            }
        },
        text = {
            val colors = ListItemDefaults.colors(containerColor = Color.Transparent)
            Column(modifier = Modifier) {
                // The label follows the pin state passed in at composition, so the same row acts
                // as pin or unpin.
                ListItem(
                    headlineContent = { Text(if (isPinned) "Unpin" else "Pin") },
                    modifier = Modifier.clickable(onClick = onPinClick),
                    leadingContent = { Icon(Icons.Default.Star, contentDescription = null) },
                    colors = colors,
                )
                ListItem(
                    headlineContent = { Text(stringResource(R.string.tags)) },
                    modifier = Modifier.clickable(onClick = onTagsClick),
                    leadingContent = { Icon(Icons.Default.Create, contentDescription = null) },
                    colors = colors,
                )
                ListItem(
                    headlineContent = { Text(stringResource(R.string.rename)) },
                    modifier = Modifier.clickable(onClick = onRenameClick),
                    leadingContent = { Icon(Icons.Default.Edit, contentDescription = null) },
                    colors = colors,
                )
                ListItem(
                    headlineContent = { Text(stringResource(R.string.delete)) },
                    modifier = Modifier.clickable(onClick = onDeleteClick),
                    leadingContent = { Icon(Icons.Default.Delete, contentDescription = null) },
                    colors = colors,
                )
            }
        },
    )
}

/**
 * Edits a local copy of the repo's labels; only Save passes that set to onConfirm, while Cancel or
 * an outside dismissal discards it.
 */
@Composable
private fun TagEditorDialog(
    repo: Repo,
    allTags: List<String>,
    onDismissRequest: () -> Unit,
    onConfirm: (Set<String>) -> Unit,
) {
    // The copy is made once, when the dialog enters composition. Because the caller removes the
    // dialog when it clears repoForTags, reopening it starts again from the repo's stored labels.
    val selectedLabels = remember { mutableStateOf<Set<String>>(HashSet(repo.getLabels())) }
    // Holds the text of the new-tag field, separate from the selection set.
    val newTagInput = rememberTextFieldState()

    // The title, buttons and checkbox list below all read selectedLabels, so any toggle recomposes
    // the whole dialog content.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.tags)) },
        confirmButton = {
            TextButton(onClick = { onConfirm(selectedLabels.value) }, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.cancel))
            }
        },
        text = {
            val displayLabels = remember(allTags, selectedLabels.value) {
                (allTags + selectedLabels.value.toList()).distinct().sorted()
            }
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                // The rows list the known tags plus the current selection, de-duplicated and
                // sorted. A tag added through the field therefore shows up as a checked row even
                // though no repo has it yet.
                displayLabels.forEach { label ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            // Set plus and minus build a new set, so assigning it to the state
                            // triggers recomposition; mutating the set in place would not.
                            selectedLabels.value = if (selectedLabels.value.contains(label)) {
                                selectedLabels.value - label
                            } else {
                                selectedLabels.value + label
                            }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox applies the same toggle as the row click, but driven by the
                        // new checked value instead of the current membership.
                        Checkbox(
                            checked = selectedLabels.value.contains(label),
                            onCheckedChange = { checked ->
                                selectedLabels.value = if (checked) {
                                    selectedLabels.value + label
                                } else {
                                    selectedLabels.value - label
                                }
                            },
                        )
                        Text(text = label, style = MaterialTheme.typography.bodyLarge)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedTextField(
                        state = newTagInput,
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("New tag") },
                        lineLimits = TextFieldLineLimits.SingleLine,
                    )
                    // The input is trimmed and lowercased before it is added. For example, "  Work
                    // " becomes "work" and merges with an existing "work" tag, because the
                    // selection is a set.
                    IconButton(
                        onClick = {
                            val tag = newTagInput.text.toString().trim().lowercase()
                            if (tag.isNotEmpty()) {
                                // The isNotEmpty check catches input that becomes empty only after
                                // trimming, which the isNotBlank enabled flag already mostly
                                // prevents.
                                selectedLabels.value = selectedLabels.value + tag
                                // Clearing the field after a successful add also disables the
                                // button again until new text is typed.
                                newTagInput.clearText()
                            }
                        },
                        enabled = newTagInput.text.isNotBlank(),
                    ) {
                        Text(stringResource(R.string.add))
                    }
                }
            }
        },
    )
}

/**
 * Passes the field text to onConfirm as typed, without trimming. The confirm button is disabled
 * while the text is blank.
 */
@Composable
private fun RenameRepoDialog(
    initialName: String,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // initialName seeds the field only when the dialog enters composition; later changes to the
    // argument do not reset the text.
    val nameInput = rememberTextFieldState(initialName)
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.rename_repo)) },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(nameInput.text.toString()) },
                shapes = ButtonDefaults.shapes(),
                enabled = nameInput.text.isNotBlank(),
            ) {
                Text(stringResource(R.string.rename))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.cancel))
            }
        },
        text = {
            OutlinedTextField(
                state = nameInput,
                label = { Text("Name") },
                lineLimits = TextFieldLineLimits.SingleLine,
            )
        },
    )
}

/**
 * Only asks for confirmation. The deletion itself happens in the caller's onConfirm, which forgets
 * the repo's stored credentials, deletes the repo and then cancels its task.
 */
@Composable
private fun DeleteRepoDialog(
    repoName: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The body text is a literal string, not a resource.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.delete_repo)) },
        confirmButton = {
            TextButton(onClick = onConfirm, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.cancel))
            }
        },
        text = { Text("This repository will be deleted.") },
    )
}
