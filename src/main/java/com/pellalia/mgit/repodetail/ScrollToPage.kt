package com.pellalia.mgit.repodetail

import androidx.compose.foundation.pager.PagerState

/**
 * Scroll the pager to a page.
 */
internal suspend fun scrollToPage(pagerState: PagerState, index: Int) = pagerState.animateScrollToPage(index)
