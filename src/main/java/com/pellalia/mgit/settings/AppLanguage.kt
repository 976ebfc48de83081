package com.pellalia.mgit.settings

/** One selectable UI language. */
private data class AppLanguage(val tag: String, val label: String)
