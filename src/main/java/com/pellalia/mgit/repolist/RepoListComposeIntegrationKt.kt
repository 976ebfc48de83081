/*
 * Holds ready-made Compose content lambdas for the repository list's dialogs, menus and buttons,
 * so the list screen can pass them straight into Material 3 slot parameters. Each value is a
 * property of a singleton object, so each lambda is created once when the object is first used and
 * the same reference is handed over on every recomposition. The receiver type of each lambda
 * decides which slot it fits: RowScope for button content, TextFieldLabelScope for a text field
 * label, and none for titles, texts and icons. Text comes either from string resources or from
 * fixed English literals.
 */
package com.pellalia.mgit.repolist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.belvilio.sgit.R

@Suppress("ktlint:standard:function-naming")
internal object RepoListComposeIntegrationKt {
    /**
     * The RowScope receiver lets this lambda be passed as the content of a Material 3 button,
     * whose content slot runs inside a Row.
     */
    internal val okButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_ok))
    }

    /**
     * The literal text bypasses string resources, so it is never translated and stays English on
     * every locale.
     */
    internal val storageAccessChangedTitle: @Composable () -> Unit = {
        Text("Storage access changed")
    }

    internal val storageAccessChangedText: @Composable () -> Unit = {
        Text("Gitling no longer requests broad storage access, for privacy and to comply with F-Droid's review guidelines. Any repos you'd stored outside Gitling's own folder are no longer reachable -- you'll need to re-clone them. Sorry for the inconvenience.")
    }

    internal val renameDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it
     * and rely on the text shown beside it.
     */
    internal val pinIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.PushPin, contentDescription = null)
    }

    internal val tagsMenuText: @Composable () -> Unit = {
        Text("Tags")
    }

    internal val tagsMenuIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.Label, contentDescription = null)
    }

    internal val renameMenuText: @Composable () -> Unit = {
        Text(stringResource(R.string.label_rename))
    }

    internal val renameMenuIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
    }

    internal val deleteMenuText: @Composable () -> Unit = {
        Text(stringResource(R.string.label_delete))
    }

    internal val deleteMenuIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
    }

    internal val optionsDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }

    /**
     * This button shows a literal "OK", while okButtonText resolves R.string.label_ok, so the two
     * can read differently under a translated locale.
     */
    internal val tagsDialogOkText: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    internal val tagsDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }

    internal val tagsDialogTitle: @Composable () -> Unit = {
        Text("Tags")
    }

    internal val newTagLabel: @Composable () -> Unit = {
        Text("New tag")
    }

    /**
     * This is the only icon here with a contentDescription, so screen readers announce it as "Add
     * tag".
     */
    internal val addTagIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = "Add tag")
    }

    internal val deleteConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_delete))
    }

    internal val deleteDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }

    internal val renameConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_rename))
    }

    internal val renameDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_rename_repo_title))
    }

    /**
     * The TextFieldLabelScope receiver makes this lambda fit the label parameter of a Material 3
     * text field.
     */
    internal val renameDialogHint: @Composable TextFieldLabelScope.() -> Unit = {
        Text(stringResource(R.string.dialog_rename_repo_hint))
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_delete_repo_title))
    }

    /**
     * stringResource is resolved inside the composable each time it runs, so a configuration
     * change such as a new locale shows the updated message.
     */
    internal val deleteDialogMessage: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_delete_repo_msg))
    }
}
