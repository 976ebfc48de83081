/*
 * Holds fixed pieces of Compose UI for an accounts settings screen as ready-made composable
 * lambdas: titles, button labels, icons, text-field labels and "Required" hints. Each one is a val
 * on a single object, so it is built once, when the object is first used, and every caller gets
 * the same lambda reference instead of a new one per composition. None captures outside state.
 * They read only the current MaterialTheme colors and string resources while being composed, so
 * one instance stays valid across recompositions and theme or locale changes.
 */
package com.pellalia.mgit.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.belvilio.sgit.R

internal object ComposableSingletonsAccountsScreenKt {
    // Cached composable lambdas
    internal val ManagedAccountsTitle: @Composable () -> Unit = {
        Text("Managed Accounts")
    }

    /**
     * The back arrow carries a content description so screen readers announce it, while icons here
     * that pass null are skipped as decorative.
     */
    internal val BackIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    internal val AddAccountText: @Composable () -> Unit = {
        Text("Add account")
    }

    internal val AddIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
    }

    internal val ConnectWithGitHubText: @Composable () -> Unit = {
        Text("Connect with GitHub")
    }

    internal val AuthenticateViaBrowserOAuthText: @Composable () -> Unit = {
        Text("Authenticate via browser OAuth")
    }

    /**
     * The tint reads the theme's primary color at composition time, so it follows color scheme
     * changes without rebuilding the lambda.
     */
    internal val AccountCircleIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.AccountCircle,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The RowScope receiver lets this text fill slots whose content is laid out in a Row, such as
     * button content.
     */
    internal val RemoveButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Remove")
    }

    /**
     * The cancel text is looked up from string resources when composed, so it follows the device
     * locale, unlike the literal labels in this object.
     */
    internal val CancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.label_cancel)
        )
    }

    /**
     * The error color tint is resolved from the current theme each time the icon is composed.
     */
    internal val DeleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
    }

    internal val RemoveAccountText: @Composable () -> Unit = {
        Text("Remove Account")
    }

    internal val DismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    /**
     * The icon, an 8 dp spacer and the text sit side by side in the caller's row, and the spacer
     * keeps the text from touching the icon.
     */
    internal val ConnectWithGitHubButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AccountCircle, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Connect with GitHub")
    }

    internal val AddManuallyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Add manually (PAT / Password)")
    }

    internal val PlainAccountCircleIcon: @Composable () -> Unit = {
        Icon(Icons.Default.AccountCircle, contentDescription = null)
    }

    /**
     * Unlike the delete icon above, this one has a description, so accessibility services announce
     * it.
     */
    internal val RemoveAccountIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = "Remove account",
            tint = MaterialTheme.colorScheme.error
        )
    }

    internal val AddButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add"
        )
    }

    internal val CancelTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }

    internal val AddAccountButtonText: @Composable () -> Unit = {
        Text("Add Account")
    }

    internal val AccountLabelRequired: @Composable () -> Unit = {
        Text("Required")
    }

    /**
     * The TextFieldLabelScope receiver matches the label slot of Material 3 text fields.
     */
    internal val AccountLabelLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(
            text = "Account label (e.g. Work GitHub)"
        )
    }

    internal val UsernameRequired: @Composable () -> Unit = {
        Text("Required")
    }

    internal val UsernameLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(text = "Username")
    }

    internal val TokenRequired: @Composable () -> Unit = {
        Text("Required")
    }

    internal val TokenLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(text = "Personal Access Token / Password")
    }

    /**
     * This hint pairs with the instance URL label below, whose address is example text shown to
     * the user.
     */
    internal val InstanceUrlSupportingText: @Composable () -> Unit = {
        Text("Required for custom instances")
    }

    internal val InstanceUrlLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(
            text = "Instance URL (e.g. https://forgejo.example.com)"
        )
    }

    internal val AccountTypeLabel: @Composable () -> Unit = {
        Text("Account type")
    }

    /**
     * The trailing drop-down arrow has no description and is treated as decorative.
     */
    internal val ArrowDropDownIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
    }
}
