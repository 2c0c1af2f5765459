/*
 * Gives read access to a second encrypted SQLCipher database shipped in the assets, using the same
 * copy-on-first-use flow as the other helper. getInstance returns one shared helper.
 * ensureDatabase copies the asset into the databases folder when the file is missing and must run
 * before getPregnancyTimeline, which reads every row of a single table into ContentItem objects.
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

/**
 * Helper for the encrypted pregnancy timeline database, copied from the assets on first use.
 */
public class ThaiKyDbHelper extends SQLiteOpenHelper {
    //Link to Database
    private static String databasePath;
    private static String databaseName = "ThaiKyBaBau.jpg";
    private final Context context;

    @SuppressLint("StaticFieldLeak")
    private static ThaiKyDbHelper instance;

    @SuppressLint("SdCardPath")
    public ThaiKyDbHelper(Context context){
        super(context,databaseName,null,1);
        // Static path to the databases folder with a trailing slash; copyDatabaseFromAssets
        // appends the file name to it.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        SQLiteDatabase.loadLibs(context);
        this.context = context;
    }

    public static synchronized ThaiKyDbHelper getInstance(Context context){
        if(instance == null)
            instance = new ThaiKyDbHelper(context);
        return instance;
    }

    public boolean databaseExists(){
        File dbFile = context.getDatabasePath(databaseName);
        return dbFile.exists();
    }

    public void ensureDatabase() throws IOException {
        if (!databaseExists()) {
            // The readable open creates the folder and an empty file, the asset copy then
            // overwrites that file, and close releases the old handle.
            getReadableDatabase("YOUR_DATABASE_PASSWORD");
            copyDatabaseFromAssets();
            close();
        }
    }

    // Copies the bundled database file from the assets into the databases folder.
    private void copyDatabaseFromAssets() throws IOException {
        byte[] buffer = new byte[1024];
        String op = databasePath+ databaseName;
        File f = new File(context.getApplicationInfo().dataDir + databasePath);
        if (!f.exists()) {
            f.mkdir();
        }
        InputStream ip = context.getAssets().open(databaseName);
        OutputStream myoutput = new FileOutputStream(op);

        int length;
        // Stops when read returns -1 at the end of the asset, writing each chunk of up to 1024
        // bytes.
        while ((length = ip.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        myoutput.flush();
        myoutput.close();
        ip.close();
    }

    public ArrayList<ContentItem> getPregnancyTimeline(){
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = ThaiKyDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // There is no WHERE clause, so all rows come back in the order the database returns them;
        // an empty table gives an empty list.
        Cursor c = db.rawQuery("SELECT * FROM ThaiKy",null);
        int ID;
        String Name, Link, Type, Week;

        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Link = c.getString(2);
            // Column 2 is read twice, so the third and fourth constructor arguments receive the
            // same string.
            Week = c.getString(2);
            Type = "";
            ContentItem item = new ContentItem(ID,Name, Link,Week,Type);
            items.add(item);
        } while (c.moveToNext());
        c.close();

        return items;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
