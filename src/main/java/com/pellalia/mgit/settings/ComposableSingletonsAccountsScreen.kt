/*
 * Holds each fixed piece of the accounts screen's content (titles, icons, button and field labels,
 * hints) as a composable lambda stored once in an object field, so every caller passes the same
 * lambda instance instead of building a new one on each recomposition. The receiver type of each
 * field decides which slot it fits: RowScope lambdas match button content, TextFieldLabelScope
 * lambdas match text field labels, and receiverless ones match icon, title or supporting-text
 * slots. Nearly every string is a literal; only the two cancel labels read a string resource, so
 * only they follow the app's localized resources.
 */
package com.pellalia.mgit.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import me.belvilio.sgit.R

/**
 * Singleton composable lambdas used in [AccountsScreen] and its sub-composables.
 */
internal object ComposableSingletonsAccountsScreen {

    /**
     * Bold weight is set here, so any caller using this title gets it without extra styling.
     */
    val ManagedAccountsTitle: @Composable () -> Unit =
        { Text("Managed Accounts", fontWeight = FontWeight.Bold) }

    val BackIcon: @Composable () -> Unit =
        { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }

    val AddIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Add, contentDescription = null) }

    val AddAccountText: @Composable () -> Unit =
        { Text("Add account") }

    val ConnectWithGitHubText: @Composable () -> Unit =
        { Text("Connect with GitHub") }

    val AuthenticateViaBrowserOAuthText: @Composable () -> Unit =
        { Text("Authenticate via browser OAuth") }

    /**
     * Tint is read from MaterialTheme when the lambda is composed, so it follows the current
     * theme's primary color.
     */
    val AccountCircleIcon: @Composable () -> Unit =
        { Icon(Icons.Default.AccountCircle, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }

    /**
     * Null description marks this icon as decorative; compare RemoveAccountIcon, which is
     * announced to accessibility services.
     */
    val DeleteIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error) }

    val RemoveAccountText: @Composable () -> Unit =
        { Text("Remove Account") }

    /**
     * The RowScope receiver lets this be passed directly as a Material button's content block.
     */
    val RemoveButtonLabel: @Composable RowScope.() -> Unit =
        { Text("Remove") }

    /**
     * Resolved through stringResource at composition, unlike the literal labels around it;
     * CancelTextButtonLabel does the same.
     */
    val CancelButtonLabel: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.label_cancel)) }

    val DismissButtonLabel: @Composable RowScope.() -> Unit =
        { Text("Dismiss") }

    /**
     * Icon, an 8dp gap and text are placed side by side by the row of the button that receives
     * this lambda.
     */
    val ConnectWithGitHubButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AccountCircle, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Connect with GitHub")
    }

    val AddManuallyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Add manually (PAT / Password)")
    }

    /**
     * No tint is given, so the icon takes the surrounding content color rather than the primary
     * color used by AccountCircleIcon.
     */
    val PlainAccountCircleIcon: @Composable () -> Unit =
        { Icon(Icons.Default.AccountCircle, contentDescription = null) }

    val RemoveAccountIcon: @Composable () -> Unit =
        { Icon(Icons.Default.Delete, contentDescription = "Remove account", tint = MaterialTheme.colorScheme.error) }

    val AddAccountButtonText: @Composable () -> Unit =
        { Text("Add Account") }

    /**
     * The TextFieldLabelScope receiver is what a text field's label slot expects, so receiverless
     * text lambdas would not fit there.
     */
    val AccountLabelLabel: @Composable TextFieldLabelScope.() -> Unit =
        { Text("Account label (e.g. Work GitHub)") }

    /**
     * UsernameRequired and TokenRequired show the same text but are separate instances.
     */
    val AccountLabelRequired: @Composable () -> Unit =
        { Text("Required") }

    val UsernameLabel: @Composable TextFieldLabelScope.() -> Unit =
        { Text("Username") }

    val UsernameRequired: @Composable () -> Unit =
        { Text("Required") }

    val TokenLabel: @Composable TextFieldLabelScope.() -> Unit =
        { Text("Personal Access Token / Password") }

    val TokenRequired: @Composable () -> Unit =
        { Text("Required") }

    val InstanceUrlSupportingText: @Composable () -> Unit =
        { Text("Required for custom instances") }

    /**
     * The example URL is only label text; nothing here checks the entered value.
     */
    val InstanceUrlLabel: @Composable TextFieldLabelScope.() -> Unit =
        { Text("Instance URL (e.g. https://forgejo.example.com)") }

    val AccountTypeLabel: @Composable () -> Unit =
        { Text("Account type") }

    val ArrowDropDownIcon: @Composable () -> Unit =
        { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }

    val AddButtonLabel: @Composable RowScope.() -> Unit =
        { Text("Add") }

    val CancelTextButtonLabel: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.label_cancel)) }
}
