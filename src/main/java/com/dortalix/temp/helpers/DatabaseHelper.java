/*
 * Wraps a SQLite database through SQLiteOpenHelper: the first open creates one two-column table,
 * queries come back as a JSON array string, and inserts or raw statements are run and the handle
 * closed afterwards. The last handle opened stays in the public database field, so after insertRow
 * or execute it points at a closed database until the next call reopens it.
 */
package com.dortalix.temp.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static String databaseDir = "/data/data/android.curencyyemen/databases/";
    private static String databaseName = "database3.sqlite";
    /**
     * Built from the directory literal when the class loads; the constructor then replaces
     * databaseFile, a static shared by all instances, with the path from getDatabasePath, while
     * oldDatabaseFile keeps the literal-based path.
     */
    private static String databaseFile = databaseDir + databaseName;
    private static String oldDatabaseFile = databaseDir + "old_" + databaseName;
    public static int databaseVersion = 18;

    private Context context;
    private boolean isClosing = false;
    private boolean isReady = false;

    public SQLiteDatabase database = null;
    public boolean active = true;
    public String tableName = "tbl_fav";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);

        String path = context.getDatabasePath(databaseName).getAbsolutePath();
        databaseFile = path;

        this.context = context;
    }

    /**
     * Runs the query and returns all rows as a JSON array of objects; null column values become "0".
     */
    public String queryAsJson(String sql, String tag) {
        database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        JSONArray resultSet = new JSONArray();

        if (null != cursor) {
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and "[]" is returned.
            while (!cursor.isAfterLast()) {
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObject = new JSONObject();

                for (
                        int i = 0;
                        i < totalColumn;
                        i++) {
                    if (cursor.getColumnName(i) != null) {
                        // An exception for one column is swallowed and that column is left out of
                        // the row object, so rows can differ in their keys.
                        try {

                            if (cursor.getString(i) != null) {
                                rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                            } else {
                                rowObject.put(cursor.getColumnName(i), "0");
                            }

                        } catch (Exception e) {
                        }
                    }
                }
                resultSet.put(rowObject);
                cursor.moveToNext();
            }
        } else {
            resultSet = null;
        }
        cursor.close();

        return resultSet.toString();
    }

    public boolean insertRow(ContentValues row, String table) {
        database = this.getWritableDatabase();
        database.insert(table, null, row);
        database.close();
        return true;
    }

    public boolean execute(String q) {
        database = this.getReadableDatabase();
        database.execSQL(q);
        database.close();
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    /**
     * Field initializers run in source order right after super(...), so tableName, declared above,
     * is already "tbl_fav" here; onCreate runs later, on the first database open, and sees the
     * finished string.
     */
    final String createTableSql = "CREATE TABLE " + tableName + " (song_name Integer,id Integer);";

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        db.isReadOnly();
    }
}
