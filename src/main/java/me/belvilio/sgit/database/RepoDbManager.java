/*
 * Owns the single SQLite database holding one row per stored repository, and exposes static query
 * and write helpers over it. init must run first, since every helper goes through the instance it
 * stores. Each insert, update or delete then runs every registered Runnable on the calling thread,
 * so screens can refresh when rows change. The queries return open cursors that the caller must
 * close.
 */
package me.belvilio.sgit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The repo table on the platform SQLite; every write tells the registered listeners. */
public class RepoDbManager extends SQLiteOpenHelper {

    public static final String TABLE = "repo";
    public static final String ID = "_id";
    public static final String LOCAL_PATH = "local_path";
    public static final String REMOTE_URL = "remote_url";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String REPO_STATUS = "repo_status";
    public static final String LATEST_COMMITTER_UNAME = "latest_committer_uname";
    public static final String LATEST_COMMITTER_EMAIL = "latest_committer_email";
    public static final String LATEST_COMMIT_DATE = "latest_commit_date";
    public static final String LATEST_COMMIT_MSG = "latest_commit_msg";
    public static final String DISPLAY_NAME = "display_name";
    public static final String LABELS = "labels";
    public static final String PINNED = "pinned";

    private static RepoDbManager sInstance;
    /**
     * A copy-on-write list lets a listener add or remove listeners while changed() iterates,
     * without a ConcurrentModificationException; the loop sees the list as it was when it began.
     */
    private static final List<Runnable> sListeners = new CopyOnWriteArrayList<>();

    private RepoDbManager(Context context) {
        // Version 1 of "repo.db"; onCreate builds the table the first time the file is opened.
        super(context, "repo.db", null, 1);
    }

    /** Opens the database of [context]; the application calls it once at its start. */
    public static synchronized void init(Context context) {
        sInstance = new RepoDbManager(context.getApplicationContext());
    }

    private static SQLiteDatabase db() {
        // SQLiteOpenHelper opens the database lazily here, creating it on first use, and caches
        // the connection, so repeated calls are cheap.
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A row from createRepo leaves labels as '' and pinned as 0 through these defaults, which
        // Repo reads as no labels and not pinned.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LOCAL_PATH + " TEXT NOT NULL, " + REMOTE_URL + " TEXT NOT NULL DEFAULT '', "
                + USERNAME + " TEXT, " + PASSWORD + " TEXT, " + REPO_STATUS + " TEXT NOT NULL DEFAULT '', "
                + LATEST_COMMITTER_UNAME + " TEXT, " + LATEST_COMMITTER_EMAIL + " TEXT, "
                + LATEST_COMMIT_DATE + " INTEGER, " + LATEST_COMMIT_MSG + " TEXT, "
                + DISPLAY_NAME + " TEXT, " + LABELS + " TEXT NOT NULL DEFAULT '', "
                + PINNED + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void addListener(Runnable listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        sListeners.remove(listener);
    }

    private static void changed() {
        for (Runnable l : sListeners) l.run();
    }

    public static Cursor queryAllRepo() {
        // Ordered by id, which AUTOINCREMENT makes the insertion order.
        return db().query(TABLE, null, null, null, null, null, ID);
    }

    public static Cursor getRepoById(long id) {
        return db().query(TABLE, null, ID + " = ?", new String[]{String.valueOf(id)}, null, null, null);
    }

    public static long createRepo(String localPath, String remoteUrl, String status) {
        ContentValues values = new ContentValues();
        values.put(LOCAL_PATH, localPath);
        values.put(DISPLAY_NAME, localPath);
        values.put(REMOTE_URL, remoteUrl);
        values.put(REPO_STATUS, status);
        // insert returns the new row id, or -1 if the insert fails; listeners are told either way.
        long id = db().insert(TABLE, null, values);
        changed();
        return id;
    }

    public static void updateRepo(long id, ContentValues values) {
        db().update(TABLE, values, ID + " = ?", new String[]{String.valueOf(id)});
        changed();
    }

    public static void deleteRepo(long id) {
        db().delete(TABLE, ID + " = ?", new String[]{String.valueOf(id)});
        changed();
    }
}
