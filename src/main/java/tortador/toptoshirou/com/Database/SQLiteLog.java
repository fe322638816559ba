/*
 * Defines a local SQLite log database and creates it through Android's SQLiteOpenHelper. Callers
 * construct SQLiteLog, then call getWritableDatabase or getReadableDatabase. On the first open of
 * a missing file the helper runs onCreate, which builds the SentHistory and EventLog tables. The
 * public table and column constants let callers write queries with the same names the create
 * statements use.
 */
package tortador.toptoshirou.com.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteLog  extends SQLiteOpenHelper{
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already hold version 1;
     * lowering it makes the default onDowngrade throw.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Relative name resolved inside the app's databases directory; it differs from SQLiteMaster's
     * file, so the two schemas live in separate databases.
     */
    public static final String SQLite_Name = "BookTortadorKBSHLog.db";

    //name tables
    public static final String TABLE_BOOKSSentHistory = "SentHistory";
    public static final String TABLE_BOOKSEventLog = "EventLog";

    // Column names.
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CreateBy = "CreateBy";
    public static final String COLUMN_CreateDate = "CreateDate";
    /**
     * SentBy and SentDate exist only in SentHistory; EventLog has UpdateBy, UpdateDate, Alert and
     * isActive in their place, and every other column is in both tables.
     */
    public static final String COLUMN_SentBy = "SentBy";
    public static final String COLUMN_SentDate = "SentDate";
    public static final String COLUMN_UpdateBy = "UpdateBy";
    public static final String COLUMN_UpdateDate = "UpdateDate";
    public static final String COLUMN_Alert = "Alert";
    /**
     * Declared text like every non-id column, so a flag here is stored and compared as a string.
     */
    public static final String COLUMN_isActive = "isActive";
    public static final String COLUMN_CaneYearId = "CaneYearId";
    public static final String COLUMN_CaneYearName = "CaneYearName";
    public static final String COLUMN_KeyRef = "KeyRef";
    public static final String COLUMN_PlantCode = "PlantCode";
    public static final String COLUMN_FarmerId = "FarmerId";
    public static final String COLUMN_Area = "Area";
    public static final String COLUMN_Topic = "Topic";
    public static final String COLUMN_Description = "Description";

    // Create table SQL SentHistory.
    private static final String DATABASE_CREATESentHistory = "create table "
            + TABLE_BOOKSSentHistory + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_SentBy + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_CaneYearName + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_FarmerId + " text,"
            + COLUMN_Area + " text,"
            + COLUMN_Topic + " text,"
            + COLUMN_Description + " text"
            + ");";

    // Create table SQL EventLog.
    private static final String DATABASE_CREATEEventLog = "create table "
            + TABLE_BOOKSEventLog + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_Alert + " text,"
            + COLUMN_isActive + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_CaneYearName + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_FarmerId + " text,"
            + COLUMN_Area + " text,"
            + COLUMN_Topic + " text,"
            + COLUMN_Description + " text"
            + ");";

    public SQLiteLog(Context context) {
        super(context, SQLite_Name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Plain create table fails if the table already exists; onCreate runs only for a new
        // database and inside one transaction, so a failure on the second statement also rolls
        // back the first.
        db.execSQL(DATABASE_CREATESentHistory);
        db.execSQL(DATABASE_CREATEEventLog);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
