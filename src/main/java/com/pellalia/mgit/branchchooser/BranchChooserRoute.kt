/*
 * Shows the branch chooser for one repo, wires its taps to BranchChooserViewModel, and hosts the
 * rename dialog. The view model is keyed by repo id, so each repo gets its own instance, and load
 * runs again only when repoId changes. Errors recorded by the view model appear as a long toast. A
 * branch tap checks out and leaves the screen only when no error was recorded.
 */
package com.pellalia.mgit.branchchooser

import android.widget.Toast
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import me.belvilio.sgit.database.models.Repo
import me.belvilio.sgit.dialogs.renameBranchCancelButtonLambda
import me.belvilio.sgit.dialogs.renameBranchHintLambda
import me.belvilio.sgit.dialogs.renameBranchRenameButtonLambda
import me.belvilio.sgit.dialogs.renameBranchTitleLambda
import org.eclipse.jgit.lib.Repository

/** The branch chooser of one repo with its rename dialog; a tap checks out and goes back. */
@Composable
fun BranchChooserRoute(repoId: Int, onBack: () -> Unit) {
    val viewModel: BranchChooserViewModel = viewModel(key = "branches-$repoId")
    // Keyed on repoId, so recomposition does not reload the list.
    LaunchedEffect(repoId) { viewModel.load(Repo.getRepoById(repoId)) }
    val error by viewModel.error.observeAsState()
    val context = LocalContext.current
    // Keyed on the error text, so the same message twice in a row shows one toast, and a null
    // error shows nothing.
    LaunchedEffect(error) { error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() } }
    var renaming by remember { mutableStateOf<String?>(null) }
    // checkout finishes within the call, so error already holds its outcome when onBranchClick
    // reads it straight afterwards.
    BranchChooserScreen(
        viewModel = viewModel,
        onBackClick = onBack,
        onBranchClick = { name ->
            viewModel.checkout(name)
            if (viewModel.error.value == null) onBack()
        },
        onRenameClick = { renaming = it },
        onDeleteClick = { viewModel.delete(it) },
    )
    // renaming holds the full ref name being renamed, and null hides the dialog. The field starts
    // with the short name, so refs/heads/main starts as main.
    renaming?.let { name ->
        val newName = rememberTextFieldState(Repository.shortenRefName(name))
        // Confirm closes the dialog before renaming and sends the trimmed text. A blank field
        // disables it.
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = renameBranchTitleLambda,
            text = { OutlinedTextField(state = newName, label = renameBranchHintLambda) },
            confirmButton = {
                TextButton(
                    onClick = { renaming = null; viewModel.rename(name, newName.text.toString().trim()) },
                    enabled = newName.text.isNotBlank(),
                    shapes = ButtonDefaults.shapes(),
                    content = renameBranchRenameButtonLambda,
                )
            },
            dismissButton = { TextButton(onClick = { renaming = null }, shapes = ButtonDefaults.shapes(), content = renameBranchCancelButtonLambda) },
        )
    }
}
