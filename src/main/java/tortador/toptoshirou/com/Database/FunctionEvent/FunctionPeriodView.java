/*
 * Reads rows from the view_periods_event view of the SQLiteEvent database and maps each one to a
 * ModelPeriodSuccess. Each row gives a KeyRef and CaneYearId, an age, and seven per-period
 * completion fields. open() must run first to set the database field. The class only reads, and
 * both queries share getModel for the mapping.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodSuccess;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriodView {

    private SQLiteEvent sqLiteEvent;
    /**
     * Set by open(). A query made before that throws inside the try and gives an empty result.
     */
    private SQLiteDatabase database;

    public FunctionPeriodView(Context context) {
        sqLiteEvent = new SQLiteEvent(context);
    }

    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    public void close() {
        sqLiteEvent.close();
    }

    /**
     * เรียกใช้ข้อมูล Periods View
     *
     * @return ข้อมูล Periods View
     */
    public ArrayList<ModelPeriodSuccess> getModelList(){
        ArrayList<ModelPeriodSuccess> modelPeriodSuccessArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            // No ORDER BY is given, so rows come in the view's order. An exception ends the loop
            // and returns what was gathered so far.
            cursor = database.query("view_periods_event", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                ModelPeriodSuccess modelPeriodSuccess = getModel(cursor);
                modelPeriodSuccessArrayList.add(modelPeriodSuccess);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriodSuccessArrayList;
    }

    /**
     * เรียกใช้ข้อมูล Periods View 1 รายการ
     *
     * @param keyRef รหัสอ้างถึงของข้อมูล Period
     * @param caneYearId รหัสของข้อมูล Period
     *
     * @return ข้อมูล Periods View 1 รายการ
     */
    public ModelPeriodSuccess getModelByKeyRefByCaneYearId(String keyRef, String caneYearId){
        ModelPeriodSuccess modelPeriodSuccess = new ModelPeriodSuccess();
        Cursor cursor = null;
        try {
            String strWhere_KeyRef = "KeyRef LIKE ?";
            String strWhere_CaneYearId = "CaneYearId LIKE ?";
            // Ordering by KeyRef descending with LIMIT 1 returns a single row; when several rows
            // match the LIKE patterns, the one with the greatest KeyRef wins. With no match, the
            // empty model made above is returned.
            cursor = database.query("view_periods_event", null, strWhere_KeyRef + " And " + strWhere_CaneYearId, new String[]{keyRef, caneYearId}, null, null, "KeyRef" + " DESC LIMIT 1");
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                modelPeriodSuccess = getModel(cursor);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriodSuccess;
    }

    /**
     * เรียกใช้ข้อมูลของ Periods View
     *
     * @return ข้อมูลของ Periods View
     */
    private ModelPeriodSuccess getModel(Cursor cursor){
        ModelPeriodSuccess modelPeriodSuccess = new ModelPeriodSuccess();
        modelPeriodSuccess.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriodSuccess.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));

        // Negative ages are clamped to 0, so an age of -5 is stored as 0 while 12 stays 12.
        // getLong on a NULL age also gives 0.
        Long age = cursor.getLong(cursor.getColumnIndex("age"));
        if (age < 0) {
            modelPeriodSuccess.setAge((long) 0);
        } else {
            modelPeriodSuccess.setAge(age);
        }

        // Columns s1 to s7 map to periods 1 to 7 in order, and the values are copied as strings
        // without any check.
        modelPeriodSuccess.setIsSuccessP1(cursor.getString(cursor.getColumnIndex("s1")));
        modelPeriodSuccess.setIsSuccessP2(cursor.getString(cursor.getColumnIndex("s2")));
        modelPeriodSuccess.setIsSuccessP3(cursor.getString(cursor.getColumnIndex("s3")));
        modelPeriodSuccess.setIsSuccessP4(cursor.getString(cursor.getColumnIndex("s4")));
        modelPeriodSuccess.setIsSuccessP5(cursor.getString(cursor.getColumnIndex("s5")));
        modelPeriodSuccess.setIsSuccessP6(cursor.getString(cursor.getColumnIndex("s6")));
        modelPeriodSuccess.setIsSuccessP7(cursor.getString(cursor.getColumnIndex("s7")));
        return modelPeriodSuccess;
    }

}
