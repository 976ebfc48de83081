/*
 * Supplies composable lambdas for a file rename dialog. Callers pass them into slots, and each
 * reads its string resource only when composed, so one shared value serves every dialog instance.
 */
package me.belvilio.sgit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.belvilio.sgit.R

/**
 * The RowScope receiver matches the type of button content slots.
 */
val renameFileRenameButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_rename))
}

val renameFileCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_cancel))
}

val renameFileTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.dialog_rename_file_title))
}

val renameFileHintLambda: @Composable TextFieldLabelScope.() -> Unit = {
    Text(text = stringResource(R.string.label_new_file_name))
}
