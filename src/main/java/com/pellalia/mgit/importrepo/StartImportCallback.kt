package com.pellalia.mgit.importrepo

/**
 * Adapts startImport to a no-argument function, for callers that expect a () -> Unit.
 */
private class StartImportCallback(receiver: ImportRepoViewModel) : () -> Unit {

    private val receiver: ImportRepoViewModel = receiver

    override fun invoke() {
        return receiver.startImport()
    }
}
