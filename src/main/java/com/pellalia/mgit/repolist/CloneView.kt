/*
 * Shows the clone sheet and edits CloneViewModel's state directly, through local vars delegated to
 * its mutable states, so the activity's onCloneClick reads exactly what was typed. In local-repo
 * mode the URL field is hidden and the title and button text change. The main button only reports
 * the tap and leaves checking to its callback.
 */
package com.pellalia.mgit.repolist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellalia.mgit.clone.CloneViewModel
import me.belvilio.sgit.R

/** The clone sheet: a remote URL (not for a new local repo) and the local name. */
@Composable
fun CloneView(cloneViewModel: CloneViewModel, onCloneSuccess: () -> Unit, onCancelClick: () -> Unit) {
    var url by cloneViewModel.remoteUrl
    var name by cloneViewModel.localRepoName
    val initLocal by cloneViewModel.initLocal
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(if (initLocal) "New local repository" else "Clone repository", style = MaterialTheme.typography.titleLarge)
        if (!initLocal) {
            // The name follows the URL while it is empty or still equals the suggestion for the
            // previous URL, so a name the user typed is kept. The comparison uses the old url,
            // since url is set afterwards. For example, with url ".../ap" and name "ap", typing p
            // gives name "app"; a typed name "mine" stays.
            OutlinedTextField(
                value = url,
                onValueChange = {
                    if (name.isEmpty() || name == cloneViewModel.suggestedName(url)) name = cloneViewModel.suggestedName(it)
                    url = it
                },
                label = { Text("Remote URL") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text("Local name") },
            supportingText = { Text(cloneViewModel.cloneLocation.value) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancelClick, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.cancel)) }
            // onCloneSuccess is called on every tap; whether the sheet closes is up to the caller.
            Button(onClick = onCloneSuccess, shapes = ButtonDefaults.shapes()) { Text(if (initLocal) "Create" else "Clone") }
        }
    }
}
