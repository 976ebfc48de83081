package com.pellalia.mgit.repodetail

/** Toolbar button callbacks. */
class RepoToolbarActions(
    val pull: (Boolean) -> Unit,
    val push: (Boolean, Boolean) -> Unit,
    val choosePullRemote: () -> Unit,
    val choosePushRemote: () -> Unit,
    val commit: () -> Unit,
)
