/*
 * Wraps the view model's startImport call as a plain callback.
 */
package com.pellalia.mgit.importrepo

private class StartImportCallback(private val receiver: ImportRepoViewModel) : () -> Unit {

    override fun invoke() {
        // Does nothing unless the dialog is on the naming screen.
        receiver.startImport()
    }
}
