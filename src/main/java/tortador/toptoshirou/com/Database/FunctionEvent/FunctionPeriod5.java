/*
 * Data access for the Period5 SQLite table. insert turns a ModelPeriod5 into a row, and the query
 * methods turn rows back into models through one shared mapper, getModel. The sync methods mark a
 * row as sent or not sent by its id, and the delete methods remove rows. open() must be called
 * before any other method, because every read and write goes through the database field and only
 * open() assigns it. The read methods swallow any exception, so a failure looks the same as
 * finding no rows.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod5;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod5 {
    /**
     * Null until open() runs; any insert, query, update or delete called before open() throws a
     * NullPointerException.
     */
    private SQLiteDatabase database;
    /**
     * Created in the constructor; open() obtains the writable database from it, and close() closes
     * it.
     */
    private SQLiteEvent sqLiteEvent;

    public FunctionPeriod5(Context context) {
        sqLiteEvent = new SQLiteEvent(context);
    }

    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    public void close()
    {
        sqLiteEvent.close();
    }

    /**
     * Column keys here must match those read back in getModel, including the lowercase
     * "wastedSpaceReason"; a mismatch would leave that field empty on read. id and SentDate are
     * not written here.
     */
    public void insert(ModelPeriod5 data) {
        ContentValues values = new ContentValues();

        values.put("CreateBy" , data.getCreateBy());
        values.put("CreateDate" , data.getCreateDate());
        values.put("UpdateBy" , data.getUpdateBy());
        values.put("UpdateDate" ,data.getUpdateDate());
        values.put("KeyRef" , data.getKeyRef());
        values.put("PlantCode" , data.getPlantCode());
        values.put("CaneYearId", data.getCaneYearId());

        values.put("Disease" , data.getDisease());
        values.put("Insect" , data.getInsect());
        values.put("Weed" , data.getWeed());
        values.put("EvaluationTonPerRai" , data.getEvaluationTonPerRai());
        values.put("EvaluationTotalTon" , data.getEvaluationTotalTon()) ;
        values.put("GroupCutting" , data.getGroupCutting()) ;
        values.put("CuttingType" , data.getCuttingType()) ;

        values.put("WastedSpaceRai" , data.getWastedSpaceRai()) ;
        values.put("WastedSpacePercent" , data.getWastedSpacePercent()) ;
        values.put("wastedSpaceReason" , data.getWastedSpaceReason()) ;
        values.put("Suggestion",data.getSuggestion()) ;
        values.put("isSuccess" , data.getIsSuccess()) ;
        values.put("SentSuccess" , data.getSentSuccess());
        values.put("Image",data.getImage());

        // The insert result is discarded, so a failed insert is silent to the caller.
        database.insert("Period5",null,values);
    }

    /**
     * Returns every row in table order; on any error it returns the rows collected so far, or an
     * empty list.
     */
    public ArrayList<ModelPeriod5> getModelList() {
        ArrayList<ModelPeriod5> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "Period5",
                    null , null , null , null , null , null
            );
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
        }finally {
            // The finally block closes the cursor on both the success and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * LIKE without wildcards acts as a case-insensitive match for ASCII, so "ab12" also matches
     * "AB12". A % or _ in plantCode acts as a wildcard.
     */
    public ArrayList<ModelPeriod5> getModelListByPlantCode(String plantCode) {
        ArrayList<ModelPeriod5> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "Period5",
                    null , "PlantCode LIKE ?",
                    new String[]{plantCode} , null , null , null
            );
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Passing "id DESC LIMIT 1" as orderBy appends the limit to the SQL, so at most one row comes
     * back: the one with the highest id for that key and year. moveToLast on that one-row cursor
     * lands on the same row. When nothing matches, the result is a blank model, not null.
     */
    public ModelPeriod5 getModelByKeyRef_CaneYearId(String keyRef,String caneYearId) {
        ModelPeriod5 data = new ModelPeriod5();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "Period5",
                    null , "KeyRef LIKE ?"
                            + " And " + "CaneYearId LIKE ?",
                    new String[]{keyRef, caneYearId} , null , null , "id" + " DESC" + " LIMIT 1"
            );
            if(cursor.getCount() > 0){
                cursor.moveToLast();
                data = getModel(cursor);
            }

        } catch (Exception ex) {
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Unsent rows are those whose SentSuccess equals 0, the value that updateReturn sets.
     */
    public ArrayList<ModelPeriod5> getModelListNotSent() {
        ArrayList<ModelPeriod5> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "Period5",
                    null , "SentSuccess" + " = 0" ,
                    null , null , null , null
            );
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }

        } catch (Exception ex) {
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns the first unsent row, or null when none exists. The early return still runs the
     * finally block, so the cursor is closed. If the query itself fails, data stays null. If
     * mapping fails, a blank model is returned.
     */
    public ModelPeriod5 getModelNotSent() {
        ModelPeriod5 data= null;
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "Period5",
                    null , "SentSuccess" + "=0", null , null , null , null
            );

            data = new ModelPeriod5();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                data = getModel(cursor) ;
            } else {
                return null;
            }
        } catch (Exception ex) {
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * An empty plantCode returns every sent row; otherwise only sent rows whose PlantCode matches
     * through LIKE. A null plantCode throws inside the try block, so the result is an empty list.
     */
    public ArrayList<ModelPeriod5> getModelListSent(String plantCode) {
        ArrayList<ModelPeriod5> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            if(plantCode.isEmpty()) {
                cursor = database.query(
                        "Period5",
                        null, "SentSuccess" + " = 1",
                        null, null, null, null
                );
            }else {
                cursor = database.query("Period5",
                        null,
                        "SentSuccess = 1"
                                + " AND " + "PlantCode LIKE ?",
                        new String[]{plantCode},null ,null ,null);
            }
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }

        } catch (Exception ex) {
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads the row the cursor is currently on, so callers must position the cursor first. If a
     * column name is absent, getColumnIndex gives -1 and the getter throws; the calling method's
     * catch then ends the read. SentSuccess is not copied onto the model.
     */
    private ModelPeriod5 getModel(Cursor cursor) {
        ModelPeriod5 data = new ModelPeriod5();
        data.setId(cursor.getLong(cursor.getColumnIndex("id")));
        data.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        data.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        data.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        data.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        data.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        data.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        data.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));

        data.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        data.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        data.setGroupCutting(cursor.getString(cursor.getColumnIndex("GroupCutting")));
        data.setCuttingType(cursor.getString(cursor.getColumnIndex("CuttingType")));
        data.setWeed(cursor.getString(cursor.getColumnIndex("Weed"))) ;

        data.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        data.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));


        data.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        data.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        data.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        data.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        data.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));

        data.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        // SentDate is written only by updateSync in this class.
        data.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        return data;
    }

    /**
     * Marks one row as sent. Afterwards getModelListNotSent and getModelNotSent skip it, and
     * getModelListSent includes it. An id with no matching row updates nothing.
     */
    public void updateSync(long id,String sentDate) {
        ContentValues values = new ContentValues();
        values.put("SentDate" , sentDate);
        values.put("SentSuccess", "1");
        database.update("Period5" , values , "id = " + id , null);
    }

    /**
     * Reverses updateSync's flag so the row is picked up again as unsent. SentDate keeps the value
     * updateSync stored.
     */
    public void updateReturn(long id) {
        ContentValues values = new ContentValues();
        values.put("SentSuccess", "0");
        database.update("Period5" , values , "id = " + id , null);
    }

    /**
     * Deletes at most one row, since the condition matches on id.
     */
    public void removeById(long id) {
        database.delete("Period5" , "id = " + id , null);
    }

    /**
     * A null where clause deletes every row in Period5.
     */
    public void clear() {
        database.delete("Period5" , null , null);
    }
}
