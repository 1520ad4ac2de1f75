/*
 * Turns a picked Uri into a readable path. A file or scheme-less Uri yields its own path, and a
 * content Uri yields its "_data" column when that file can be read. Otherwise the content is
 * copied into a new folder under the cache dir, named by its display name or an "attachment_"
 * timestamp. Any exception is logged and null is returned.
 */
package com.jalvetro.myjobcard.attachments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The file-system path of a picked file: file URIs directly, content URIs through a copy in the cache. */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        try {
            // A Uri with no scheme is treated like a file Uri.
            if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
            String name = "attachment_" + System.currentTimeMillis();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int data = cursor.getColumnIndex("_data");
                    // The provider's own file path is used only if it exists and can be read;
                    // otherwise the content is copied.
                    if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead())
                        return cursor.getString(data);
                    int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // The display name replaces the timestamp default only when the column exists
                    // and is non-null.
                    if (display >= 0 && cursor.getString(display) != null) name = cursor.getString(display);
                }
            }
            // A fresh folder per call, named with nanoTime, keeps two picks with the same display
            // name from overwriting each other.
            File dir = new File(context.getCacheDir(), "attachment_" + System.nanoTime());
            dir.mkdirs();
            // getName() drops any directory parts of the display name, so "a/b.pdf" is written as
            // b.pdf inside the new folder.
            File copy = new File(dir, new File(name).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            // The copy's absolute path; the file stays in the cache and is not deleted here.
            return copy.getAbsolutePath();
        } catch (Exception ex) {
            DliteLogger.WriteLog(FilePath.class, AppSettings.LogLevel.Error, ex.getMessage());
            return null;
        }
    }
}
