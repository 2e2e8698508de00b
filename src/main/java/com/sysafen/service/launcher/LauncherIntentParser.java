package com.sysafen.service.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.wordoffice.common.util.CMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the data of a view intent from another app into a local file path.
 */
public class LauncherIntentParser {
    private final Context mContext;

    public LauncherIntentParser(Context context) {
        mContext = context;
    }

    /**
     * The path of a file URI; a content URI is copied under its display name into the cache
     * folder and the copy's path is returned. Null when nothing can be read.
     */
    public String getPathFromIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            return copyContent(uri);
        }
        return uri.getPath();
    }

    private String copyContent(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            CMLog.w("LC", "LauncherIntentParser - no display name : " + e);
        }
        File dir = new File(mContext.getCacheDir(), "outer");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            CMLog.w("LC", "LauncherIntentParser - copy failed : " + e);
            return null;
        }
        return file.getPath();
    }
}
