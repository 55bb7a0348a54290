/*
 * Copies the bundled "province2.db" asset into the app's databases directory the first time an
 * instance is created, then opens it with SQLiteDatabase. The open database is kept in a static
 * field shared by all instances, and getDatabase opens the file on demand while that field is
 * still null. If the copy throws an IOException, both streams are closed and the partly written
 * file is deleted, so the next construction tries the copy again.
 */
package com.melnoro.msct.famousteachertitle.database2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class DatabaseHelper {

    Context context;
    static String databasePath = "/data/data/com.melnoro.msct.famousteachertitle/databases/province2.db";
    @SuppressLint("SdCardPath")
    static String databaseDir = "/data/data/com.melnoro.msct.famousteachertitle/databases";
    private static SQLiteDatabase database = null;

    public DatabaseHelper(Context context) {
        this.context = context;
        copyDatabase();
    }

    public void copyDatabase() {
        File files = new File(databaseDir);
        if (!files.exists()) {
            files.mkdirs();
        }
        File file = new File(databasePath);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The copy runs only when the target file is absent; a file left by an earlier run is
            // kept as it is.
            if (!file.exists()) {
                file.createNewFile();
                inputStream = this.context.getAssets().open("province2.db");
                fileOutputStream = new FileOutputStream(databasePath);
                // Copies in chunks of 1024 * 50 = 51200 bytes, writing only the len bytes that
                // each read actually returned.
                byte[] buffer = new byte[1024 * 50];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.close();
                inputStream.close();
                database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
            file.delete();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the shared connection, opening it on first use when the constructor found the file
     * already present and so opened nothing.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null)
            database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        return database;
    }

}
