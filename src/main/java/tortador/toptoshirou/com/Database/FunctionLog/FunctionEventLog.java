/*
 * Appends records to the EventLog table of the SQLiteLog database through a writable handle that
 * open() stores in a field. insert copies fourteen model properties into ContentValues and adds
 * one row. The class only writes: it has no read, update or delete, and close() goes through the
 * helper.
 */
package tortador.toptoshirou.com.Database.FunctionLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelLog.ModelEventLog;
import tortador.toptoshirou.com.Database.SQLiteLog;

/**
 * Writes the EventLog table of SQLiteLog: one row per saved record. Call open before insert.
 */
public class FunctionEventLog
{
    /**
     * Null until open() succeeds. insert uses it directly, so calling insert before open throws
     * NullPointerException.
     */
    private SQLiteDatabase database;
    private SQLiteLog sqLiteLog;

    public FunctionEventLog(Context context)
    {
        sqLiteLog = new SQLiteLog(context);
    }

    public void open() throws SQLiteException
    {
        database = sqLiteLog.getWritableDatabase();
    }

    public void close()
    {
        sqLiteLog.close();
    }

    public void insert(ModelEventLog obj)
    {
        ContentValues values = new ContentValues();
        values.put("CreateBy", obj.getCreateBy());
        values.put("CreateDate", obj.getCreateDate());
        values.put("UpdateBy", obj.getUpdateBy());
        values.put("UpdateDate", obj.getUpdateDate());
        values.put("Alert", obj.getAlert());
        values.put("isActive", obj.getIsActive());
        values.put("CaneYearId", obj.getCaneYearId());
        values.put("CaneYearName", obj.getCaneYearName());
        values.put("KeyRef", obj.getKeyRef());
        values.put("PlantCode", obj.getPlantCode());
        values.put("FarmerId", obj.getFarmerId());
        values.put("Area", obj.getArea());
        values.put("Topic", obj.getTopic());
        values.put("Description", obj.getDescription());
        // The id or -1 that insert returns is dropped, so the caller never learns of a failed log
        // write.
        database.insert("EventLog", null, values);
    }
}
