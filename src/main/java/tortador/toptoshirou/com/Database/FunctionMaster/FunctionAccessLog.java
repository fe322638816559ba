/*
 * Keeps a record of the signed-in user in the AccessLog table of the database opened through
 * SQLiteMaster. A caller constructs it and calls open() to load the writable database into the
 * shared field. It then inserts, updates, reads or clears the log, and calls close() when done.
 * Reads and updates never filter by row, so presence of any row counts as being logged in.
 */
package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.Database.SQLiteMaster;

public class FunctionAccessLog
{
    /**
     * Null until open() runs. insert, update and clear use it directly, while the two query
     * methods catch the resulting exception.
     */
    private SQLiteDatabase database;
    private SQLiteMaster sqLiteMaster;

    public FunctionAccessLog(Context context)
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
     * Writes one new row holding the full user profile and login date. Earlier rows are not
     * removed here, so clear() is what empties the table.
     */
    public void insert(ModelAccessLog obj)
    {
        ContentValues values = new ContentValues();
        values.put("KeyRef", obj.getKeyRef());
        values.put("UserName", obj.getUserName());
        values.put("Password", obj.getPassword());
        values.put("IdCard", obj.getIdCard());
        values.put("FirstName", obj.getFirstName());
        values.put("LastName", obj.getLastName());
        values.put("PhoneNumber", obj.getPhoneNumber());
        values.put("UserTypeId", obj.getUserTypeId());
        values.put("ZoneId", obj.getZoneId());
        values.put("Description", obj.getDescription());
        values.put("LoginDate", obj.getLoginDate());
        values.put("Image", obj.getImage());
        database.insert("AccessLog", null, values);
    }
    /**
     * With no where clause, the new names, phone number and image are written to every row in
     * AccessLog, not to one user.
     */
    public void update(ModelAccessLog dataModel) {
        ContentValues values = new ContentValues();
        values.put("FirstName", dataModel.getFirstName());
        values.put("LastName", dataModel.getLastName());
        values.put("PhoneNumber", dataModel.getPhoneNumber());
        values.put("Image", dataModel.getImage());
        database.update("AccessLog", values, null, null);
    }
    /**
     * Like update, this stamps LogoutDate on every row. The row stays in place, so IsLogin still
     * returns true until clear() deletes it.
     */
    public void updateLogOutDate(ModelAccessLog dataModel)
    {
        ContentValues values = new ContentValues();
        values.put("LogoutDate", dataModel.getLogoutDate());
        database.update("AccessLog", values, null, null);
    }
    /**
     * Returns true when AccessLog has any row at all. Any exception, including one from calling
     * before open(), is swallowed and leaves the answer false.
     */
    public boolean IsLogin()
    {
        boolean val = false;
        Cursor cursor = null;
        try{
            cursor = database.query("AccessLog",null, null, null, null, null, null);
            if (cursor.getCount() > 0)
            {
                val = true;
            }
        }
        catch(Exception ex){}
        finally{
            if (cursor != null) cursor.close();
        }
        return val;
    }
    /**
     * Reads the first row returned into a model; no ordering is given, and LoginDate and
     * LogoutDate are not copied. An empty table gives null, as does a failure in the query itself.
     * A failure partway through the column reads returns the partly filled model.
     */
    public ModelAccessLog getdataModel()
    {
        ModelAccessLog row = null;
        Cursor cursor = null;
        try{
            cursor = database.query("AccessLog",null, null, null, null, null, null);
            row = new ModelAccessLog();
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                row.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
                row.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                row.setPassword(cursor.getString(cursor.getColumnIndex("Password")));
                row.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
                row.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
                row.setZoneId(cursor.getString(cursor.getColumnIndex("ZoneId")));
                row.setIdCard(cursor.getString(cursor.getColumnIndex("IdCard")));
                row.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PhoneNumber")));
                row.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                row.setUserTypeId(cursor.getString(cursor.getColumnIndex("UserTypeId")));
                row.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
            }else{
                return null;
            }
        }
        catch(Exception ex){}
        finally{
            if (cursor != null) cursor.close();
        }
        return row;
    }
    /**
     * Deletes every row, after which IsLogin returns false and getdataModel returns null.
     */
    public void clear()
    {
        database.delete("AccessLog", null, null);
    }

}
