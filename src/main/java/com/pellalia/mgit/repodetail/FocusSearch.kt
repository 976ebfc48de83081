package com.pellalia.mgit.repodetail

import androidx.compose.ui.focus.FocusRequester

/**
 * Focus the search field.
 */
internal suspend fun focusSearch(searchFocusRequester: FocusRequester) = searchFocusRequester.requestFocus()
