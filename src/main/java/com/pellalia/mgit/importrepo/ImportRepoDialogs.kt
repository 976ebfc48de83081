/*
 * Shows the repo import flow as a series of dialogs chosen from the view model's state flow, so
 * the dialogs hold no import progress of their own. Two system document pickers, one for a folder
 * tree and one for a single archive, hand the chosen URI back to the view model with a flag that
 * says which kind it was. Buttons call back into the view model (dismiss, onNameChanged,
 * startImport, cancelImport), and each new state it emits recomposes this function into the next
 * dialog. A cancelled import is reported once with a toast instead of an error dialog.
 */
package com.pellalia.mgit.importrepo

import android.os.Build
import android.text.format.Formatter
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.pellalia.mgit.ui.components.onUserTextChange
import com.pellalia.mgit.ui.components.rememberTextFieldStateFor
import me.belvilio.sgit.R
import me.belvilio.sgit.database.models.Repo

/**
 * The whole flow's dialogs, driven by [ImportRepoViewModel.state]: the risk intro, the folder-name
 * dialog, the blocking progress dialog, the result, and failures. Mount once, pass how to open a
 * finished repo.
 */
@Composable
fun ImportRepoDialogs(
    viewModel: ImportRepoViewModel,
    onImportSuccess: (Repo) -> Unit,
) {
    // collectAsState recomposes this function on every new state, and the when below then picks
    // exactly one dialog, or none.
    val state by viewModel.state.collectAsState()
    // Kept here because the toast in the cancelled branch runs inside a coroutine, where the
    // composition local cannot be read.
    val context = LocalContext.current

    // The picker returns a null URI when the user backs out, and that null is passed through
    // unchanged, so the view model has to handle it.
    val pickFolder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        viewModel.onSourcePicked(uri, isZip = false)
    }
    // The MIME list includes the generic binary type, so archives that a storage provider does not
    // label as zip can still be selected.
    val pickZip = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        viewModel.onSourcePicked(uri, isZip = true)
    }

    // State is read through a delegated property, which cannot be smart cast, so it is copied into
    // s before the is-checks can reach fields like s.repo or s.problem.
    when (val s = state) {
        // Hidden renders nothing; the function stays mounted so the launchers above stay
        // registered.
        ImportRepoViewModel.State.Hidden -> Unit
        ImportRepoViewModel.State.Intro -> IntroDialog(
            onChooseFolder = { pickFolder.launch(null) },
            onChooseZip = {
                pickZip.launch(
                    arrayOf("application/zip", "application/x-zip-compressed", "application/x-zip", "application/octet-stream"),
                )
            },
            onDismiss = viewModel::dismiss,
        )
        is ImportRepoViewModel.State.Naming -> NameDialog(s, viewModel)
        is ImportRepoViewModel.State.Importing -> ProgressDialog(s, onCancel = viewModel::cancelImport)
        is ImportRepoViewModel.State.Done -> DoneDialog(
            s,
            onOpen = {
                viewModel.dismiss()
                onImportSuccess(s.repo)
            },
            onDismiss = viewModel::dismiss,
        )
        is ImportRepoViewModel.State.Failed -> if (s.problem == RepoImporter.Problem.CANCELLED) {
            // A cancelled import only shows a toast, no error dialog.
            LaunchedEffect(s) {
                // LaunchedEffect is keyed on s, so the toast appears once for this Failed value
                // instead of on every recomposition.
                Toast.makeText(context, R.string.toast_import_cancelled, Toast.LENGTH_LONG).show()
                // Moving the state on right after the toast keeps a cancelled import from sitting
                // in Failed with nothing on screen.
                viewModel.dismiss()
            }
        } else {
            // Every other problem waits in a dialog until the user dismisses it.
            FailedDialog(s, onDismiss = viewModel::dismiss)
        }
    }
}

/**
 * Explains the import before any picker opens; both choice buttons only launch a picker, and the
 * state changes only when the view model reacts to the picked URI.
 */
@Composable
private fun IntroDialog(
    onChooseFolder: () -> Unit,
    onChooseZip: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The private-storage risk is listed only on API 30 (R) and above, so API 29 shows three
    // bullets and API 30 shows four, in the order they are added.
    val risks = buildList {
        add(R.string.dialog_import_repo_risk_copy)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) add(R.string.dialog_import_repo_risk_private)
        add(R.string.dialog_import_repo_risk_modes)
        add(R.string.dialog_import_repo_risk_credentials)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_import_repo_title)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The dialog body scrolls because the intro plus up to four bullets can exceed the
                // dialog height on small screens.
                Text(stringResource(R.string.dialog_import_repo_intro))
                Spacer(modifier = Modifier.height(12.dp))
                risks.forEach { risk ->
                    Bullet(stringResource(risk))
                }
            }
        },
        confirmButton = {
            Row {
                // Both choices share the confirm slot in one row, with the archive option placed
                // first.
                TextButton(onClick = onChooseZip) { Text(stringResource(R.string.dialog_import_repo_choose_zip)) }
                TextButton(onClick = onChooseFolder) {
                    Text(stringResource(R.string.dialog_import_repo_choose_folder))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.cancel)) }
        },
    )
}

@Composable
private fun Bullet(text: String) {
    // The bullet glyph and the text are separate children with a fixed 8dp gap, so long risk text
    // wraps beside the glyph rather than under it.
    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Text("•", style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun NameDialog(naming: ImportRepoViewModel.State.Naming, viewModel: ImportRepoViewModel) {
    // Edits reach the view model only through the input transformation below, while the error
    // flag, the supporting text and the destination all come from the Naming state, so what is
    // shown follows whatever the view model returns for the typed name.
    val nameState = rememberTextFieldStateFor(naming.name)
    // Confirm stays disabled while naming.error is set, so startImport is only reachable with a
    // name that has no error.
    AlertDialog(
        onDismissRequest = viewModel::dismiss,
        title = { Text(stringResource(R.string.dialog_import_name_title)) },
        text = {
            OutlinedTextField(
                state = nameState,
                inputTransformation = onUserTextChange { viewModel.onNameChanged(it) },
                lineLimits = TextFieldLineLimits.SingleLine,
                isError = naming.error != null,
                label = { Text(stringResource(R.string.dialog_import_name_hint)) },
                // Shows the error, or else the path the repo will be copied to.
                supportingText = {
                    Text(naming.error ?: stringResource(R.string.dialog_import_name_destination, viewModel.destinationFor(naming.name).absolutePath))
                },
            )
        },
        confirmButton = {
            TextButton(
                onClick = viewModel::startImport,
                shapes = ButtonDefaults.shapes(),
                enabled = naming.error == null,
            ) { Text(stringResource(R.string.confirm_import)) }
        },
        dismissButton = {
            TextButton(onClick = viewModel::dismiss, shapes = ButtonDefaults.shapes()) {
                Text(stringResource(R.string.cancel))
            }
        },
    )
}

/** Progress cannot be dismissed by back or by tapping outside; only the cancel button stops it. */
@Composable
private fun ProgressDialog(importing: ImportRepoViewModel.State.Importing, onCancel: () -> Unit) {
    // Needed by Formatter, which formats byte counts according to the device locale.
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { /* not dismissible while copying */ },
        title = { Text(stringResource(R.string.dialog_importing_title, importing.name)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // A total of zero or less means the size is unknown; the check also keeps the
                // ratio below from dividing by zero.
                if (importing.total > 0L) {
                    // The ratio is clamped because done can pass total, for example done 5 MB of
                    // total 4 MB gives 1.25, drawn as a full bar.
                    LinearWavyProgressIndicator(
                        progress = { (importing.done.toFloat() / importing.total.toFloat()).coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Reads as done out of total in short units, such as 1.2 MB of 4.0 MB.
                    Text(
                        stringResource(
                            R.string.importing_progress,
                            Formatter.formatShortFileSize(context, importing.done),
                            Formatter.formatShortFileSize(context, importing.total),
                        ),
                    )
                } else {
                    // Total size unknown: indeterminate bar.
                    LinearWavyProgressIndicator(modifier = Modifier.fillMaxWidth())
                    // Without a total, only the bytes copied so far are shown.
                    Text(stringResource(R.string.importing_progress_unknown, Formatter.formatShortFileSize(context, importing.done)))
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onCancel, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.dialog_import_cancel)) }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

@Composable
private fun DoneDialog(done: ImportRepoViewModel.State.Done, onOpen: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Closing the dialog and pressing Open both call dismiss, but only Open also hands the repo to
    // onImportSuccess through the caller's lambda.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_import_done_title)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The message names only the last path segment of the destination folder, together
                // with the number of bytes copied.
                Text(
                    stringResource(
                        R.string.dialog_import_done_message,
                        done.result.dir.name,
                        Formatter.formatShortFileSize(context, done.result.bytes),
                    ),
                )
                // This note is added only when the result reports that file-mode or symlink
                // handling was turned off for the copy.
                if (done.result.turnedOffFileModeOrSymlinks) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(stringResource(R.string.dialog_import_done_modes))
                }
                // Only whether anything was skipped is shown, not the count, so skipping 3 entries
                // gives the same note as skipping 1.
                if (done.result.skippedOutsideRepo > 0) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(stringResource(R.string.dialog_import_done_skipped))
                }
            }
        },
        confirmButton = { TextButton(onClick = onOpen, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.btn_open)) } },
        dismissButton = { TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.btn_close)) } },
    )
}

@Composable
private fun FailedDialog(failed: ImportRepoViewModel.State.Failed, onDismiss: () -> Unit) {
    // This when is used as an expression and has no else branch, so every new Problem value must
    // be given a message here or the code will not compile.
    val message = when (failed.problem) {
        RepoImporter.Problem.NOT_A_REPO -> stringResource(R.string.error_import_not_a_repo)
        RepoImporter.Problem.PICKED_GIT_DIR -> stringResource(R.string.error_import_picked_git_dir)
        RepoImporter.Problem.BARE_REPO -> stringResource(R.string.error_import_bare)
        RepoImporter.Problem.GIT_FILE -> stringResource(R.string.error_import_git_file)
        RepoImporter.Problem.ZIP_NO_REPO -> stringResource(R.string.error_import_zip_no_repo)
        RepoImporter.Problem.ZIP_MULTIPLE_REPOS -> stringResource(R.string.error_import_zip_multiple)
        RepoImporter.Problem.ZIP_INVALID -> stringResource(R.string.error_import_zip_invalid)
        RepoImporter.Problem.NO_SPACE -> stringResource(R.string.error_import_no_space)
        // CANCELLED is shown as a toast by the caller and never reaches here.
        RepoImporter.Problem.READ_FAILED, RepoImporter.Problem.CANCELLED ->
            stringResource(R.string.error_import_read_failed, failed.detail.orEmpty())
    }
    // Every failure message is followed by a blank line and a fixed note, and the only button
    // dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_import_title)) },
        text = { Text(message + "\n\n" + stringResource(R.string.dialog_import_failed_nothing)) },
        confirmButton = { TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.btn_ok)) } },
    )
}
