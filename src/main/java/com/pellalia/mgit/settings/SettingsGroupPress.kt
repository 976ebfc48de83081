/*
 * Turns one press gesture into a true/false flag for settings items, reading pointer events
 * without consuming them.
 */
package com.pellalia.mgit.settings

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Observes one press on a settings-screen element without consuming the events.
 *
 * [pressed] is set when the first pointer goes down and cleared once no pointer is pressed any
 * more or the pressed pointer (or, if it is gone, the first one) moves beyond the touch slop.
 */
private suspend fun AwaitPointerEventScope.trackPress(pressed: MutableState<Boolean>) {
    // requireUnconsumed = false lets tracking start even when another handler already consumed the
    // down.
    val down = awaitFirstDown(requireUnconsumed = false)
    pressed.value = true
    try {
        var event = awaitPointerEvent()
        while (true) {
            val changes = event.changes
            if (changes.isEmpty() || changes.none { it.pressed }) return
            val tracked = changes.firstOrNull { it.id == down.id } ?: changes.first()
            // Distance is measured from the original down point, so slow drifting still
            // accumulates.
            if ((tracked.position - down.position).getDistance() > viewConfiguration.touchSlop) return
            event = awaitPointerEvent()
        }
    } finally {
        // In finally, so the flag also clears if the gesture coroutine is cancelled.
        pressed.value = false
    }
}
