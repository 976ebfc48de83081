package com.pellalia.mgit.models

enum class AccountType { GITHUB, GITLAB, FORGEJO, OTHER }

/** An account stored on the device; [instanceUrl] is empty for the public hosts. */
data class Account(
    val id: String,
    val label: String,
    val username: String,
    val token: String,
    val instanceUrl: String,
    val type: AccountType,
)
