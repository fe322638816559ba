/*
 * Stores and looks up a four-level place hierarchy (province, district, sub-district, village)
 * kept as flat rows in the Address table, each row carrying the ids and names of all four levels.
 * After open() sets the shared database field, insert fills the table. The list methods each take
 * an id from the level above and return the distinct entries of the level below it. The getModelBy
 * methods return a whole row for an id at any level, and clear() empties the table.
 */
package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelMaster.ModelAddress;
import tortador.toptoshirou.com.Database.SQLiteMaster;

import java.util.ArrayList;

public class FunctionAddress
{
    /**
     * Null until open(). insert and clear throw on it, whereas the lookups catch the error and
     * return null or an empty list.
     */
    private SQLiteDatabase database;
    private SQLiteMaster sqLiteMaster;

    public FunctionAddress(Context context)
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
    /**
     * Stores all four levels in one row. Because the list queries use DISTINCT, repeating a
     * province or district across many rows does not duplicate list entries.
     */
    public void insert(ModelAddress obj)
    {
        ContentValues values = new ContentValues();
        values.put("ProvinceId", obj.getProvinceId());
        values.put("ProvinceName", obj.getProvinceName());
        values.put("DistrictId", obj.getDistrictId());
        values.put("DistrictName", obj.getDistrictName());
        values.put("SubDistrictId", obj.getSubDistrictId());
        values.put("SubDistrictName", obj.getSubDistrictName());
        values.put("VillageId", obj.getVillageId());
        values.put("VillageName", obj.getVillageName());
        database.insert("Address", null, values);
    }
    /**
     * Returns the first row whose ProvinceId matches, with no ORDER BY. When many rows share a
     * province, the district, sub-district and village fields come from whichever row SQLite
     * returns first. LIKE makes the match case-insensitive for ASCII letters, and % or _ in id act
     * as wildcards: an id of 1% matches both 10 and 11. No match, or a failed query, gives null.
     */
    public ModelAddress getModelByProvinceId(String id)
    {
        ModelAddress row = null;
        Cursor cursor = null;
        try{
            cursor = database.query("Address",null, "ProvinceId LIKE ?", new String[]{id}, null, null, null);
            row = new ModelAddress();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                // The id column is not set by insert; its value comes from the table itself.
                row.setId(cursor.getLong(cursor.getColumnIndex("id")));
                row.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
                row.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                row.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
                row.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                row.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
                row.setSubDistrictName(cursor.getString(cursor.getColumnIndex("SubDistrictName")));
                row.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                row.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
            }else{
                // Returning inside try still runs the finally block, so the cursor is closed on
                // this path too.
                return null;
            }
        }
        catch(Exception ex){}
        finally
        {
            // Closing in finally releases the cursor whether the read succeeded, threw or returned
            // early.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return row;
    }
    /**
     * Same lookup keyed on DistrictId, with the same LIKE rules; the sub-district and village
     * fields come from the first matching row.
     */
    public ModelAddress getModelByDistrictId(String id)
    {
        ModelAddress row = null;
        Cursor cursor = null;
        try{
            cursor = database.query("Address",null, "DistrictId LIKE ?", new String[]{id}, null, null, null);
            row = new ModelAddress();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                row.setId(cursor.getLong(cursor.getColumnIndex("id")));
                row.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
                row.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                row.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
                row.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                row.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
                row.setSubDistrictName(cursor.getString(cursor.getColumnIndex("SubDistrictName")));
                row.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                row.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
            }else{
                return null;
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return row;
    }
    /**
     * Keyed on SubDistrictId; only the village fields can differ between the rows that match.
     */
    public ModelAddress getModelBySubDistrictId(String id)
    {
        ModelAddress row = null;
        Cursor cursor = null;
        try{
            cursor = database.query("Address",null, "SubDistrictId LIKE ?", new String[]{id}, null, null, null);
            row = new ModelAddress();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                row.setId(cursor.getLong(cursor.getColumnIndex("id")));
                row.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
                row.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                row.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
                row.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                row.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
                row.setSubDistrictName(cursor.getString(cursor.getColumnIndex("SubDistrictName")));
                row.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                row.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
            }else{
                return null;
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return row;
    }
    /**
     * Keyed on VillageId, the finest level, so the returned row gives the full chain of parent ids
     * and names for that village.
     */
    public ModelAddress getModelByVillageId(String id)
    {
        ModelAddress row = null;
        Cursor cursor = null;
        try{
            cursor = database.query("Address",null, "VillageId LIKE ?", new String[]{id}, null, null, null);
            row = new ModelAddress();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                row.setId(cursor.getLong(cursor.getColumnIndex("id")));
                row.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
                row.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                row.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
                row.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                row.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
                row.setSubDistrictName(cursor.getString(cursor.getColumnIndex("SubDistrictName")));
                row.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                row.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
            }else{
                return null;
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return row;
    }
    /**
     * Lists provinces sorted by name. DISTINCT applies to the name and id pair, so rows repeating
     * the same province collapse to one entry, but one id stored with two spellings would appear
     * twice. Only the province fields are set on each model, and a failure mid-loop returns the
     * entries read so far.
     */
    public ArrayList<ModelAddress> getModelProvinceList()
    {
        ArrayList<ModelAddress> rows = new ArrayList<ModelAddress>();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery("SELECT DISTINCT ProvinceName,ProvinceId FROM Address ORDER BY ProvinceName", null);
            while (cursor.moveToNext())
            {
                ModelAddress row = new ModelAddress();
                row.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
                row.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                rows.add(row);
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return rows;
    }
    /**
     * Districts of the given province, sorted by name. provinceId is matched with LIKE, so the
     * same wildcard and case rules apply as in the lookups, and an unknown id gives an empty list,
     * not null.
     */
    public ArrayList<ModelAddress> getModelDistrictList(String provinceId)
    {
        ArrayList<ModelAddress> rows = new ArrayList<ModelAddress>();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery("SELECT DISTINCT DistrictName,DistrictId FROM Address WHERE ProvinceId LIKE ? ORDER BY DistrictName", new String[]{provinceId});
            while (cursor.moveToNext())
            {
                ModelAddress row = new ModelAddress();
                row.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
                row.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                rows.add(row);
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return rows;
    }
    /**
     * Sub-districts of one district, sorted by name; each model has only the sub-district id and
     * name filled.
     */
    public ArrayList<ModelAddress> getModelSubDistrictList(String districtId)
    {
        ArrayList<ModelAddress> rows = new ArrayList<ModelAddress>();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery("SELECT DISTINCT SubDistrictName,SubDistrictId FROM Address WHERE DistrictId LIKE ? ORDER BY SubDistrictName", new String[]{districtId});
            while (cursor.moveToNext())
            {
                ModelAddress row = new ModelAddress();
                row.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
                row.setSubDistrictName(cursor.getString(cursor.getColumnIndex("SubDistrictName")));
                rows.add(row);
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return rows;
    }
    /**
     * Villages of one sub-district, sorted by name. Each model carries only VillageId and
     * VillageName, so getModelByVillageId is needed for the parent levels.
     */
    public ArrayList<ModelAddress> getModelVillageList(String subDistrictId)
    {
        ArrayList<ModelAddress> rows = new ArrayList<ModelAddress>();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery("SELECT DISTINCT VillageName,VillageId FROM Address WHERE SubDistrictId LIKE ? ORDER BY VillageName", new String[]{subDistrictId});
            while (cursor.moveToNext())
            {
                ModelAddress row = new ModelAddress();
                row.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                row.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                rows.add(row);
            }
        }
        catch(Exception ex){}
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return rows;
    }
    /**
     * Deletes every row, after which every list method returns an empty list and every lookup
     * returns null.
     */
    public void clear()
    {
        database.delete("Address", null, null);
    }
}
