/*
 * Holds a commit's short hash, author, date and lines from startLine.
 */
package com.pellalia.mgit.viewfile

import java.util.Date

data class BlameGroupState(
    val shortHash: String,
    val authorName: String,
    val date: Date,
    val startLine: Int,
    val lines: List<String>
)
