/*
 * Defines ready-made composable content for a branch rename dialog: two button labels, a title and
 * a text-field label. Each is a lambda that resolves its string resource when composed, so the
 * text follows the current locale.
 */
package me.belvilio.sgit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.belvilio.sgit.R

val renameBranchRenameButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_rename))
}

val renameBranchCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_cancel))
}

val renameBranchTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.dialog_rename_branch_title))
}

/**
 * Shows the branch-creation hint string as the field label.
 */
val renameBranchHintLambda: @Composable TextFieldLabelScope.() -> Unit = {
    Text(text = stringResource(R.string.dialog_create_branch_hint))
}
