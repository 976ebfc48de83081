/*
 * Provides the title, button and field-label content for a key rename dialog as top-level
 * composable lambdas that look up string resources at composition time.
 */
package me.belvilio.sgit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.belvilio.sgit.R

val renameKeyRenameButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_rename))
}

val renameKeyCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.label_cancel))
}

val renameKeyTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.dialog_rename_key_title))
}

/**
 * Labels the input with the same new-file-name string that the file rename dialog uses.
 */
val renameKeyHintLambda: @Composable TextFieldLabelScope.() -> Unit = {
    Text(text = stringResource(R.string.label_new_file_name))
}
