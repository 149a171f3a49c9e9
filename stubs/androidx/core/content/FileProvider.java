package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for androidx.core's FileProvider: getUriForFile gives a content Uri of the authority
 * that names the file.
 */
public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Keeps absolute path; FileProvider maps configured roots.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
