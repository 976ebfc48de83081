package com.pellalia.mgit.repodetail

/**
 * Forced pull/push that needs a confirmation before running.
 */
internal enum class ForceConfirm { PULL, PUSH }
