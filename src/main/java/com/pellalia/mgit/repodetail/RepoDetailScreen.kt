/*
 * Shows one repo's detail page: the app bar with its name, a row with the current branch that
 * opens the branch chooser, any status message, and the sync toolbar at the bottom. State comes
 * from a RepoDetailViewModel keyed by repo id, through its counts, message and branch flows.
 * Toolbar actions either call the view model directly or open one of two dialogs held in local
 * state. One dialog prompts for a commit message. The other picks a remote and writes the chosen
 * name into the pull or push remote flow.
 */
package com.pellalia.mgit.repodetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.MutableStateFlow
import me.belvilio.sgit.R

/** The repo detail: its name, its branch (which opens the branch chooser) and the sync toolbar. */
@Composable
fun RepoDetailRoute(repoId: Int, onBack: () -> Unit, onBranchClick: () -> Unit) {
    // Keyed by repo id, so each repo gets its own view model rather than reusing one loaded for
    // another repo.
    val viewModel: RepoDetailViewModel = viewModel(key = "repo-$repoId")
    // Loads once per view model; later calls return at once.
    viewModel.load(repoId)
    val counts by viewModel.counts.collectAsState()
    val message by viewModel.message.collectAsState()
    val branch by viewModel.branch.collectAsState()
    var committing by remember { mutableStateOf(false) }
    // Holds the flow being chosen for, pull or push. One dialog serves both, and null hides it.
    var choosingRemote by remember { mutableStateOf<MutableStateFlow<String>?>(null) }
    // Remembered per view model, so the toolbar gets the same lambdas across recompositions.
    val actions = remember(viewModel) {
        RepoToolbarActions(
            pull = { force -> viewModel.pull(force) },
            push = { all, force -> viewModel.push(all, force) },
            choosePullRemote = { choosingRemote = viewModel.pullRemote },
            choosePushRemote = { choosingRemote = viewModel.pushRemote },
            commit = { committing = true },
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(viewModel.repo.diaplayName.orEmpty()) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.backIcon) },
            )
        },
        bottomBar = { RepoToolbar(actions, counts) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(
                Modifier.clickable(onClick = onBranchClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ComposableSingletonsRepoDetailScreen.branchIcon()
                Spacer(Modifier.width(8.dp))
                // Updates whenever the view model's branch flow emits.
                Text(branch)
            }
            // Nothing is drawn while message is null.
            message?.let { Text(it, Modifier.padding(16.dp)) }
        }
    }
    if (committing) {
        // The draft is remembered inside the if, so it is dropped when the dialog closes and
        // starts empty next time.
        var text by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { committing = false },
            title = { Text(stringResource(R.string.label_commit)) },
            text = { OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text("Commit message") }) },
            confirmButton = {
                TextButton(
                    onClick = { committing = false; viewModel.commit(text) },
                    enabled = text.isNotBlank(),
                    shapes = ButtonDefaults.shapes(),
                ) { Text(stringResource(R.string.label_commit)) }
            },
            dismissButton = { TextButton(onClick = { committing = false }, shapes = ButtonDefaults.shapes(), content = ComposableSingletons.cancelButtonText) },
        )
    }
    choosingRemote?.let { target ->
        val remotes = remember { viewModel.remotes() }
        AlertDialog(
            onDismissRequest = { choosingRemote = null },
            title = { Text(stringResource(R.string.menu_choose_remote)) },
            text = {
                Column {
                    // The current choice gets a check mark. A tap writes the name into the target
                    // flow and closes the dialog.
                    remotes.forEach { name ->
                        ListItem(
                            headlineContent = { Text(if (name == target.value) "$name ✓" else name) },
                            modifier = Modifier.clickable { target.value = name; choosingRemote = null },
                        )
                    }
                }
            },
            confirmButton = { TextButton(onClick = { choosingRemote = null }, shapes = ButtonDefaults.shapes(), content = ComposableSingletons.cancelButtonText) },
        )
    }
}
