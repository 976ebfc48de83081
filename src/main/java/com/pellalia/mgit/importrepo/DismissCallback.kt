package com.pellalia.mgit.importrepo

/**
 * Adapts dismiss to a () -> Unit; through it, dismiss still does nothing while an import is
 * running.
 */
private class DismissCallback(receiver: ImportRepoViewModel) : () -> Unit {

    private val receiver: ImportRepoViewModel = receiver

    override fun invoke() {
        return receiver.dismiss()
    }
}
