/*
 * Provides read access to an encrypted SQLCipher database that ships in the app's assets and is
 * copied into the app's databases folder when it is missing. A single shared helper comes from
 * getInstance, and ensureDatabase must run before the query methods so that the file exists. Each
 * query method opens the database readable through that shared instance, runs a SELECT on one
 * table, and maps every cursor row into a ContentItem.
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
 * Helper for the encrypted database bundled in the assets, copied into place on first use.
 */
public class MeltaRexDbHelper extends SQLiteOpenHelper {
    //Link to Database
    private static String databasePath;
    /**
     * Used both as the file name under the databases folder and as the asset name to copy from.
     */
    private static String databaseName = "MeltaRexDB.jpg";
    private final Context context;

    /**
     * Lazily created shared helper, which keeps the Context of the first getInstance call for the
     * life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static MeltaRexDbHelper instance;

    @SuppressLint("SdCardPath")
    public MeltaRexDbHelper(Context context){
        super(context,databaseName,null,1);
        // Static and reset by every constructor call; it holds the databases folder with a
        // trailing slash, so appending databaseName gives the full file path.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        // Loads the SQLCipher native libraries, which must happen before any database is opened.
        SQLiteDatabase.loadLibs(context);
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create only one helper; later calls return that
     * helper and ignore their context argument.
     */
    public static synchronized MeltaRexDbHelper getInstance(Context context){
        if(instance == null)
            instance = new MeltaRexDbHelper(context);
        return instance;
    }

    public boolean databaseExists(){
        File dbFile = context.getDatabasePath(databaseName);
        return dbFile.exists();
    }

    public void ensureDatabase() throws IOException {
        if (!databaseExists()) {
            // Opening once lets the helper create the databases folder and an empty file before
            // the asset is written over it; close then drops that handle so the next open reads
            // the copied file.
            getReadableDatabase("YOUR_DATABASE_PASSWORD");
            copyDatabaseFromAssets();
            close();
        }
    }

    // Copies the bundled database file from the assets into the databases folder.
    private void copyDatabaseFromAssets() throws IOException {
        // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the
        // loop.
        byte[] buffer = new byte[1024];
        String op = databasePath+ databaseName;
        File f = new File(context.getApplicationInfo().dataDir + databasePath);
        if (!f.exists()) {
            f.mkdir();
        }
        InputStream ip = context.getAssets().open(databaseName);
        OutputStream myoutput = new FileOutputStream(op);

        int length;
        while ((length = ip.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        myoutput.flush();
        myoutput.close();
        ip.close();
    }
    public ArrayList<ContentItem> getKnowledge(String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        // Goes through the shared instance rather than this object and binds type as a parameter;
        // with no matching row, moveToFirst is false and the empty list is returned.
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        Cursor c = db.rawQuery("SELECT * FROM KienThucMeltaRex Where type = ?", new String[]{type});
        int ID;
        String Name, Week, Des, Link;
        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Des = "";
            // Column 2 fills the fourth constructor argument, while the description and link
            // arguments are left empty.
            Week = c.getString(2);
            Link = "";
            ContentItem item = new ContentItem(ID,Name, Des,Week,Link);
            items.add(item);
        } while (c.moveToNext());
        c.close();
        return items;
    }
    public ArrayList<ContentItem> getProducts(String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        Cursor c = db.rawQuery("SELECT * FROM DoDungMeltaRex Where type = ?", new String[]{type});
        int ID;
        String Name, Des1, Link, Des2;
        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Des1 = c.getString(2);
            Des2 = c.getString(3);
            Link = c.getString(4);
            // Columns 2 and 3 are joined with one space, so "Cream" and "50ml" become "Cream
            // 50ml"; column 4 goes in the fourth argument.
            ContentItem item = new ContentItem(ID,Name,Des1 + " "+ Des2,Link,"");
            items.add(item);
        } while (c.moveToNext());
        c.close();
        return items;
    }
    public ArrayList<ContentItem> getStories(String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // Here type is placed into the SQL text instead of being bound, so it must already be a
        // valid SQL expression; for example, "3" yields WHERE type = 3.
        Cursor c = db.rawQuery("SELECT * FROM ThoTruyenChoCon Where type = " + type, null);
        int ID;
        String Name, Des, Link;
        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Des = "";
            Link = c.getString(2);
            ContentItem item = new ContentItem(ID, Name, Des, Link, "");
            items.add(item);
        } while (c.moveToNext());
        c.close();

        return items;
    }
    public ArrayList<ContentItem> getFoods(String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        Cursor c = db.rawQuery("SELECT * FROM MonAnChoMeltaRex Where type = ?", new String[]{type});
        int ID;
        String Name, Link, Image;
        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Image = "";
            Link = c.getString(2);
            ContentItem item = new ContentItem(ID,Name,Image,Link,"");
            items.add(item);
        } while (c.moveToNext());
        c.close();
        return items;
    }
    public ArrayList<ContentItem> getBabyNames(String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // As in getStories, type is appended to the query text; column 2 becomes the fourth
        // argument, and the third stays empty.
        Cursor c = db.rawQuery("SELECT * FROM DatTenChoBe Where type = " + type, null);
        int ID;
        String Name, Link, Image;
        if (c.moveToFirst())
        do {
            ID = c.getInt(0);
            Name = c.getString(1);
            Image = "";
            Link = c.getString(2);
            ContentItem item = new ContentItem(ID,Name,Image,Link,"");
            items.add(item);
        } while (c.moveToNext());
        c.close();
        return items;
    }
    public ArrayList<ContentItem> loadTable(String table){
        ArrayList<ContentItem> items = new ArrayList<>();
        SQLiteDatabase db = MeltaRexDbHelper.getInstance(context).getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // The table name is appended as given, and only columns 1 and 2 are read, so every item
        // carries id 0.
        Cursor c = db.rawQuery("SELECT * FROM "+table ,null);
        String Name, Link;
        if (c.moveToFirst())
        do {
            Name = c.getString(1);
            Link = c.getString(2);
            ContentItem item = new ContentItem(0,Name,"",Link,"");
            items.add(item);
        } while (c.moveToNext());
        c.close();

        return items;
    }
    /**
     * No schema is created or migrated; the tables queried above come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
