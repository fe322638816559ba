/*
 * Stores and reads rows of the SQLite table "Period6" as ModelPeriod6 objects, through a database
 * handle taken from SQLiteEvent. open() must run before any insert, query, update or delete,
 * because the database field stays null until then; close() closes the helper afterwards. Rows are
 * written column by column from the model and rebuilt by getModel. The SentSuccess column tracks
 * sending: the not-sent queries pick rows with 0, updateSync sets it to 1 with a sent date, and
 * updateReturn puts it back to 0. Query methods catch every exception and return whatever they
 * built before the failure.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod6;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod6 {

    /**
     * Null until open() assigns it; each data method uses it directly, so calling one before
     * open() throws a NullPointerException.
     */
    private SQLiteDatabase database;
    private  SQLiteEvent sqLiteEvent;

    public FunctionPeriod6(Context context)
    {
        sqLiteEvent = new SQLiteEvent(context);
    }

    /**
     * getWritableDatabase can throw SQLiteException, for example when the database file cannot be
     * opened for writing; it is passed on to the caller.
     */
    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    public void close() {
        sqLiteEvent.close();
    }

    /**
     * Builds one row from the model's getters. SentDate is not written here, so a new row gets it
     * only later, through updateSync.
     */
    public void insert(ModelPeriod6 modelPeriod6)
    {
        ContentValues values = new ContentValues();
        values.put("CreateBy",modelPeriod6.getCreateBy());
        values.put("CreateDate",modelPeriod6.getCreateDate());
        values.put("UpdateBy",modelPeriod6.getUpdateBy());
        values.put("UpdateDate",modelPeriod6.getUpdateDate());
        values.put("KeyRef",modelPeriod6.getKeyRef());

        values.put("PlantCode",modelPeriod6.getPlantCode());
        values.put("CaneYearId",modelPeriod6.getCaneYearId());
        values.put("Disease",modelPeriod6.getDisease());
        values.put("Insect",modelPeriod6.getInsect());
        values.put("Weed",modelPeriod6.getWeed());
        values.put("EvaluationTonPerRai",modelPeriod6.getEvaluationTonPerRai());
        values.put("EvaluationTotalTon",modelPeriod6.getEvaluationTotalTon());
        values.put("GroupCutting",modelPeriod6.getGroupCutting());
        values.put("CuttingType",modelPeriod6.getCuttingType());
        values.put("WastedSpaceRai",modelPeriod6.getWastedSpaceRai());
        values.put("WastedSpacePercent",modelPeriod6.getWastedSpacePercent());
        // The column name starts with a lowercase w, and getModel reads it back under the same
        // spelling.
        values.put("wastedSpaceReason",modelPeriod6.getWastedSpaceReason());
        values.put("Suggestion",modelPeriod6.getSuggestion());
        values.put("isSuccess",modelPeriod6.getIsSuccess());
        values.put("SentSuccess",modelPeriod6.getSentSuccess());
        values.put("Image",modelPeriod6.getImage());

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; this method
        // does not return that value.
        database.insert("Period6", null, values);
    }

    /**
     * Returns every row in the table. The query has no ORDER BY, so the list follows whatever
     * order SQLite returns.
     */
    public ArrayList<ModelPeriod6> getModelList()
    {
        Cursor cursor = null;
        ArrayList<ModelPeriod6> modelList = new ArrayList<>();
        try{
            cursor = database.query("Period6",null,null,null,null,null,null);
            while (cursor.moveToNext())
            {
                ModelPeriod6 period6 = getModel(cursor);
                modelList.add(period6);
            }
        }
        catch (Exception ex)
        {
            return modelList;
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return modelList;
    }

    public ArrayList<ModelPeriod6> getModelListByPlantCode(String plantCode)
    {
        Cursor cursor = null;
        ArrayList<ModelPeriod6> modelList = new ArrayList<>();
        try{
            // plantCode is bound as a LIKE pattern, so % and _ inside it act as wildcards; for
            // example "A%" matches every code starting with A. SQLite LIKE also ignores ASCII
            // case.
            cursor = database.query("Period6",null,"PlantCode LIKE ?",new String[]{plantCode},null,null,null);
            while (cursor.moveToNext())
            {
                ModelPeriod6 period6 = getModel(cursor);
                modelList.add(period6);
            }
        }
        catch (Exception ex)
        {
            return modelList;
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return modelList;
    }

    /**
     * Returns a new empty ModelPeriod6 rather than null when no row matches or the query fails.
     */
    public ModelPeriod6 getModelByKeyRef_CaneYearId(String keyRef,String caneYearId){
        Cursor cursor = null;

        ModelPeriod6 modelPeriod6 = new ModelPeriod6();
        try{
            // Sorting by id descending with LIMIT 1 keeps only the newest matching row. The cursor
            // then holds at most one row, so moveToLast lands on that row.
            cursor = database.query("Period6",null,"KeyRef LIKE ? And CaneYearId LIKE ?",new String[]{keyRef, caneYearId},null,null,"id DESC LIMIT 1");
            if(cursor.getCount()>0){
                cursor.moveToLast();
                modelPeriod6 = getModel(cursor);
            }
        }
        catch (Exception ex)
        {
            return modelPeriod6;
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return  modelPeriod6;
    }

    public ArrayList<ModelPeriod6> getModelListNotSent()
    {
        Cursor cursor = null;
        ArrayList<ModelPeriod6> modelList = new ArrayList<>();
        try{
            cursor = database.query("Period6",null,"SentSuccess = 0",null,null,null,null);
            while (cursor.moveToNext())
            {
                ModelPeriod6 period6 = getModel(cursor);
                modelList.add(period6);
            }
        }
        catch (Exception ex)
        {
            return modelList;
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return modelList;
    }

    /**
     * Returns the first unsent row, or null when there is none. On an exception the result depends
     * on where it happened: null if the query itself failed, or the empty model made below if
     * reading the row failed.
     */
    public ModelPeriod6 getModelNotSent()
    {
        ModelPeriod6 modelPeriod6 = null;
        Cursor cursor = null;
        try{
            cursor = database.query("Period6",null,"SentSuccess=0",null,null,null,null);
            modelPeriod6 = new ModelPeriod6();
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                modelPeriod6 =getModel(cursor);
            }
            else{
                return null;
            }
        }
        catch (Exception ex)
        {

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod6;
    }

    /**
     * An empty plantCode removes the plant filter and returns all sent rows. A null plantCode
     * throws inside the try, and the method then returns an empty list.
     */
    public ArrayList<ModelPeriod6> getModelListSent(String plantCode)
    {
        Cursor cursor = null;
        ArrayList<ModelPeriod6> modelList = new ArrayList<>();
        try{
            if(plantCode.isEmpty()) {
                cursor = database.query("Period6", null, "SentSuccess = 1", null, null, null, null);
            }
            else{
                cursor = database.query("Period6", null, "SentSuccess = 1 AND PlantCode LIKE ?", new String[]{plantCode}, null, null, null);
            }
            while (cursor.moveToNext())
            {
                ModelPeriod6 period6 = getModel(cursor);
                modelList.add(period6);
            }
        }
        catch (Exception ex)
        {
            return modelList;
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return modelList;
    }

    /**
     * Reads the row the cursor is currently on, so callers must position the cursor first.
     * SentSuccess is not copied onto the model, but SentDate is. If a column is missing,
     * getColumnIndex gives -1, the read throws, and the calling method's catch handles it.
     */
    private ModelPeriod6 getModel(Cursor cursor){
        ModelPeriod6 modelPeriod6 = new ModelPeriod6();
        modelPeriod6.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriod6.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriod6.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriod6.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriod6.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriod6.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriod6.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriod6.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriod6.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        modelPeriod6.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        modelPeriod6.setGroupCutting(cursor.getString(cursor.getColumnIndex("GroupCutting")));
        modelPeriod6.setCuttingType(cursor.getString(cursor.getColumnIndex("CuttingType")));
        modelPeriod6.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriod6.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriod6.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriod6.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriod6.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriod6.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriod6.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriod6.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelPeriod6.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        modelPeriod6.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        return modelPeriod6;
    }

    /**
     * Marks one row as sent and records its send date. The id is a long, so joining it into the
     * where clause can only produce a number.
     */
    public void updateSync(long id,String sentDate)
    {
        ContentValues values = new ContentValues();
        values.put("SentDate",sentDate);
        values.put("SentSuccess","1");

        database.update("Period6", values, "id = "+ id, null);
    }

    /**
     * Resets the flag so the row shows up again in getModelListNotSent and getModelNotSent.
     * SentDate is left as it was.
     */
    public void updateReturn(long id)
    {
        ContentValues values = new ContentValues();
        values.put("SentSuccess","0");
        database.update("Period6", values, "id = "+ id, null);
    }

    /**
     * Deletes the row with this id; an id that matches no row changes nothing.
     */
    public void  removeById(long id)
    {
        database.delete("Period6","id = "+ id, null);
    }

    /**
     * A null where clause deletes every row in the table. The table itself remains.
     */
    public void clear()
    {
        database.delete("Period6", null, null);
    }
}
