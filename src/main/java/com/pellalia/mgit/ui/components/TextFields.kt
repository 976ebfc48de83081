package com.pellalia.mgit.ui.components

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable

/** Reports each edit the user makes to the field's new text, leaving the edit as it is. */
fun onUserTextChange(onChange: (String) -> Unit): InputTransformation = object : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        onChange(toString())
    }
}

/** A field state seeded with [initial] once, when it enters composition. */
@Composable
fun rememberTextFieldStateFor(initial: String): TextFieldState = rememberTextFieldState(initial)
