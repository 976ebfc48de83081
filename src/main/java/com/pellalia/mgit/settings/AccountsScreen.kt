/*
 * Lists the stored accounts and lets the user remove one after confirming or add one by hand,
 * reading and writing through AccountManager. The screen keeps its own copy of the list in state
 * and reloads it from the manager after every change, so it shows what was saved. Removal goes
 * through accountToDelete, which is shared with the row content and opens the confirmation dialog
 * when set. Adding opens AddAccountDialog, which checks its fields and builds a new Account with a
 * random id. The GitHub button only shows a toast.
 */
package com.pellalia.mgit.settings

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellalia.mgit.auth.AccountManager
import com.pellalia.mgit.models.Account
import com.pellalia.mgit.models.AccountType
import java.util.UUID
import com.pellalia.mgit.settings.ComposableSingletonsAccountsScreen as Pieces

/** One stored account with its remove control. */
@Composable
fun AccountItem(account: Account, onDelete: () -> Unit) {
    // The supporting line joins the username and the lowercased type, and adds the instance URL
    // only when it is set. For example, username dev, type GITLAB and an empty URL give "dev ·
    // gitlab".
    ListItem(
        headlineContent = { Text(account.label) },
        supportingContent = { Text("${account.username} · ${account.type.name.lowercase()}${if (account.instanceUrl.isEmpty()) "" else " · " + account.instanceUrl}") },
        leadingContent = Pieces.AccountCircleIcon,
        trailingContent = { IconButton(onClick = onDelete, content = Pieces.RemoveAccountIcon) },
    )
}

/** The managed accounts: listed, added by hand, removed after a confirmation. */
@Composable
fun AccountsScreen(accountManager: AccountManager, onBack: () -> Unit) {
    // Read once on first composition. Later changes must assign accounts again, as the add and
    // remove handlers do.
    var accounts by remember { mutableStateOf(accountManager.getAccounts()) }
    // Kept as a MutableState object rather than a delegated var, so it can be passed whole to
    // AccountsScreenItemContent. A non-null value opens the confirmation dialog below.
    val accountToDelete = remember { mutableStateOf<Account?>(null) }
    var adding by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = Pieces.ManagedAccountsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = Pieces.BackIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Built from the current list and the shared deletion state, then called for each
            // index with the lazy item scope as receiver.
            val item = AccountsScreenItemContent(accounts, accountToDelete)
            // weight(1f) takes the height left over by the button column, which keeps the buttons
            // at the bottom.
            LazyColumn(Modifier.weight(1f)) {
                items(accounts.size) { index -> item(this, index) }
            }
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Signing in through the browser needs the GitHub service, which this build does not have.
                Button(
                    onClick = { Toast.makeText(context, "GitHub sign-in is not available here", Toast.LENGTH_LONG).show() },
                    modifier = Modifier.fillMaxWidth(),
                    shapes = ButtonDefaults.shapes(),
                    content = Pieces.ConnectWithGitHubButtonContent,
                )
                // Only sets adding; the dialog itself is composed after the Scaffold.
                OutlinedButton(onClick = { adding = true }, modifier = Modifier.fillMaxWidth(), shapes = ButtonDefaults.shapes(), content = Pieces.AddManuallyButtonContent)
            }
        }
    }
    // Confirming removes the account by id, reloads the list, then clears the pending account,
    // which closes the dialog. Dismissing only clears it.
    accountToDelete.value?.let { account ->
        AlertDialog(
            onDismissRequest = { accountToDelete.value = null },
            icon = Pieces.DeleteIcon,
            title = Pieces.RemoveAccountText,
            text = { Text(account.label) },
            confirmButton = {
                TextButton(onClick = {
                    accountManager.removeAccount(account.id)
                    accounts = accountManager.getAccounts()
                    accountToDelete.value = null
                }, shapes = ButtonDefaults.shapes(), content = Pieces.RemoveButtonLabel)
            },
            dismissButton = { TextButton(onClick = { accountToDelete.value = null }, shapes = ButtonDefaults.shapes(), content = Pieces.CancelButtonLabel) },
        )
    }
    // The dialog closes only after a successful add. When checking fails, onAdd is never called
    // and the dialog stays open with its errors shown.
    if (adding) {
        AddAccountDialog(
            onDismiss = { adding = false },
            onAdd = {
                accountManager.addAccount(it)
                accounts = accountManager.getAccounts()
                adding = false
            },
        )
    }
}

/** The add-account form; the instance URL is required for the self-hosted types. */
@Composable
private fun AddAccountDialog(onDismiss: () -> Unit, onAdd: (Account) -> Unit) {
    // Each field keeps its own text state, remembered only while the dialog is composed, so
    // closing and reopening starts blank.
    val label = rememberTextFieldState()
    val username = rememberTextFieldState()
    val token = rememberTextFieldState()
    val instanceUrl = rememberTextFieldState()
    var type by remember { mutableStateOf(AccountType.GITHUB) }
    var typeMenu by remember { mutableStateOf(false) }
    // tried stays false until the first confirm, so empty fields show no error before the user has
    // tried to add.
    var tried by remember { mutableStateOf(false) }
    // Recomputed on each composition from type, so switching to FORGEJO or OTHER makes the URL
    // required at once. For example, with type OTHER and a blank URL, the required list on confirm
    // has four entries, one of them blank, so nothing is added and the URL field is marked in
    // error.
    val needsUrl = type == AccountType.FORGEJO || type == AccountType.OTHER
    // Reads tried, so it is false before the first confirm. Blank means empty or whitespace only.
    fun missing(text: CharSequence) = tried && text.isBlank()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = Pieces.AddAccountButtonText,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Label, username and token are always required and show their own message once
                // missing.
                OutlinedTextField(state = label, label = Pieces.AccountLabelLabel, isError = missing(label.text),
                    supportingText = if (missing(label.text)) Pieces.AccountLabelRequired else null)
                OutlinedTextField(state = username, label = Pieces.UsernameLabel, isError = missing(username.text),
                    supportingText = if (missing(username.text)) Pieces.UsernameRequired else null)
                OutlinedTextField(state = token, label = Pieces.TokenLabel, isError = missing(token.text),
                    supportingText = if (missing(token.text)) Pieces.TokenRequired else null)
                // The URL field always shows and its value is always saved, but it is marked in
                // error only for types that need it.
                OutlinedTextField(state = instanceUrl, label = Pieces.InstanceUrlLabel, isError = needsUrl && missing(instanceUrl.text),
                    supportingText = if (needsUrl) Pieces.InstanceUrlSupportingText else null)
                // The Box anchors the type menu to the row that opens it.
                Box {
                    ListItem(
                        headlineContent = { Text(type.name.lowercase()) },
                        overlineContent = Pieces.AccountTypeLabel,
                        trailingContent = { IconButton(onClick = { typeMenu = true }, content = Pieces.ArrowDropDownIcon) },
                    )
                    DropdownMenu(expanded = typeMenu, onDismissRequest = { typeMenu = false }) {
                        // One item per AccountType in declaration order. Choosing one sets type
                        // and closes the menu.
                        AccountType.entries.forEach {
                            DropdownMenuItem(text = { Text(it.name.lowercase()) }, onClick = { type = it; typeMenu = false })
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                tried = true
                val required = listOf(label.text, username.text, token.text) + if (needsUrl) listOf(instanceUrl.text) else emptyList()
                if (required.none { it.isBlank() }) {
                    // Label, username and URL are trimmed, but the token is stored exactly as
                    // typed. The id is a fresh random UUID, so two accounts with the same details
                    // stay distinct for removeAccount.
                    onAdd(
                        Account(
                            UUID.randomUUID().toString(), label.text.toString().trim(), username.text.toString().trim(),
                            token.text.toString(), instanceUrl.text.toString().trim(), type,
                        ),
                    )
                }
            }, shapes = ButtonDefaults.shapes(), content = Pieces.AddButtonLabel)
        },
        dismissButton = { TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes(), content = Pieces.CancelTextButtonLabel) },
    )
}
