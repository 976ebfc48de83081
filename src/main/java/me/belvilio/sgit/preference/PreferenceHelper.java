package me.belvilio.sgit.preference;

import android.content.Context;

import java.io.File;

/** Where the app keeps its repositories: the repo folder under the app's files dir. */
public class PreferenceHelper {
    private final Context mContext;

    public PreferenceHelper(Context context) {
        mContext = context;
    }

    public File getRepoRoot() {
        File root = new File(mContext.getFilesDir(), "repo");
        root.mkdirs();
        return root;
    }
}
