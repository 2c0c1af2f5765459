/*
 * Opens an SQLCipher database that ships as an app asset and reads topic content from it.
 * ensureDatabase must run before the first query: if no file exists at the database path, it opens
 * the helper, overwrites the new file with the asset and closes again. getContentByTopic then
 * reads through the shared instance from getInstance and maps each matching row to a ContentItem.
 * The constructor sets the static dbPath that the copy step reads.
 */
package com.MeltaRex.XinhXinhBaBau.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.MeltaRex.XinhXinhBaBau.model.ContentItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class KienThucDatabaseHelper extends SQLiteOpenHelper {

    @SuppressLint("StaticFieldLeak")
    private static KienThucDatabaseHelper instance;

    private final Context context;


    /**
     * The asset and the database file share this name, so the copy lands exactly at
     * getDatabasePath(dbName).
     */
    private static String dbName = "KienThucChoMeltaRex.jpg";

    private static String dbPath;

    @SuppressLint("SdCardPath")
    public KienThucDatabaseHelper(Context context) {
        super(context, dbName, null, 1);
        // Static and rewritten on each construction; it holds the databases folder plus a trailing
        // slash, the folder the copy writes into.
        dbPath = context.getDatabasePath(dbName).getParent() + "/";
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        this.context = context;
    }

    /**
     * Lazily builds one shared helper; synchronized so two threads can't both see null and create
     * two.
     */
    public static synchronized KienThucDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new KienThucDatabaseHelper(context);
        }
        return instance;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }



    private void copyDatabaseFromAssets() throws IOException {

        int length;

        byte[] buffer = new byte[1024];

        // Path of the database file that the copy overwrites
        String outFileName = dbPath + dbName;


        File f = new File(context.getApplicationInfo().dataDir + dbPath);

        if (!f.exists()) {
            f.mkdir();
        }
        InputStream inputStream = context.getAssets().open(dbName);

        OutputStream outputStream = new FileOutputStream(outFileName);

        // read returns -1 at end of stream, which ends the loop, and each pass writes only the
        // bytes actually read into the buffer.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        //Close the streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    public ArrayList<ContentItem> getContentByTopic(int id) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        KienThucDatabaseHelper mDBConnection = KienThucDatabaseHelper.getInstance(context);

        SQLiteDatabase db3 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;


        // id is an int, so concatenating it can only add a number to the SQL. A topic with no
        // rows gives an empty list.
        String selectQuery = "SELECT * FROM NoiDungChiTiet " +
                "Where IDChuDe =" + id;
        cursor = db3.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        do {

            // Column 0 becomes the int and columns 2 and 3 the second and fourth arguments; column
            // 1 is not read.
            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(2),
                    "",
                    cursor.getString(3),
                    ""));

        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }



    public boolean isDatabaseExists() {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }

    public void ensureDatabase() throws IOException {
        if (!isDatabaseExists()) {
            // Opening first makes the helper create an empty database file and its folder, so the
            // copy below has a place to write; close then drops that connection to the overwritten
            // file.
            this.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            copyDatabaseFromAssets();
            this.close();
        }
    }

}
