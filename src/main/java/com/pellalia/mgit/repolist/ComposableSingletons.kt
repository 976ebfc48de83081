/*
 * Holds ready-made composable lambdas for the labels, titles, message text and icons used by the
 * repo list's buttons, menus and dialogs. Each one is a property of a single object, so callers
 * pass the same lambda instance every time instead of building a new one. Button labels take a
 * RowScope receiver so they fit Material 3 button content slots. The rename hint takes a
 * TextFieldLabelScope receiver so it fits a text field's label slot. Some text comes from string
 * resources and some is a fixed English literal, so only the resource-backed text follows the
 * device language.
 */
package com.pellalia.mgit.repolist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.belvilio.sgit.R

/**
 * Composable lambdas of the repo list screen that capture no state, held
 * once here so they are not recreated on every recomposition.
 */
internal object ComposableSingletons {
    /**
     * The RowScope receiver lets this be passed straight in as a Material 3 button's content slot.
     */
    val okLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_ok))
    }
    val storageAccessChangedTitle: @Composable () -> Unit = {
        Text("Storage access changed")
    }
    /**
     * Fixed English text explaining that repos stored outside the app's own folder can no longer
     * be reached and must be cloned again.
     */
    val storageAccessChangedBody: @Composable () -> Unit = {
        Text(
            "Gitling no longer requests broad storage access, for privacy and to " +
                "comply with F-Droid's review guidelines. Any repos you'd stored " +
                "outside Gitling's own folder are no longer reachable -- you'll need " +
                "to re-clone them. Sorry for the inconvenience."
        )
    }
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val menuPinIcon: @Composable () -> Unit = {
        Icon(Icons.Default.PushPin, contentDescription = null)
    }
    val tagsMenuLabel: @Composable () -> Unit = {
        Text("Tags")
    }
    val menuTagIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Label, contentDescription = null)
    }
    val menuRenameLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.label_rename))
    }
    val menuEditIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = null)
    }
    val menuDeleteLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.label_delete))
    }
    val menuDeleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null)
    }
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }
    val tagsTitle: @Composable () -> Unit = {
        Text("Tags")
    }
    val newTagTitle: @Composable () -> Unit = {
        Text("New tag")
    }
    /**
     * Unlike the menu icons, this icon has a content description, so screen readers announce it.
     */
    val addTagIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = "Add tag")
    }
    /**
     * Uses the literal "OK" instead of the label_ok resource that okLabel uses, so this text is
     * not localised.
     */
    val tagDialogOkLabel: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
    val tagDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }
    val renameDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_rename_repo_title))
    }
    /**
     * The TextFieldLabelScope receiver matches the label slot of a Material 3 text field.
     */
    val renameDialogHint: @Composable TextFieldLabelScope.() -> Unit = {
        Text(stringResource(R.string.dialog_rename_repo_hint))
    }
    val renameDialogConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_rename))
    }
    val renameDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }
    val deleteDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_delete_repo_title))
    }
    val deleteDialogMessage: @Composable () -> Unit = {
        Text(stringResource(R.string.dialog_delete_repo_msg))
    }
    val deleteDialogConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_delete))
    }
    val deleteDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_cancel))
    }
}
