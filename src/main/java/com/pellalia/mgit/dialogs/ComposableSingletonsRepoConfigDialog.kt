/*
 * Defines composable lambdas that render localized text for a per-repository git identity dialog:
 * one RowScope lambda for the done button, and two TextFieldLabelScope lambdas labelling the name
 * and email fields.
 */
package com.pellalia.mgit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.belvilio.sgit.R

internal val repoConfigDoneButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.label_done))
}

internal val repoConfigNameLabel: @Composable TextFieldLabelScope.() -> Unit = {
    Text(stringResource(R.string.label_git_name_per_repo))
}

internal val repoConfigEmailLabel: @Composable TextFieldLabelScope.() -> Unit = {
    Text(stringResource(R.string.label_git_email_per_repo))
}
