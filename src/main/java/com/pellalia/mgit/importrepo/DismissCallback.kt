/*
 * Wraps the view model's dismiss call as a plain callback.
 */
package com.pellalia.mgit.importrepo

private class DismissCallback(private val receiver: ImportRepoViewModel) : () -> Unit {

    override fun invoke() {
        // Leaves the dialog open while an import runs.
        receiver.dismiss()
    }
}
