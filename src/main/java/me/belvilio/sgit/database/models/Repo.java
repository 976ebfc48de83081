/*
 * Wraps one row of the repo table as a snapshot read from a cursor, and ties it to its working
 * tree under the preference helper's repo root. Reads go through static factories that query
 * RepoDbManager. The setters write single columns through updateRepo without touching this
 * object's final fields, so callers must reread the row to see a change. runTask and cancelTask
 * share a static map keyed by repo id, and deleteRepo removes the files before the row.
 */
package me.belvilio.sgit.database.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.StoredConfig;
import org.eclipse.jgit.revwalk.RevCommit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import me.belvilio.sgit.MGitApplication;
import me.belvilio.sgit.database.RepoDbManager;
import me.belvilio.sgit.preference.PreferenceHelper;
import timber.log.Timber;

/** One stored repository: a row of the repo table and its working tree under the repo root. */
public class Repo {

    /** Running tasks by repo id; cancelTask interrupts the one of this repo. */
    private static final Map<Integer, Thread> sTasks = new ConcurrentHashMap<>();

    private final int mID;
    private final String mLocalPath;
    private final String mDisplayName;
    private String mRemoteURL;
    private final String mRepoStatus;
    private final String mLastCommitMsg;
    private final Set<String> mLabels;
    private final boolean mPinned;

    /**
     * Expects the cursor already positioned on a row; a missing column throws.
     */
    public Repo(Cursor cursor) {
        mID = cursor.getInt(cursor.getColumnIndexOrThrow(RepoDbManager.ID));
        mLocalPath = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.LOCAL_PATH));
        mDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.DISPLAY_NAME));
        mRemoteURL = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.REMOTE_URL));
        mRepoStatus = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.REPO_STATUS));
        mLastCommitMsg = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.LATEST_COMMIT_MSG));
        String labels = cursor.getString(cursor.getColumnIndexOrThrow(RepoDbManager.LABELS));
        mLabels = new TreeSet<>();
        // Labels are stored newline-joined, e.g. "home\nwork" becomes {home, work}, while null or
        // '' gives an empty set rather than one empty label.
        if (labels != null && !labels.isEmpty()) mLabels.addAll(Arrays.asList(labels.split("\n")));
        mPinned = cursor.getInt(cursor.getColumnIndexOrThrow(RepoDbManager.PINNED)) != 0;
    }

    public static Repo getRepoById(int id) {
        try (Cursor c = RepoDbManager.getRepoById(id)) {
            if (!c.moveToFirst()) throw new IllegalStateException("No repo with id " + id);
            return new Repo(c);
        }
    }

    /**
     * Consumes and closes the given cursor; context is not read.
     */
    public static List<Repo> getRepoList(Context context, Cursor cursor) {
        List<Repo> repos = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) repos.add(new Repo(c));
        }
        return repos;
    }

    public static Repo createRepo(String localPath, String remoteURL, String status) {
        // The new row id is cast to int to match mID, and the row is reread so that defaults such
        // as labels and pinned are filled in.
        return getRepoById((int) RepoDbManager.createRepo(localPath, remoteURL, status));
    }

    public static File getDir(PreferenceHelper prefenceHelper, String localPath) {
        return new File(prefenceHelper.getRepoRoot(), localPath);
    }

    public int getId() {
        return mID;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getDiaplayName() {
        return mDisplayName;
    }

    public String getRemoteOriginURL() {
        return mRemoteURL;
    }

    public String getRepoStatus() {
        return mRepoStatus;
    }

    public String getLastCommitMsg() {
        return mLastCommitMsg;
    }

    public Set<String> getLabels() {
        return Collections.unmodifiableSet(mLabels);
    }

    public boolean isPinned() {
        return mPinned;
    }

    public File getDir() {
        // Resolves against the current repo root on each call rather than caching the path.
        return getDir(MGitApplication.getContext().getPrefenceHelper(), mLocalPath);
    }

    public Git getGit() throws IOException {
        return Git.open(getDir());
    }

    public String getBranchName() throws IOException {
        try (Git git = getGit()) {
            // getFullBranch gives the full ref name, such as refs/heads/main, or a commit id when
            // HEAD is detached.
            return git.getRepository().getFullBranch();
        }
    }

    private void update(ContentValues values) {
        RepoDbManager.updateRepo(mID, values);
    }

    public void setLabels(Set<String> labels) {
        ContentValues values = new ContentValues();
        values.put(RepoDbManager.LABELS, String.join("\n", new TreeSet<>(labels)));
        update(values);
    }

    public void togglePinned() {
        ContentValues values = new ContentValues();
        // Flips from the snapshot value, so calling it twice on the same object writes the same
        // value twice rather than toggling back.
        values.put(RepoDbManager.PINNED, mPinned ? 0 : 1);
        update(values);
    }

    public boolean renameRepo(String newName) {
        // Whitespace-only names are refused: "  " gives false and no write, while " app " is
        // stored as "app".
        String name = newName.trim();
        if (name.isEmpty()) return false;
        ContentValues values = new ContentValues();
        values.put(RepoDbManager.DISPLAY_NAME, name);
        update(values);
        return true;
    }

    public void setRepoStatus(String status) {
        ContentValues values = new ContentValues();
        values.put(RepoDbManager.REPO_STATUS, status);
        update(values);
    }

    /** Reads the origin URL from the repository's config into the row. */
    public void updateRemote() {
        try (Git git = getGit()) {
            StoredConfig config = git.getRepository().getConfig();
            mRemoteURL = config.getString("remote", "origin", "url");
            ContentValues values = new ContentValues();
            // A missing origin is stored as '' because the column is NOT NULL.
            values.put(RepoDbManager.REMOTE_URL, mRemoteURL == null ? "" : mRemoteURL);
            update(values);
        } catch (IOException e) {
            Timber.w(e, "Can't read the remote of %s", mLocalPath);
        }
    }

    public void updateLatestCommitInfo() {
        ContentValues values = new ContentValues();
        try (Git git = getGit()) {
            // Skips the log on a repository with no commits yet, where HEAD does not resolve.
            if (git.getRepository().resolve("HEAD") != null) {
                RevCommit commit = git.log().setMaxCount(1).call().iterator().next();
                values.put(RepoDbManager.LATEST_COMMITTER_UNAME, commit.getCommitterIdent().getName());
                values.put(RepoDbManager.LATEST_COMMITTER_EMAIL, commit.getCommitterIdent().getEmailAddress());
                // Commit time is in seconds; multiplying by 1000L stores milliseconds, e.g.
                // 1,700,000,000 becomes 1,700,000,000,000.
                values.put(RepoDbManager.LATEST_COMMIT_DATE, commit.getCommitTime() * 1000L);
                values.put(RepoDbManager.LATEST_COMMIT_MSG, commit.getShortMessage());
            }
        } catch (Exception e) {
            Timber.w(e, "Can't read the latest commit of %s", mLocalPath);
            return;
        }
        update(values);
    }

    /** Runs [task] as this repo's task, with [status] shown while it runs. */
    public void runTask(String status, Runnable task) {
        // The status is set before the thread starts, so it shows even if the task ends at once.
        // The finally block clears it to '' after the task, whether the task throws or not.
        setRepoStatus(status);
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } finally {
                sTasks.remove(mID);
                setRepoStatus("");
            }
        });
        // The thread is registered before start, so its finally-remove cannot run before this put.
        sTasks.put(mID, thread);
        thread.start();
    }

    public void cancelTask() {
        Thread task = sTasks.remove(mID);
        if (task != null) task.interrupt();
    }

    public void deleteRepo() {
        deleteRecursive(getDir());
        RepoDbManager.deleteRepo(mID);
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        // Children are deleted before their folder, since a non-empty folder can't be deleted;
        // listFiles gives null for a plain file, which ends the recursion.
        if (children != null) for (File child : children) deleteRecursive(child);
        file.delete();
    }
}
