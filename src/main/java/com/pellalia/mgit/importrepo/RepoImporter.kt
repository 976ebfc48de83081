/*
 * Imports a git working copy into a local directory, either by copying a Storage Access Framework
 * document tree or by extracting a ZIP stream. Both paths stage content in a hidden temp directory
 * next to the destination, check that it holds a repository, turn off core.filemode and
 * core.symlinks through JGit's FileBasedConfig, and then rename the repository into place. Any
 * exception deletes the temp directory and is rethrown as an ImportException carrying a Problem.
 * Folder imports first check the root's children, then walk the tree breadth-first to collect
 * directories, files and a byte total before copying. ZIP imports extract each entry after path
 * checks, then search the extracted tree level by level for the one directory holding .git.
 */
package com.pellalia.mgit.importrepo

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import java.io.File
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import org.eclipse.jgit.lib.ConfigConstants
import org.eclipse.jgit.storage.file.FileBasedConfig
import org.eclipse.jgit.util.FS

/**
 * Imports git repositories from a picked folder (copy) or a picked ZIP
 * (extract) into the app's repo directory.
 *
 * After the import `core.filemode` and `core.symlinks` are turned off in the
 * imported config.
 *
 * Everything is written into a hidden temp directory that is renamed into
 * place on success, so a failure never leaves a partial repo behind.
 */
object RepoImporter {

    /**
     * Shared copy buffer size; the progress callback fires once per read of up to this many bytes.
     */
    private const val BUFFER_SIZE = 64 * 1024
    /**
     * Limits folder nesting in the tree walk and the number of levels searched inside an extracted
     * ZIP.
     */
    private const val MAX_DEPTH = 64
    /**
     * Always used after a leading dot, which is the pattern cleanUpStaleImports matches.
     */
    private const val TEMP_SUFFIX = ".gitling-import"

    /** Current phase progress; [total] is -1 when the size is unknown. */
    fun interface ProgressListener {
        /**
         * For folders, done counts copied bytes against the sum of reported sizes; for ZIPs, done
         * counts compressed bytes consumed against the ZIP's SIZE column.
         */
        fun onProgress(done: Long, total: Long)
    }

    /**
     * For ZIP imports, fileCount excludes files outside the repo root, and those are reported in
     * skippedOutsideRepo; folder imports always pass 0 there. bytes is the number of bytes written
     * to disk.
     */
    class Result(
        val dir: File,
        val fileCount: Int,
        val bytes: Long,
        val turnedOffFileModeOrSymlinks: Boolean,
        val skippedOutsideRepo: Int,
    )

    /** Why the picked content cannot be imported as-is. */
    enum class Problem {
        /** The folder has no `.git` inside. */
        NOT_A_REPO,
        /** The picked folder is itself a `.git` dir. */
        PICKED_GIT_DIR,
        /** The folder looks like a bare repository (no `.git`). */
        BARE_REPO,
        /** A `.git` file (submodule / worktree pointer) cannot be imported. */
        GIT_FILE,
        ZIP_NO_REPO,
        ZIP_MULTIPLE_REPOS,
        ZIP_INVALID,
        NO_SPACE,
        READ_FAILED,
        CANCELLED,
    }

    /**
     * With no detail, the IOException message falls back to the Problem's enum name.
     */
    class ImportException(
        val problem: Problem,
        val detail: String? = null,
        cause: Throwable? = null,
    ) : IOException(detail ?: problem.name, cause)

    /** Suggested repo directory name for the confirmation dialog. */
    fun suggestedName(context: Context, uri: Uri, isZip: Boolean): String {
        /**
         * A ZIP uri is the document itself, while a folder uri is a tree URI that has to be turned
         * into the tree root's document URI before its display name can be queried.
         */
        val name = if (isZip) {
            queryString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        } else {
            val docUri =
                DocumentsContract.buildDocumentUriUsingTree(
                    uri,
                    DocumentsContract.getTreeDocumentId(uri),
                )
            queryString(context, docUri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        } ?: return ""
        /**
         * Each suffix is removed at most once, in this order: "proj.git.zip" becomes "proj", but
         * "proj.zip.git" becomes "proj.zip". Slashes become underscores so the result stays one
         * path segment, e.g. "my/repo.zip" gives "my_repo".
         */
        return name
            .removeSuffix(".zip")
            .removeSuffix(".ZIP")
            .removeSuffix(".git")
            .replace('/', '_')
            .trim()
    }

    /** Deletes leftover temp dirs from interrupted imports. */
    fun cleanUpStaleImports(repoRoot: File) {
        // Only dot-prefixed directories with the temp suffix are removed; a null listing, from a
        // missing or unreadable root, makes this a no-op.
        repoRoot.listFiles { d ->
            d.isDirectory && d.name.startsWith(".") && d.name.endsWith(TEMP_SUFFIX)
        }?.forEach { it.deleteRecursively() }
    }

    /**
     * Quick structural check of a picked folder before asking for a name.
     * @throws ImportException when the folder cannot be imported.
     */
    fun checkFolder(context: Context, treeUri: Uri) {
        val rootId = DocumentsContract.getTreeDocumentId(treeUri)
        // Only the root's direct children are listed, so this stays cheap enough to run before the
        // name dialog.
        val children = listChildren(context, treeUri, rootId)
        checkFolderIsRepo(context, treeUri, rootId, children)
    }

    /**
     * Copies the tree at [treeUri] into [destDir].
     * @throws ImportException when the content cannot be imported.
     */
    fun importFolder(
        context: Context,
        treeUri: Uri,
        destDir: File,
        progress: ProgressListener,
        isCancelled: () -> Boolean,
    ): Result {
        val resolver = context.contentResolver
        val rootId = DocumentsContract.getTreeDocumentId(treeUri)

        // Walk the whole tree first so the byte progress total is known
        // before copying starts.
        val rootChildren = listChildren(context, treeUri, rootId)
        // The root listing is reused by the walk below, so the root is queried only once.
        checkFolderIsRepo(context, treeUri, rootId, rootChildren)

        val dirs = ArrayList<String>()
        val files = ArrayList<Pair<String, Doc>>()
        // Queue entries are (relative path, document id, depth), processed breadth-first.
        val queue = ArrayDeque<Triple<String, String, Int>>()
        queue.add(Triple("", rootId, 0))
        while (queue.isNotEmpty()) {
            if (isCancelled()) throw ImportException(Problem.CANCELLED)
            val (relative, docId, depth) = queue.removeFirst()
            // The root is depth 0, so the first directory at depth MAX_DEPTH + 1 aborts the
            // import.
            if (depth > MAX_DEPTH) {
                throw ImportException(Problem.READ_FAILED, "Folders are nested too deeply at $relative")
            }
            val children = if (docId == rootId) rootChildren else listChildren(context, treeUri, docId)
            for (child in children) {
                // Relative paths use '/' and feed both the temp layout and error messages.
                val path = if (relative.isEmpty()) child.name else "$relative/${child.name}"
                if (child.isDir) {
                    dirs += path
                    queue.add(Triple(path, child.id, depth + 1))
                } else {
                    files += path to child
                }
            }
        }
        // Unknown sizes (-1) count as zero, so done can pass total when a provider reports no
        // size.
        val total = files.sumOf { it.second.size.coerceAtLeast(0) }

        // Any temp dir left for the same destination is wiped first.
        val temp = tempDirFor(destDir)
        try {
            // Directories are created explicitly so empty folders survive; files only create their
            // own parents.
            for (relative in dirs) {
                mkdirs(File(temp, relative))
            }
            var copied = 0L
            val buf = ByteArray(BUFFER_SIZE)
            for ((relative, doc) in files) {
                val out = File(temp, relative)
                // parentFile is non-null because out always lies under temp.
                mkdirs(out.parentFile!!)
                val docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, doc.id)
                // A null stream from the resolver ends the import with READ_FAILED naming the
                // file.
                resolver.openInputStream(docUri)?.use { input ->
                    out.outputStream().use { output ->
                        while (true) {
                            // Cancellation is polled once per buffer, so a large file can be
                            // stopped mid-copy.
                            if (isCancelled()) throw ImportException(Problem.CANCELLED)
                            val read = input.read(buf)
                            if (read < 0) break
                            output.write(buf, 0, read)
                            copied += read
                            progress.onProgress(copied, total)
                        }
                    }
                } ?: throw ImportException(Problem.READ_FAILED, "Can't open $relative")
            }

            // temp is the repository root here, since checkFolderIsRepo required a .git directory
            // at the top.
            val turnedOff = adjustConfig(temp)
            // The rename comes last, so destDir only appears once the copy and config change have
            // finished.
            moveIntoPlace(temp, destDir)
            return Result(destDir, files.size, copied, turnedOff, 0)
        } catch (e: Exception) {
            // Cancellation and all other failures pass through here, so the partial copy is
            // removed before the exception is mapped.
            temp.deleteRecursively()
            throw asImportException(e)
        }
    }

    /**
     * Extracts the ZIP at [zipUri] into [destDir].
     * @throws ImportException when the content cannot be imported.
     */
    fun importZip(
        context: Context,
        zipUri: Uri,
        destDir: File,
        progress: ProgressListener,
        isCancelled: () -> Boolean,
    ): Result {
        val compressedTotal =
            queryString(context, zipUri, OpenableColumns.SIZE)?.toLongOrNull() ?: -1L
        val temp = tempDirFor(destDir)
        // The trailing separator keeps a sibling such as ".foo.gitling-importX" from passing the
        // prefix check.
        val tempRoot = temp.canonicalPath + File.separator
        var fileCount = 0
        var bytes = 0L
        try {
            val rawInput =
                context.contentResolver.openInputStream(zipUri)
                    ?: throw ImportException(Problem.READ_FAILED, "Can't open the ZIP file")
            // Compressed bytes are counted at the source so progress can be
            // reported against the size of the ZIP file.
            val counter = CountingInputStream(rawInput)
            // use closes the ZipInputStream and, through it, the counter and the raw stream.
            ZipInputStream(counter).use { zip ->
                val buf = ByteArray(BUFFER_SIZE)
                var seenEntry = false
                while (true) {
                    val entry = zip.nextEntry ?: break
                    // Set even for entries that are later skipped; an input with no entries at all
                    // is reported as ZIP_INVALID below.
                    seenEntry = true
                    if (isCancelled()) throw ImportException(Problem.CANCELLED)
                    // Backslashes are normalised so names written with Windows separators split
                    // into segments too.
                    val name = entry.name.replace('\\', '/')
                    // Entries under __MACOSX/ are skipped and not counted as files.
                    if (name.startsWith("__MACOSX/")) continue
                    if (name.startsWith("/")) {
                        throw ImportException(Problem.ZIP_INVALID, "Unsafe path in the ZIP: $name")
                    }
                    // Empty and "." segments are dropped, e.g. "repo//./.git/HEAD" becomes repo,
                    // .git, HEAD; any ".." segment rejects the whole ZIP.
                    val segments = name.split('/').filter { it.isNotEmpty() && it != "." }
                    if (segments.contains("..")) {
                        throw ImportException(Problem.ZIP_INVALID, "Unsafe path in the ZIP: $name")
                    }
                    // Entries such as "./" map to temp itself and are ignored.
                    if (segments.isEmpty()) continue
                    val out = File(temp, segments.joinToString(File.separator))
                    // canonicalPath resolves links, so a path leading through them outside temp is
                    // rejected as well.
                    if (!out.canonicalPath.startsWith(tempRoot)) {
                        // Defense in depth: never write outside the temp dir.
                        throw ImportException(Problem.ZIP_INVALID, "Unsafe path in the ZIP: $name")
                    }
                    if (entry.isDirectory) {
                        mkdirs(out)
                        continue
                    }
                    mkdirs(out.parentFile!!)
                    out.outputStream().use { output ->
                        while (true) {
                            if (isCancelled()) throw ImportException(Problem.CANCELLED)
                            val read = zip.read(buf)
                            if (read < 0) break
                            output.write(buf, 0, read)
                            bytes += read
                            // Progress follows the compressed bytes read from the source, not the
                            // bytes written.
                            progress.onProgress(counter.count, compressedTotal)
                        }
                    }
                    // Counts every extracted file, including those that may end up outside the
                    // repo root.
                    fileCount++
                }
                if (!seenEntry) {
                    throw ImportException(Problem.ZIP_INVALID, "The file is empty or not a ZIP file")
                }
            }

            val repoRoot = findZipRepoRoot(temp)
            // Example: entries "proj/.git/HEAD" and "notes.txt" give repoRoot temp/proj and
            // skipped = 1.
            val skipped = if (repoRoot == temp) 0 else countFilesOutside(temp, repoRoot)
            val turnedOff = adjustConfig(repoRoot)
            // Only repoRoot is renamed; files outside it are removed with temp on the next line.
            moveIntoPlace(repoRoot, destDir)
            temp.deleteRecursively()
            return Result(destDir, fileCount - skipped, bytes, turnedOff, skipped)
        } catch (e: Exception) {
            temp.deleteRecursively()
            // A ZipException from corrupt data becomes ZIP_INVALID with its message instead of
            // READ_FAILED.
            if (e is ZipException) {
                throw ImportException(Problem.ZIP_INVALID, e.message, e)
            }
            throw asImportException(e)
        }
    }

    /** @throws ImportException unless [children] can be a repo folder. */
    private fun checkFolderIsRepo(
        context: Context,
        treeUri: Uri,
        rootId: String,
        children: List<Doc>,
    ) {
        // A .git directory accepts the folder; a .git file, such as a worktree or submodule
        // pointer, is rejected.
        val git = children.firstOrNull { it.name == ".git" }
        if (git != null) {
            if (git.isDir) return
            throw ImportException(Problem.GIT_FILE)
        }
        val names = children.map { it.name }.toSet()
        // Without .git, folder contents that look like a git dir give PICKED_GIT_DIR when the
        // folder is named ".git" and BARE_REPO otherwise.
        if (looksLikeGitDir(names)) {
            val docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, rootId)
            val displayName =
                queryString(context, docUri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
            throw ImportException(
                if (displayName == ".git") Problem.PICKED_GIT_DIR else Problem.BARE_REPO,
            )
        }
        throw ImportException(Problem.NOT_A_REPO)
    }

    /**
     * Requires HEAD and objects plus at least one of refs, packed-refs or config.
     */
    private fun looksLikeGitDir(names: Set<String>) =
        "HEAD" in names && "objects" in names &&
            ("refs" in names || "packed-refs" in names || "config" in names)

    /**
     * Finds the single directory that has a `.git` directory, searching level
     * by level from the ZIP root down to [MAX_DEPTH] levels. `.git` dirs are
     * not descended into.
     * @throws ImportException when no repo or several repos are found.
     */
    private fun findZipRepoRoot(temp: File): File {
        // The search starts at temp itself, so a ZIP whose top level is the working copy is found
        // on the first pass.
        var level = listOf(temp)
        var anyGitFile = false
        var anyBareLike = false
        repeat(MAX_DEPTH) {
            val withGitDir = level.filter { File(it, ".git").isDirectory }
            // The first level with exactly one match wins, so "a/.git" beats a deeper "b/c/.git";
            // two matches on the same level give ZIP_MULTIPLE_REPOS.
            if (withGitDir.size == 1) return withGitDir[0]
            if (withGitDir.size > 1) {
                throw ImportException(Problem.ZIP_MULTIPLE_REPOS)
            }
            // These flags only choose which Problem is reported when no repository is found.
            for (dir in level) {
                if (File(dir, ".git").isFile) anyGitFile = true
                if (looksLikeGitDir(dir.list()?.toSet() ?: emptySet())) anyBareLike = true
            }
            level = level.flatMap {
                // .git directories are not descended into, so a repository's internals are never
                // searched as candidates.
                it.listFiles { f -> f.isDirectory && f.name != ".git" }?.toList() ?: emptyList()
            }
            if (level.isEmpty()) return@repeat
        }
        throw ImportException(
            when {
                // Bare-looking content takes priority over a .git file, which takes priority over
                // plain ZIP_NO_REPO.
                anyBareLike -> Problem.BARE_REPO
                anyGitFile -> Problem.GIT_FILE
                else -> Problem.ZIP_NO_REPO
            },
        )
    }

    private fun countFilesOutside(temp: File, root: File): Int {
        val insidePrefix = root.canonicalPath + File.separator
        var count = 0
        temp.walkTopDown().forEach {
            // Files are counted by canonical path against root plus a separator, so every file
            // under temp but not under root counts.
            if (it.isFile && !it.canonicalPath.startsWith(insidePrefix)) count++
        }
        return count
    }

    /**
     * Turns off `core.filemode` and `core.symlinks` in [repoDir]'s config
     * when either of them is on.
     * @return whether the config was changed.
     */
    private fun adjustConfig(repoDir: File): Boolean {
        val config = FileBasedConfig(File(repoDir, ".git/config"), FS.DETECTED)
        config.load()
        // Both keys default to true when absent, so a config without them is rewritten and
        // reported as changed.
        val fileModeOn = config.getBoolean("core", null, ConfigConstants.CONFIG_KEY_FILEMODE, true)
        val symlinksOn = config.getBoolean("core", null, ConfigConstants.CONFIG_KEY_SYMLINKS, true)
        if (!fileModeOn && !symlinksOn) return false
        config.setBoolean("core", null, ConfigConstants.CONFIG_KEY_FILEMODE, false)
        config.setBoolean("core", null, ConfigConstants.CONFIG_KEY_SYMLINKS, false)
        config.save()
        return true
    }

    // -- internals ----------------------------------------------------------

    /** Fresh hidden temp dir next to [destDir]. */
    private fun tempDirFor(destDir: File): File {
        // Example: repos/foo gets the temp dir repos/.foo.gitling-import, in the same parent,
        // which keeps the final rename within one directory.
        val temp = File(destDir.parentFile, ".${destDir.name}$TEMP_SUFFIX")
        temp.deleteRecursively()
        mkdirs(temp)
        return temp
    }

    private fun moveIntoPlace(from: File, destDir: File) {
        // An existing destination is never overwritten; the caller's temp cleanup then handles the
        // leftover copy.
        if (destDir.exists()) {
            throw ImportException(Problem.READ_FAILED, "${destDir.name} already exists")
        }
        if (!from.renameTo(destDir)) {
            throw ImportException(Problem.READ_FAILED, "Can't move the copy into place")
        }
    }

    private fun mkdirs(dir: File) {
        // An existing directory passes; any other failure is a plain IOException, which
        // asImportException maps to READ_FAILED.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Can't create ${dir.name}")
    }

    private fun asImportException(e: Exception): ImportException {
        if (e is ImportException) return e
        val msg = e.message.orEmpty()
        // A message containing ENOSPC marks a full disk and maps to NO_SPACE.
        if ("ENOSPC" in msg) return ImportException(Problem.NO_SPACE, cause = e)
        return ImportException(Problem.READ_FAILED, e.message ?: e.javaClass.simpleName, e)
    }

    private fun queryString(context: Context, uri: Uri, column: String): String? =
        try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }

    /**
     * size is -1 when the provider reports no size.
     */
    private class Doc(val id: String, val name: String, val isDir: Boolean, val size: Long)

    private fun listChildren(context: Context, treeUri: Uri, docId: String): List<Doc> {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_SIZE,
        )
        return context.contentResolver.query(children, projection, null, null, null)
            ?.use { cursor ->
                val out = ArrayList<Doc>(cursor.count)
                while (cursor.moveToNext()) {
                    // Children with null names, names containing '/', or "." or ".." are skipped,
                    // so each name stays a single segment under its parent.
                    val name = cursor.getString(1) ?: continue
                    if (name.contains('/') || name == "." || name == "..") continue
                    out += Doc(
                        id = cursor.getString(0),
                        name = name,
                        isDir = cursor.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR,
                        size = if (cursor.isNull(3)) -1L else cursor.getLong(3),
                    )
                }
                out
            }
            ?: throw ImportException(Problem.READ_FAILED, "Can't list the folder")
    }

    /** InputStream wrapper that tracks how many bytes were read from it. */
    private class CountingInputStream(`in`: InputStream) : FilterInputStream(`in`) {
        var count = 0L
            private set

        /**
         * The end-of-stream result (-1) is not counted.
         */
        override fun read(): Int = super.read().also { if (it >= 0) count++ }

        override fun read(b: ByteArray, off: Int, len: Int): Int =
            super.read(b, off, len).also { if (it > 0) count += it }

        /**
         * Skipped bytes are counted too, since ZipInputStream may skip data in the source stream.
         */
        override fun skip(n: Long): Long = super.skip(n).also { count += it }
    }
}
