package com.pellalia.mgit

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import java.io.File
import org.robolectric.Robolectric

/**
 * Answers the document-tree uris a folder picker hands over, on the files under a folder; ids are
 * paths. (Robolectric's resolver calls the query form that DocumentsProvider does not serve.)
 */
class FolderProvider : ContentProvider() {
    override fun onCreate() = true

    private fun MatrixCursor.row(file: File) = addRow(
        columnNames.map {
            mapOf(
                Document.COLUMN_DOCUMENT_ID to file.path, Document.COLUMN_DISPLAY_NAME to file.name, Document.COLUMN_SIZE to file.length(),
                Document.COLUMN_MIME_TYPE to if (file.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
            )[it]
        },
    )

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(projection!!)
        val file = File(DocumentsContract.getDocumentId(uri))
        if (uri.lastPathSegment == "children") file.listFiles()!!.forEach { cursor.row(it) } else cursor.row(file)
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        private const val AUTHORITY = "com.pellalia.mgit.test.documents"

        /** Registers the provider and returns the tree uri of [dir], as the folder picker gives it. */
        fun treeOf(dir: File): Uri {
            Robolectric.buildContentProvider(FolderProvider::class.java).create(ProviderInfo().apply { authority = AUTHORITY })
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, dir.path)
        }
    }
}
