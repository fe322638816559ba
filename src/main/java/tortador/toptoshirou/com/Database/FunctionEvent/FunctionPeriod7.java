/*
 * Stores and reads period 7 records in the Period7 table of the SQLiteEvent database, mapping each
 * row to and from a ModelPeriod7. Callers must call open() first, because every query and write
 * goes through the database field that open() sets. Rows carry a SentSuccess flag. insert writes
 * it from the model, the not-sent queries pick rows where it is 0, updateSync sets it to 1 with a
 * sent date, and updateReturn puts it back to 0.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod7;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod7 {

    private SQLiteEvent sqLiteEvent;
    /**
     * Null until open() runs. Before that, the read methods catch the resulting exception and
     * return empty results, while the insert, update and delete methods let it propagate.
     */
    private SQLiteDatabase database;

    public FunctionPeriod7(Context context) {
        sqLiteEvent = new SQLiteEvent(context);
    }

    public void open() throws SQLiteException {
        // Assigned here rather than in the constructor, so creating the object does not touch the
        // database file. getWritableDatabase may throw SQLiteException if the file cannot be
        // opened.
        database = sqLiteEvent.getWritableDatabase();
    }

    public void close() {
        // Closing the helper also closes the database this object holds, so open() must be called
        // again before any other method is used.
        sqLiteEvent.close();
    }

    /**
     * สร้างข้อมูล Period 7
     *
     * @param modelPeriod7 ข้อมูล Period 7
     */
    public void insert(ModelPeriod7 modelPeriod7){
        // Each key here must match a column name that getModel reads back. SentSuccess and Image
        // come straight from the model, while SentDate is left for updateSync to fill. The row id
        // returned by SQLiteDatabase.insert is not passed back, so callers find the new row
        // through the query methods.
        ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelPeriod7.getCreateBy());
        contentValues.put("CreateDate", modelPeriod7.getCreateDate());
        contentValues.put("UpdateBy", modelPeriod7.getUpdateBy());
        contentValues.put("UpdateDate", modelPeriod7.getUpdateDate());
        contentValues.put("KeyRef", modelPeriod7.getKeyRef());
        contentValues.put("PlantCode", modelPeriod7.getPlantCode());
        contentValues.put("CaneYearId", modelPeriod7.getCaneYearId());

        contentValues.put("Disease", modelPeriod7.getDisease());
        contentValues.put("Insect", modelPeriod7.getInsect());
        contentValues.put("Weed", modelPeriod7.getWeed());

        contentValues.put("EvaluationTonPerRai", modelPeriod7.getEvaluationTonPerRai());
        contentValues.put("EvaluationTotalTon", modelPeriod7.getEvaluationTotalTon());

        contentValues.put("GroupCutting", modelPeriod7.getGroupCutting());
        contentValues.put("CuttingType", modelPeriod7.getCuttingType());

        contentValues.put("WastedSpaceRai", modelPeriod7.getWastedSpaceRai());
        contentValues.put("WastedSpacePercent", modelPeriod7.getWastedSpacePercent());
        contentValues.put("wastedSpaceReason", modelPeriod7.getWastedSpaceReason());

        contentValues.put("caneVarietiesTon", modelPeriod7.getCaneVarietiesTon());
        contentValues.put("Suggestion", modelPeriod7.getSuggestion());
        contentValues.put("isSuccess", modelPeriod7.getIsSuccess());

        contentValues.put("SentSuccess", modelPeriod7.getSentSuccess());
        contentValues.put("Image", modelPeriod7.getImage());
        database.insert("Period7", null, contentValues);
    }

    /**
     * เรียกใช้ข้อมูล Period 7
     *
     * @return ข้อมูล Period 7
     */
    public ArrayList<ModelPeriod7> getModelList(){
        ArrayList<ModelPeriod7> modelPeriod7ArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads all columns with no ORDER BY, so the list follows SQLite's row order. An
            // exception part way through the loop ends it, and the rows gathered so far are
            // returned.
            cursor = database.query("Period7", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                ModelPeriod7 modelPeriod7 = getModel(cursor);
                modelPeriod7ArrayList.add(modelPeriod7);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return modelPeriod7ArrayList;
    }

    public ArrayList<ModelPeriod7> getModelListByPlantCode(String plantCode){
        ArrayList<ModelPeriod7> modelPeriod7ArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // This is LIKE with a bound argument. Without % or _ in plantCode it matches the whole
            // value while ignoring ASCII case, so "ab1" also finds "AB1".
            cursor = database.query("Period7", null, "PlantCode LIKE ?", new String[]{plantCode}, null, null, null);
            while (cursor.moveToNext()) {
                ModelPeriod7 modelPeriod7 = getModel(cursor);
                modelPeriod7ArrayList.add(modelPeriod7);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod7ArrayList;
    }

    public ModelPeriod7 getModelByKeyRef_CaneYearId(String keyRef, String caneYearId) {
        ModelPeriod7 modelPeriod7 = new ModelPeriod7();
        Cursor cursor = null;
        try {
            String strWhere_KeyRef = "KeyRef LIKE ?";
            String strWhere_CaneYearId = "CaneYearId LIKE ?";
            // Sorting by id descending with LIMIT 1 keeps only the newest matching row. For
            // example, matches with ids 3 and 8 leave just id 8, which moveToLast then reaches.
            String strSortDate = "id" + " DESC LIMIT 1";
            cursor = database.query("Period7", null, strWhere_KeyRef + " And " + strWhere_CaneYearId, new String[]{keyRef, caneYearId}, null, null, strSortDate);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                modelPeriod7 = getModel(cursor);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no match, or after an exception, this is the fresh empty ModelPeriod7 made above,
        // never null.
        return modelPeriod7;
    }

    /**
     * เรียกใช้ข้อมูล Period 7 ที่ยังไม่ได้ Sync
     *
     * @return ข้อมูล Period 7 ที่ยังไม่ได้ Sync
     */
    public ArrayList<ModelPeriod7> getModelListNotSent(){
        ArrayList<ModelPeriod7> modelPeriod7ArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Selects rows whose SentSuccess is 0, which is the state that updateReturn restores.
            cursor = database.query("Period7", null, "SentSuccess" + " = " + "0", null, null, null, null);
            while (cursor.moveToNext()) {
                ModelPeriod7 modelPeriod7 = getModel(cursor);
                modelPeriod7ArrayList.add(modelPeriod7);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return modelPeriod7ArrayList;
    }

    public ModelPeriod7 getModelNotSent() {
        ModelPeriod7 modelPeriod7 = null;
        Cursor cursor = null;
        try {
            cursor = database.query("Period7", null, "SentSuccess" + "=" + "0", null, null, null, null);
            // Created before the count check. If getModel throws, the caller gets this empty
            // model; if the query itself throws, the caller gets null.
            modelPeriod7 = new ModelPeriod7();
            if (cursor.getCount() > 0) {
                // There is no ORDER BY, so SQLite decides which unsent row comes first. Each call
                // returns the same row until updateSync changes its flag.
                cursor.moveToFirst();
                modelPeriod7 = getModel(cursor);
            } else {
                // Returning from inside the try still runs the finally block, so the cursor is
                // closed.
                return null;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod7;
    }

    /**
     * เรียกใช้ข้อมูล Period 7 ที่ Sync แล้ว
     *
     * @return ข้อมูล Period 7 ที่ Sync แล้ว
     */
    public ArrayList<ModelPeriod7> getModelListSent(String plantCode){
        ArrayList<ModelPeriod7> modelPeriod7ArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // An empty plantCode selects all sent rows. A null plantCode throws here, is caught,
            // and gives an empty list.
            if (plantCode.isEmpty()) {
                cursor = database.query("Period7", null, "SentSuccess" + " = " + "1", null, null, null, null);
            } else {
                String where_SentSuccess = "SentSuccess" + " = " + "1";
                String where_PlantCode = "PlantCode LIKE ?";
                cursor = database.query("Period7", null, where_SentSuccess + " AND " + where_PlantCode, new String[]{plantCode}, null, null, null);
            }
            while (cursor.moveToNext()) {
                ModelPeriod7 modelPeriod7 = getModel(cursor);
                modelPeriod7ArrayList.add(modelPeriod7);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod7ArrayList;
    }

    /**
     * เรียกใช้ข้อมูล Period 7
     *
     * @return ข้อมูล Period 7
     */
    private ModelPeriod7 getModel(Cursor cursor){
        // Looks up each column by name, so the order of columns in the table does not matter. A
        // name missing from the cursor gives index -1, and the read then throws, which the calling
        // query methods catch.
        ModelPeriod7 modelPeriod7 = new ModelPeriod7();
        modelPeriod7.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriod7.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriod7.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriod7.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriod7.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriod7.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriod7.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriod7.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriod7.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        modelPeriod7.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        modelPeriod7.setGroupCutting(cursor.getString(cursor.getColumnIndex("GroupCutting")));
        modelPeriod7.setCuttingType(cursor.getString(cursor.getColumnIndex("CuttingType")));
        modelPeriod7.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriod7.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriod7.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriod7.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriod7.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriod7.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriod7.setCaneVarietiesTon(cursor.getString(cursor.getColumnIndex("caneVarietiesTon")));
        modelPeriod7.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriod7.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelPeriod7.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        modelPeriod7.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        return modelPeriod7;
    }

    /**
     * ตั้งค่าให้ข้อมูล Period 7 Sync แล้ว
     *
     * @param ID id ของข้อมูล Period 7
     */
    public void updateSync(long ID, String sentDate) {
        // Moves the row out of the not-sent queries and into the sent set read by
        // getModelListSent. ID is a long, so the concatenated where clause is always a plain
        // number, and an ID with no row updates nothing.
        ContentValues cv = new ContentValues();
        cv.put("SentDate", sentDate);
        cv.put("SentSuccess", "1");
        database.update("Period7", cv, "id = " + ID,  null);
    }


    public void updateReturn(long ID) {
        ContentValues cv = new ContentValues();
        // Clears only the flag; the SentDate written by updateSync stays on the row.
        cv.put("SentSuccess", "0");
        database.update("Period7", cv, "id = " + ID,  null);
    }

    public  void removeById(long ID){
        // An id with no matching row deletes nothing.
        database.delete("Period7", "id = " + ID, null);
    }

    public void clear(){
        // A null where clause deletes every row in Period7.
        database.delete("Period7",null, null);
    }
}
