/*
 * Defines composable lambdas that each render one localized string as Text; the RowScope ones fill
 * dialog button content and the TextFieldLabelScope ones fill username and password field labels.
 */
package com.pellalia.mgit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.belvilio.sgit.R

/**
 * Held as a top-level value, so one lambda instance is created once and reused wherever it is
 * passed.
 */
internal val passwordDoneButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.label_done))
}

internal val passwordCancelButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.label_cancel))
}

internal val passwordUsernameLabel: @Composable TextFieldLabelScope.() -> Unit = {
    Text(stringResource(R.string.label_username))
}

internal val passwordPasswordLabel: @Composable TextFieldLabelScope.() -> Unit = {
    Text(stringResource(R.string.label_password))
}
