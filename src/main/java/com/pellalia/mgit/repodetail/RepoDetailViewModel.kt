package com.pellalia.mgit.repodetail

/**
 * Half a second, in milliseconds.
 */
private const val ALREADY_COVERED_MS = 500L

/**
 * One minute, in milliseconds.
 */
private const val RECOUNT_AFTER_MS = 60_000L
