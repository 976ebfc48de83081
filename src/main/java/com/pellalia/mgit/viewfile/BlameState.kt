/*
 * Blame view states: loading, failed with a message, or loaded groups.
 */
package com.pellalia.mgit.viewfile

sealed class BlameState {
    data object Loading : BlameState()
    data class Error(val message: String) : BlameState()
    data class Loaded(val groups: List<BlameGroupState>) : BlameState()
}
