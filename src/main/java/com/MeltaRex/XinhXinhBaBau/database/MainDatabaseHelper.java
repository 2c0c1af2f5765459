/*
 * Gives read access to an SQLCipher database that ships as an app asset, with one query method per
 * table that turns rows into ContentItem lists. ensureDatabase has to run first: if no file exists
 * at the database path, it lets the helper create one, copies the asset over it and closes. Each
 * query method gets the shared instance from getInstance, opens it readable with the fixed
 * password, walks the cursor from the first row to the last and closes the cursor. The filtered
 * queries bind their key as a ? argument, so the text is matched as a value, while getItemsByTable
 * concatenates a table name.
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

public class MainDatabaseHelper extends SQLiteOpenHelper {



    @SuppressLint("StaticFieldLeak")
    private static MainDatabaseHelper instance;


    private final Context context;

    /**
     * The asset and the on-device file share this name, so the copy overwrites exactly
     * getDatabasePath(dbName).
     */
    private static  String dbName = "BaBauDB.jpg";
    private static  String dbPath ;

    @SuppressLint("SdCardPath")

    public MainDatabaseHelper(Context context) {
        super(context, dbName, null, 1);
        // dbPath is static, so every construction overwrites it. The value depends only on the
        // databases folder of the context.
        dbPath = context.getDatabasePath(dbName).getParent() + "/";
        // SQLCipher needs its native libraries loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        this.context = context;
    }

    /**
     * One shared helper per process; synchronized so concurrent first calls can't build two.
     */
    public static synchronized MainDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new MainDatabaseHelper(context);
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

        // read returns -1 at end of stream; each pass writes only the bytes read, so a final
        // partial buffer is copied without leftover bytes from the pass before.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        //Close the streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    public ArrayList<ContentItem> getItemsByTable(String TableName) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        // The query runs on the shared instance from getInstance, which is not necessarily this
        // object, since the constructor is public.
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db3 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;


        // A table name can't be bound as a ? argument, so it is concatenated; a name with no
        // matching table makes rawQuery throw instead of returning rows.
        String selectQuery = "SELECT * FROM " + TableName;
        cursor = db3.rawQuery(selectQuery, null);

        // An empty table gives an empty list.
        if (cursor.moveToFirst())
        do {

            // Column 0 becomes the int and columns 1 and 2 the second and fourth arguments, with
            // empty strings for the third and fifth; every filtered query except getBabyNames maps
            // rows the same way.
            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(1),
                    "",
                    cursor.getString(2),
                    ""));

        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }



    public boolean isDatabaseExists() {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }

    public ArrayList<ContentItem> getFoods(String key) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db2 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;

        String selectQuery = "SELECT * FROM AnUongChoMeltarex " +
                "Where NenKhongNen = ?";
        // key is bound as a value, so for key x only rows whose NenKhongNen equals x exactly come
        // back; a key that matches no row gives an empty list.
        cursor = db2.rawQuery(selectQuery, new String[]{key});


        if (cursor.moveToFirst())
        do {

            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(1),
                    "",
                    cursor.getString(2),
                    ""));
        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }

    public void ensureDatabase() throws IOException {
        if (!isDatabaseExists()) {
            // Opening first lets the helper create an empty database file and its folder, so the
            // copy has somewhere to write; close then releases that connection before the file is
            // used with the asset contents.
            this.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            copyDatabaseFromAssets();
            this.close();
        }
    }

    public ArrayList<ContentItem> getVaccinations(String key) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db2 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;

        String selectQuery = "SELECT * FROM LichTiemPhong " +
                "Where NguoiTiem = ?";
        cursor = db2.rawQuery(selectQuery, new String[]{key});


        if (cursor.moveToFirst())
        do {

            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(1),
                    "",
                    cursor.getString(2),
                    ""));
        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }

    public ArrayList<ContentItem> getPreparations(String key) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db2 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;

        String selectQuery = "SELECT * FROM ChuanBiChoSinh " +
                "Where NguoiCan = ?";
        cursor = db2.rawQuery(selectQuery, new String[]{key});


        if (cursor.moveToFirst())
        do {

            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(1),
                    "",
                    cursor.getString(2),
                    ""));
        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }

    public ArrayList<ContentItem> getBabyNames(String key) {
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db2 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;

        String selectQuery = "SELECT * FROM DatTenBe " +
                "Where GioiTinh = ?";
        cursor = db2.rawQuery(selectQuery, new String[]{key});


        if (cursor.moveToFirst())
        do {

            // Unlike the other filtered queries, column 3 fills the fifth argument instead of an
            // empty string.
            itemArrayList.add(new ContentItem(cursor.getInt(0),
                    cursor.getString(1),
                    "",
                    cursor.getString(2),
                    cursor.getString(3)));
        } while (cursor.moveToNext());
        cursor.close();

        return itemArrayList;
    }

    public ArrayList<ContentItem> getPregnancyTracking(String key){
        ArrayList<ContentItem> itemArrayList = new ArrayList<>();
        MainDatabaseHelper mDBConnection = MainDatabaseHelper.getInstance(context);

        SQLiteDatabase db2 = mDBConnection.getReadableDatabase("YOUR_DATABASE_PASSWORD");

        Cursor cursor;
        // Reads every row of TheoDoiThaiKy, with no WHERE clause, in the order SQLite returns
        // them.
        String selectQuery = "SELECT * FROM TheoDoiThaiKy";
        cursor = db2.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        do {

            // Each row is packed into display text: the id is fixed at 0, and columns 1 and 2 pass
            // through unchanged. Columns 3 and 4 follow the THÔNG TIN BÉ and THÔNG TIN MẸ
            // headings, and column 5 follows MẸO HAY. For columns 3 and 4 holding A and B, the
            // fourth argument reads THÔNG TIN BÉ, A, THÔNG TIN MẸ, B on separate lines after blank
            // lines.
            itemArrayList.add(new ContentItem(0,
                    cursor.getString(1),
                    cursor.getString(2),
                    "\n \n THÔNG TIN BÉ \n" +cursor.getString(3)
                    +"\n \n THÔNG TIN MẸ \n" + cursor.getString(4)
            ,"\n MẸO HAY \n"+ cursor.getString(5)));
        } while (cursor.moveToNext());
        cursor.close();
        return itemArrayList;
    }
}
