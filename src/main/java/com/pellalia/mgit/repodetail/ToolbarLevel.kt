package com.pellalia.mgit.repodetail

/** How much the toolbar shows. */
private data class ToolbarLevel(val showCounts: Boolean, val showCommitWord: Boolean)
