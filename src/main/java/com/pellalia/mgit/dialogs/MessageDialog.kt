/*
 * Shows Material 3 alert dialogs from code that only holds a ViewGroup, by adding a ComposeView to
 * that container and rendering an AlertDialog inside it under AppTheme. The dialog stays up only
 * while that ComposeView is attached, so button clicks and dismiss requests remove the view before
 * any listener runs. Listeners receive a do-nothing DialogInterface together with the standard
 * button code. Nothing tracks open dialogs, so calling show twice adds two separate views, each
 * with its own dialog.
 */
package com.pellalia.mgit.dialogs

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.ComposeView
import com.pellalia.mgit.ui.theme.AppTheme

object MessageDialog {

    /**
     * Passed to listeners in place of a real dialog. Its cancel and dismiss do nothing, so a
     * listener calling dialog.dismiss() has no effect; closing happens only by removing the
     * ComposeView.
     */
    private val noOpDialogInterface = object : DialogInterface {
        override fun cancel() {}
        override fun dismiss() {}
    }

    /**
     * Shows a two-button (positive + negative) Material Design 3 alert dialog.
     * Positive action corresponds to DialogInterface.BUTTON_POSITIVE (-1), and negative to BUTTON_NEGATIVE (-2).
     */
    @JvmStatic
    fun show(
        container: ViewGroup,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        val composeView = ComposeView(container.context)
        // Attaching the view is what makes the dialog appear; it remains until close removes this
        // same view.
        container.addView(composeView)

        composeView.setContent {
            AppTheme {
                // A back press or outside tap removes the view and then reports -2, so the caller
                // cannot tell a dismissal apart from a press on the negative button.
                AlertDialog(
                    onDismissRequest = {
                        close(container, composeView)
                        // Treat outside tap/dismiss as negative
                        negativeListener.onClick(noOpDialogInterface, DialogInterface.BUTTON_NEGATIVE)
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                close(container, composeView)
                                positiveListener.onClick(noOpDialogInterface, DialogInterface.BUTTON_POSITIVE)
                            },
                            shapes = ButtonDefaults.shapes()
                        ) {
                            Text(text = positiveButtonText)
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                close(container, composeView)
                                negativeListener.onClick(noOpDialogInterface, DialogInterface.BUTTON_NEGATIVE)
                            },
                            shapes = ButtonDefaults.shapes()
                        ) {
                            Text(text = negativeButtonText)
                        }
                    },
                    title = { Text(text = title) },
                    text = { Text(text = message) }
                )
            }
        }
    }

    /**
     * Removing the view from its container takes the hosted dialog off screen. Because callers run
     * this before the listener, the listener executes after the dialog is already gone.
     */
    private fun close(container: ViewGroup, composeView: ComposeView) {
        container.removeView(composeView)
    }

    /**
     * Shows a single-button (positive only) Material Design 3 alert dialog.
     * The button corresponds to DialogInterface.BUTTON_POSITIVE (-1).
     */
    @JvmStatic
    fun showSingleButton(
        container: ViewGroup,
        title: String,
        message: String,
        positiveButtonText: String,
        positiveListener: DialogInterface.OnClickListener
    ) {
        val composeView = ComposeView(container.context)
        container.addView(composeView)

        composeView.setContent {
            AppTheme {
                AlertDialog(
                    onDismissRequest = {
                        closeSingleButton(container, composeView)
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                closeSingleButton(container, composeView)
                                positiveListener.onClick(noOpDialogInterface, DialogInterface.BUTTON_POSITIVE)
                            },
                            shapes = ButtonDefaults.shapes()
                        ) {
                            Text(text = positiveButtonText)
                        }
                    },
                    title = { Text(text = title) },
                    text = { Text(text = message) }
                )
            }
        }
    }

    /**
     * Same removal as close, used by the single-button dialog.
     */
    private fun closeSingleButton(container: ViewGroup, composeView: ComposeView) {
        container.removeView(composeView)
    }
}
