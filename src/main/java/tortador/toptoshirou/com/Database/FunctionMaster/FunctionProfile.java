/*
 * Stores user profiles in the Profile table of SQLiteMaster and looks them up by key, by code or
 * by name. Each lookup builds a WHERE clause, adds the fixed farmer or supervisor role filter
 * where needed, and hands it with its bound arguments to getModelList, which maps every matching
 * row to a model. Single-record lookups take the first row of that list. They differ only in what
 * they return when nothing matches: getUserModel returns a blank model and the code lookups return
 * null. The database field is set by open() and used by every read and write.
 */
package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;
import tortador.toptoshirou.com.Database.SQLiteMaster;

import java.util.ArrayList;

/**
 * Reads and writes the Profile table, one row per user under inst1/profile. Farmers are the
 * profiles of user types (Mrole) 301 and 302; supervisors are all others. Ids are profile codes.
 * Call open before any other method.
 */
public class FunctionProfile
{
    /**
     * The role filters are fixed text appended after AND; only caller-supplied values go through ?
     * arguments.
     */
    private static final String FARMER = "Mrole IN ('301','302')";
    /**
     * NOT IN is not the complement for NULL. A row with no Mrole matches neither FARMER nor SPV,
     * so it never appears in role-filtered lookups, only in getUserModel.
     */
    private static final String SPV = "Mrole NOT IN ('301','302')";

    private SQLiteDatabase database;
    private SQLiteMaster sqLiteMaster;

    public FunctionProfile(Context context)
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

    public void insert(ModelProfile obj)
    {
        ContentValues values = new ContentValues();
        values.put("KeyRef", obj.getKeyRef());
        values.put("Code", obj.getCode());
        values.put("SupCode", obj.getSupCode());
        values.put("UserName", obj.getUserName());
        values.put("Password", obj.getPassword());
        values.put("ZoneId", obj.getZoneId());
        values.put("FirstName", obj.getFirstName());
        values.put("LastName", obj.getLastName());
        values.put("PhoneNumber", obj.getPhoneNumber());
        values.put("Email", obj.getEmail());
        values.put("Address", obj.getAddress());
        values.put("HId", obj.getHId());
        values.put("Mrole", obj.getMrole());
        values.put("CreateBy", obj.getCreateBy());
        values.put("CreateDate", obj.getCreateDate());
        values.put("UpdateBy", obj.getUpdateBy());
        values.put("UpdateDate", obj.getUpdateDate());
        values.put("Url", obj.getUrl());
        // The insert result is discarded, and no uniqueness check is made here. If a key ends up
        // on several rows, getUserModel returns whichever row the query yields first.
        database.insert("Profile", null, values);
    }

    /**
     * The profile with this key, or a blank model (null KeyRef) when there is none.
     */
    public ModelProfile getUserModel(String keyRef)
    {
        // keyRef is a LIKE pattern, so wildcards in it can match several profiles. A swallowed
        // read error also yields the blank model.
        ArrayList<ModelProfile> list = getModelList("KeyRef LIKE ?", new String[]{keyRef});
        return list.isEmpty() ? new ModelProfile() : list.get(0);
    }

    /**
     * The supervisor with this code, or null.
     */
    public ModelProfile getModelSpvById(String code)
    {
        // The code is matched with LIKE, so ASCII letters match regardless of case and % or _ in
        // the code act as wildcards.
        ArrayList<ModelProfile> list = getModelList("Code LIKE ? AND " + SPV, new String[]{code});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The farmer with this code, or null.
     */
    public ModelProfile getModelFarmerById(String code)
    {
        // Works like getModelSpvById but with the farmer filter; null also results from a read
        // error.
        ArrayList<ModelProfile> list = getModelList("Code LIKE ? AND " + FARMER, new String[]{code});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Supervisors whose first or last name contains name.
     */
    public ArrayList<ModelProfile> getModelListSpvByName(String name)
    {
        // Wrapping the name in % makes a contains-search: "ra" becomes "%ra%" and matches any
        // first or last name that holds "ra". An empty name gives "%%", which matches every
        // supervisor with a non-null first or last name. A null name becomes the text "%null%".
        String like = "%" + name + "%";
        // The parentheses keep the OR inside the role filter. Without them, AND would bind to
        // LastName only, and a farmer could match through FirstName.
        return getModelList("(FirstName LIKE ? OR LastName LIKE ?) AND " + SPV, new String[]{like, like});
    }

    /**
     * Farmers whose first or last name or code contains text.
     */
    public ArrayList<ModelProfile> getModelListFarmerByNameORFarmerId(String text)
    {
        String like = "%" + text + "%";
        // One pattern fills all three placeholders, so "12" matches codes such as "0012" and
        // "1203" as well as names containing "12".
        return getModelList("(FirstName LIKE ? OR LastName LIKE ? OR Code LIKE ?) AND " + FARMER, new String[]{like, like, like});
    }

    /**
     * Returns a new list, empty when nothing matches or when the query throws. Rows already read
     * before an exception are kept.
     */
    private ArrayList<ModelProfile> getModelList(String selection, String[] args)
    {
        ArrayList<ModelProfile> list = new ArrayList<>();
        Cursor cursor = null;
        try{
            // There is no ORDER BY and no limit, so the order is SQLite's and every match is
            // mapped.
            cursor = database.query("Profile", null, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                ModelProfile row = new ModelProfile();
                row.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
                row.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                row.setSupCode(cursor.getString(cursor.getColumnIndex("SupCode")));
                row.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                row.setPassword(cursor.getString(cursor.getColumnIndex("Password")));
                row.setZoneId(cursor.getString(cursor.getColumnIndex("ZoneId")));
                row.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
                row.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
                row.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PhoneNumber")));
                row.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                row.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                row.setHId(cursor.getString(cursor.getColumnIndex("HId")));
                row.setMrole(cursor.getString(cursor.getColumnIndex("Mrole")));
                row.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
                row.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
                row.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
                row.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
                row.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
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

    public void clear()
    {
        // A null where clause deletes every profile.
        database.delete("Profile", null, null);
    }
}
