/*
 * Keeps Period4 records in a local SQLite table and moves them between unsent and sent states. The
 * SQLiteEvent helper is created in the constructor, and open() must be called before any other
 * method so that the shared database handle is set. The queries read rows through one private
 * mapper into ModelPeriod4 objects. A send loop can take the first unsent row, then call
 * updateSync on success or updateReturn on failure. The sent and unsent lists filter on the same
 * SentSuccess flag.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod4;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod4 {

    /**
     * Null until open() runs, so insert, query, update and delete calls made before open() have no
     * handle to use.
     */
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;  // ตัวจัดการฐานข้อมูล

    /**
     * Only builds the helper; no database connection is opened here.
     */
    public FunctionPeriod4(Context context) {
        sqLiteEvent = new SQLiteEvent(context);

    }

    /**
     * Gets a writable handle from the helper, so the same handle serves reads and writes.
     */
    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    /**
     * Closes through the helper, but the database field keeps its old reference, so open() must be
     * called again before further use.
     */
    public void close() {
        sqLiteEvent.close();
    }

    public void insert(ModelPeriod4 model) {
        // The id column is not put, so the database assigns it. SentDate is also left out and is
        // filled in later by updateSync.
        ContentValues values = new ContentValues();

        values.put("CreateBy", model.getCreateBy());
        values.put("CreateDate", model.getCreateDate());
        values.put("UpdateBy", model.getUpdateBy());
        values.put("UpdateDate", model.getUpdateDate());
        values.put("KeyRef", model.getKeyRef());
        values.put("PlantCode", model.getPlantCode());
        values.put("CaneYearId", model.getCaneYearId());
        values.put("Disease", model.getDisease());
        values.put("Insect", model.getInsect());
        values.put("Weed", model.getWeed());
        values.put("weeding", model.getWeeding());
        values.put("weedingMethod", model.getWeedingMethod());
        values.put("reasonsNoWeeding", model.getReasonsNoWeeding());
        values.put("weedingTools", model.getWeedingTools());
        values.put("weedingChemical", model.getWeedingChemical());
        values.put("RepairingCane", model.getRepairingCane());
        values.put("RepairingCaneStatus", model.getRepairingCaneStatus());
        values.put("EvaluationTonPerRai", model.getEvaluationTonPerRai());
        values.put("EvaluationTotalTon", model.getEvaluationTotalTon());
        values.put("GroupCutting", model.getGroupCutting());
        values.put("CuttingType", model.getCuttingType());
        values.put("WastedSpaceRai", model.getWastedSpaceRai());
        values.put("WastedSpacePercent", model.getWastedSpacePercent());
        values.put("wastedSpaceReason", model.getWastedSpaceReason());
        values.put("Suggestion", model.getSuggestion());
        values.put("isSuccess", model.getIsSuccess());
        values.put("SentSuccess", model.getSentSuccess());
        // Stored as a blob and read back in getModel with getBlob rather than getString.
        values.put("Image", model.getImage());



        database.insert("Period4", null, values); // บันทึกลงฐานข้อมูล
    }

    //get ดาต้า ทั้งหมด
    public ArrayList<ModelPeriod4> getModelList() {
        ArrayList<ModelPeriod4> models = new ArrayList<ModelPeriod4>();
        Cursor cursor        = null;
        try {
            // Passing null for every argument selects all columns of all rows in the table's
            // default order.
            cursor = database.query("Period4",
                    null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                models.add(getModel(cursor)); // เพิ่มข้อมูล ลงใน array lis
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
        }
        return models;
    }

    //get ดาต้า ทั้งหมด จาก code ไร่
    public ArrayList<ModelPeriod4> getModelListByPlantCode(String plantCode) {
        ArrayList<ModelPeriod4> models = new ArrayList<ModelPeriod4>();
        Cursor cursor        = null;
        try {
            // LIKE with a bound value that has no wildcard acts as a match on the whole value.
            // SQLite's LIKE ignores case for ASCII letters, so the codes "ab1" and "AB1" both
            // match.
            cursor = database.query("Period4",
                    null, "PlantCode LIKE ?", new String[]{String.valueOf(plantCode)}, null, null, null);
            while (cursor.moveToNext()) {
                models.add(getModel(cursor)); // เพิ่มข้อมูล ลงใน array lis
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
        }
        return models;
    }

    // get ข้อมูลล่าสุด จาก KeyRef และ CaneYearId
    public ModelPeriod4 getModelByKeyRef_CaneYearId(String keyRef, String caneYearId) {

        // Starts as an empty model, so a caller gets an empty object rather than null when nothing
        // matches.
        ModelPeriod4 model  = new ModelPeriod4();
        Cursor cursor        = null;
        try {

            // The order string is placed after ORDER BY, so the query keeps only the row with the
            // highest id among those matching both values. For example, rows with ids 3 and 7 and
            // the same KeyRef and CaneYearId give only row 7.
            cursor = database.query("Period4",
                    null, "KeyRef LIKE ? And CaneYearId LIKE ?",
                    new String[]{String.valueOf(keyRef), String.valueOf(caneYearId)},
                    null, null, "id DESC LIMIT 1");
            if (cursor.getCount() > 0) {
                // With LIMIT 1 there is at most one row, so the last row is also the first.
                cursor.moveToLast(); // ความเทอร์ ไปยัง row สุดท้าย
                model = getModel(cursor);
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return model;
    }

    //get รายการที่ยังไม่ได้ส่ง
    public ArrayList<ModelPeriod4> getModelListNotSent() {

        ArrayList<ModelPeriod4> models  = new ArrayList<ModelPeriod4>();
        Cursor cursor                   = null;
        try {
            // Rows that updateReturn set back to 0 appear here again, alongside rows never sent.
            cursor = database.query("Period4", null,
                    "SentSuccess = 0", null, null, null, null);
            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }
        } catch (Exception e){

        } finally {
            if (cursor != null) cursor.close();
        }
        return models;
    }

    // เอาดาต้าไปส่ง
    public ModelPeriod4 getModelNotSent() {

        // Returns null when no row is unsent. This differs from getModelByKeyRef_CaneYearId, which
        // returns an empty model, so a send loop can stop on null.
        ModelPeriod4 model = null;
        Cursor cursor      = null;
        try {
            cursor = database.query("Period4",
                    null, "SentSuccess=0", null, null, null, null);
            model = new ModelPeriod4();
            if (cursor.getCount() > 0) {
                // No ORDER BY is given, so the chosen row is whichever the database returns first.
                cursor.moveToFirst(); // เอาแต่ ตัวแรก
                model = getModel(cursor);
            } else {
                return null;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    // get รายการที่ส่งเเล้ว
    public ArrayList<ModelPeriod4> getModelListSent(String plantCode) {

        ArrayList<ModelPeriod4> models = new ArrayList<ModelPeriod4>();
        Cursor cursor                  = null;
        try {
            // An empty code lists every sent row across all plant codes. Any other value narrows
            // the list to that code with the same LIKE matching as getModelListByPlantCode.
            if (plantCode.isEmpty()) {
                cursor = database.query("Period4",
                        null, "SentSuccess = 1", null, null, null, null);

            } else {
                cursor = database.query("Period4",
                        null, "SentSuccess = 1 AND PlantCode LIKE ?",
                        new String[]{plantCode}, null, null, null);

            }
            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }

        } catch(Exception e) {

        } finally {
            if (cursor != null) cursor.close();
        }
        return models;
    }

    // Model ดูข้อมูล
    private ModelPeriod4 getModel(Cursor cursor) {
        // Each column is looked up by name, so the mapping does not depend on column order. It
        // relies on the queries above asking for all columns.
        ModelPeriod4 model = new ModelPeriod4();
        // ดูข้อมูล
        model.setId(cursor.getLong(cursor.getColumnIndex("id")));
        model.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        model.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        model.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        model.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        model.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        model.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        model.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        model.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        model.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        model.setGroupCutting(cursor.getString(cursor.getColumnIndex("GroupCutting")));
        model.setCuttingType(cursor.getString(cursor.getColumnIndex("CuttingType")));
        model.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        model.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        model.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        model.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        model.setWeeding(cursor.getString(cursor.getColumnIndex("weeding")));
        model.setWeedingMethod(cursor.getString(cursor.getColumnIndex("weedingMethod")));
        model.setReasonsNoWeeding(cursor.getString(cursor.getColumnIndex("reasonsNoWeeding")));
        model.setWeedingTools(cursor.getString(cursor.getColumnIndex("weedingTools")));
        model.setWeedingChemical(cursor.getString(cursor.getColumnIndex("weedingChemical")));
        model.setRepairingCane(cursor.getString(cursor.getColumnIndex("RepairingCane")));
        model.setRepairingCaneStatus(cursor.getString(cursor.getColumnIndex("RepairingCaneStatus")));
        model.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        model.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        model.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        model.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        // Stays a byte array, the same form insert wrote.
        model.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        // SentDate is only set by updateSync, so rows not yet marked as sent can carry no value
        // here.
        model.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));

        return model;
    }

    /** ส่งดาต้าเสร็จ */
    public void updateSync(long id, String dateTime) {
        // อัพเดทสถานะข้อมูล sentSuccess = "1"
        ContentValues values = new ContentValues();
        // Records the caller's time string, so the format is whatever the caller passes.
        values.put("SentDate", dateTime);
        // Setting the flag to 1 moves the row out of the unsent results and into getModelListSent.
        values.put("SentSuccess", "1");
        database.update("Period4", values,
                "id = " + id, null);
    }

    /** ส่งดาต้าไม่สำเร็ทจ */
    public void updateReturn(long id) {
        // อัพเดทสถานะข้อมูล sentSuccess = "0"
        ContentValues values = new ContentValues();
        // Only the flag is reset, so a SentDate written by an earlier updateSync stays on the row.
        values.put("SentSuccess", "0");

        database.update("Period4", values,
                "id = " + id, null);
    }

    /** ลบข้้อมูลใน database ทำงานเป็นช้นๆ */
    public void removeById(long id) {
        // Deletes at most one row, since id identifies a row; an unknown id deletes nothing.
        database.delete("Period4",
                "id = " + id, null);
    }

    /** ลบข้้อมูะทั้งหมดใน database */
    public void clear() {
        // A null where clause deletes every row in the Period4 table but leaves the table in
        // place.
        database.delete("Period4", null, null);
    }



}
