/*
 * Keeps the cane-year master list in the CaneYear table of SQLiteMaster and answers which years
 * are active. Both reads sort by MasterId descending and cap the row count, so the highest ids
 * win. Both swallow query errors and return their empty default instead. clear removes every row,
 * after which insert can fill the table again.
 */
package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.SQLiteMaster;

import java.util.ArrayList;

/**
 * Reads and writes the CaneYear table (MasterId = year code, Active "1" = active year). Call open
 * before any other method.
 */
public class FunctionCaneYear
{
    private SQLiteDatabase database;
    private SQLiteMaster sqLiteMaster;

    public FunctionCaneYear(Context context)
    {
        sqLiteMaster = new SQLiteMaster(context);
    }

    public void open() throws SQLiteException
    {
        database = sqLiteMaster.getWritableDatabase();
    }

    public void close()
    {
        sqLiteMaster.close();
    }

    public void insert(ModelCaneYear obj)
    {
        ContentValues values = new ContentValues();
        values.put("MasterId", obj.getMasterId());
        values.put("MasterName", obj.getMasterName());
        values.put("Active", obj.getActive());
        database.insert("CaneYear", null, values);
    }

    /**
     * The newest active year and the year before it, newest first; empty when no year is active.
     */
    public ArrayList<ModelCaneYear> getModelActive2YearList()
    {
        ArrayList<ModelCaneYear> list = new ArrayList<>();
        Cursor cursor = null;
        try{
            // The subquery finds the highest MasterId flagged active, and the outer query keeps
            // that row and the rows below it, newest first, at most two. Example: ids 1, 2 and 3
            // with only 2 active give 2 then 1, and 3 is skipped for being above. With no active
            // row, MAX is NULL, the comparison is never true, and the list is empty.
            cursor = database.query("CaneYear", null, "MasterId <= (SELECT MAX(MasterId) FROM CaneYear WHERE Active LIKE '1')", null, null, null, "MasterId DESC", "2");
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }
        catch(Exception ex){}
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The newest active year, or a blank model when no year is active; never null.
     */
    public ModelCaneYear getModelCaneYearActive()
    {
        // Starts as an unfilled model, so the method returns it unchanged when no row matches or
        // the query throws.
        ModelCaneYear row = new ModelCaneYear();
        Cursor cursor = null;
        try{
            // If several years are flagged active, the descending order with limit 1 picks the one
            // with the highest MasterId.
            cursor = database.query("CaneYear", null, "Active LIKE '1'", null, null, null, "MasterId DESC", "1");
            if (cursor.moveToFirst()) {
                row = getModel(cursor);
            }
        }
        catch(Exception ex){}
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return row;
    }

    /**
     * Shared by both reads. It reads the columns by name, which works because both queries pass
     * null for the column list and so fetch every column.
     */
    private ModelCaneYear getModel(Cursor cursor)
    {
        ModelCaneYear row = new ModelCaneYear();
        row.setMasterId(cursor.getString(cursor.getColumnIndex("MasterId")));
        row.setMasterName(cursor.getString(cursor.getColumnIndex("MasterName")));
        row.setActive(cursor.getString(cursor.getColumnIndex("Active")));
        return row;
    }

    public void clear()
    {
        // A null where clause deletes every row of the table.
        database.delete("CaneYear", null, null);
    }
}
