package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.Database.SQLiteMaster;

import java.util.ArrayList;

/**
 * Reads and writes the MasterNormal table: the master lists, one row per entry, MasterKey naming
 * the list. Keys match with LIKE, so "CuttingHistory" finds the list stored as "cuttingHistory".
 * Call open before any other method.
 */
public class FunctionMasterNormal
{
    private SQLiteDatabase database;
    private SQLiteMaster sqLiteMaster;

    public FunctionMasterNormal(Context context)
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

    public void insert(ModelMasterNormal obj)
    {
        ContentValues values = new ContentValues();
        values.put("MasterKey", obj.getMasterKey());
        values.put("MasterId", obj.getMasterId());
        values.put("MasterName", obj.getMasterName());
        database.insert("MasterNormal", null, values);
    }

    /**
     * The entries of one list in the order they were stored; a new list the caller may change.
     */
    public ArrayList<ModelMasterNormal> getModelListByKey(String key)
    {
        ArrayList<ModelMasterNormal> list = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = database.query("MasterNormal", null, "MasterKey LIKE ?", new String[]{key}, null, null, "id");
            while (cursor.moveToNext()) {
                ModelMasterNormal row = new ModelMasterNormal();
                row.setMasterKey(cursor.getString(cursor.getColumnIndex("MasterKey")));
                row.setMasterId(cursor.getString(cursor.getColumnIndex("MasterId")));
                row.setMasterName(cursor.getString(cursor.getColumnIndex("MasterName")));
                list.add(row);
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
     * The name of the soil type with this id, or "" when there is none.
     */
    public String getSoilTypeByKey(String id)
    {
        String name = "";
        Cursor cursor = null;
        try{
            cursor = database.query("MasterNormal", null, "MasterKey LIKE 'soilType' AND MasterId LIKE ?", new String[]{id}, null, null, null);
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("MasterName"));
            }
        }
        catch(Exception ex){}
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    public void clear()
    {
        database.delete("MasterNormal", null, null);
    }
}
