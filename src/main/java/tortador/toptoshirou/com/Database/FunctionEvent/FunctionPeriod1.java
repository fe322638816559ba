/*
 * Stores and reads records of the "Period1" SQLite table, turning each ModelPeriod1 into a row and
 * back. Every method works through the database field, which open() fills from the SQLiteEvent
 * helper, so open() must run first; close() closes the helper. Reads go through the private
 * getModel, which copies one cursor row into a new model by column name. The SentSuccess column
 * drives a send cycle: rows at 0 are listed as unsent, updateSync sets 1 with a SentDate, and
 * updateReturn sets them back to 0.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod1;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod1 {

    /**
     * Null until open() runs; writes such as insert throw NullPointerException before that, while
     * the query methods catch it and return empty results.
     */
    private SQLiteDatabase database;
    /**
     * Built once per instance in the constructor and reused by open() and close().
     */
    private SQLiteEvent sqLiteEvent;

    public FunctionPeriod1(Context context) {
        sqLiteEvent = new SQLiteEvent(context);
    }

    /**
     * Assigns the shared database field; this must run before any other method here, and again
     * after close() if the instance is reused.
     */
    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    /**
     * Closes through the helper; the database field still holds the old reference, so call open()
     * before further use.
     */
    public void close() {
        sqLiteEvent.close();
    }

    /**
     * Writes every model field as a column, except id and SentDate; the id value comes from the
     * table definition, and SentDate is only written later by updateSync. The row id returned by
     * database.insert is discarded, so callers cannot tell from here whether the insert succeeded.
     */
    public void insert(ModelPeriod1 modelPeriod1) {
        ContentValues values = new ContentValues();
        values.put("CreateBy", modelPeriod1.getCreateBy());
        values.put("CreateDate", modelPeriod1.getCreateDate());
        values.put("UpdateBy", modelPeriod1.getUpdateBy());
        values.put("UpdateDate", modelPeriod1.getUpdateDate());
        values.put("KeyRef", modelPeriod1.getKeyRef());
        values.put("PlantCode", modelPeriod1.getPlantCode());
        values.put("CaneYearId", modelPeriod1.getCaneYearId());
        values.put("PlantDate", modelPeriod1.getPlantDate());
        values.put("FertilizerRoundDate", modelPeriod1.getFertilizerRoundDate());
        values.put("NaturalFertilizerDate", modelPeriod1.getNaturalFertilizerDate());
        values.put("DolomiteDate", modelPeriod1.getDolomiteDate());
        values.put("AmountWatering", modelPeriod1.getAmountWatering());
        values.put("AmountFoliarFertilizer", modelPeriod1.getAmountFoliarFertilizer());
        values.put("GerminationPercent", modelPeriod1.getGerminationPercent());
        values.put("Groove", modelPeriod1.getGroove());
        values.put("GrooveType", modelPeriod1.getGrooveType());
        values.put("RipperMode", modelPeriod1.getRipperMode());
        values.put("HardSoilBlast", modelPeriod1.getHardSoilBlast());
        values.put("FertilizerMode", modelPeriod1.getFertilizerMode());
        values.put("fertilizerType", modelPeriod1.getFertilizerType());
        values.put("GreenManure", modelPeriod1.getGreenManure());
        values.put("SeedCode", modelPeriod1.getSeedCode());
        values.put("SoilMoisture", modelPeriod1.getSoilMoisture());
        values.put("Watering", modelPeriod1.getWatering());
        values.put("PreservationLeaf", modelPeriod1.getPreservationLeaf());
        values.put("FoliarFertilizer", modelPeriod1.getFoliarFertilizer());
        values.put("InjectableContraceptive", modelPeriod1.getInjectableContraceptive());
        values.put("Weed", modelPeriod1.getWeed());
        values.put("weeding", modelPeriod1.getWeeding());
        values.put("weedingMethod", modelPeriod1.getWeedingMethod());
        values.put("reasonsNoWeeding", modelPeriod1.getReasonsNoWeeding());
        values.put("weedingTools", modelPeriod1.getWeedingTools());
        values.put("weedingChemical", modelPeriod1.getWeedingChemical());
        values.put("FertilizerRound", modelPeriod1.getFertilizerRound());
        values.put("AmountFertilizerRound", modelPeriod1.getAmountFertilizerRound());
        values.put("NaturalFertilizer", modelPeriod1.getNaturalFertilizer());
        values.put("AmountNaturalFertilizer", modelPeriod1.getAmountNaturalFertilizer());
        values.put("Dolomite", modelPeriod1.getDolomite());
        values.put("AmountDolomite", modelPeriod1.getAmountDolomite());
        values.put("RepairingCane", modelPeriod1.getRepairingCane());
        values.put("RepairingCaneStatus", modelPeriod1.getRepairingCaneStatus());
        values.put("RepairingCaneNotifyDate", modelPeriod1.getRepairingCaneNotifyDate());
        values.put("RepairingCaneEndDate", modelPeriod1.getRepairingCaneEndDate());
        values.put("evaluationTonPerRaiRepairing", modelPeriod1.getEvaluationTonPerRaiRepairing());
        values.put("EvaluationTonPerRai", modelPeriod1.getEvaluationTonPerRai());
        values.put("EvaluationTotalTon", modelPeriod1.getEvaluationTotalTon());
        values.put("CuttingType", modelPeriod1.getCuttingType());
        values.put("WastedSpaceRai", modelPeriod1.getWastedSpaceRai());
        values.put("WastedSpacePercent", modelPeriod1.getWastedSpacePercent());
        values.put("wastedSpaceReason", modelPeriod1.getWastedSpaceReason());
        values.put("Suggestion", modelPeriod1.getSuggestion());
        values.put("isSuccess", modelPeriod1.getIsSuccess());
        values.put("SentSuccess", modelPeriod1.getSentSuccess());
        // Image is read back with getBlob in getModel, so the stored value is expected to be a
        // byte array.
        values.put("Image", modelPeriod1.getImage());

        database.insert("Period1", null, values);
    }

    /**
     * Matches rows by KeyRef with LIKE, so ASCII case is ignored and '%' or '_' in ref act as
     * wildcards; for example ref "A_1" also matches "AB1". Every matching row gets the model's
     * KeyRef, PlantCode and SentSuccess.
     */
    public void updateRefKey(ModelPeriod1 modelPeriod1, String ref) {
        ContentValues values = new ContentValues();
        values.put("KeyRef", modelPeriod1.getKeyRef());
        values.put("PlantCode", modelPeriod1.getPlantCode());
        values.put("SentSuccess", modelPeriod1.getSentSuccess());

        database.update("Period1", values, "KeyRef LIKE ?", new String[]{ref});
    }

    /**
     * The id is concatenated into the clause; a long prints only digits and an optional minus
     * sign, so for id 7 the clause "id LIKE '7'" matches just the row whose id is 7.
     */
    public void updatePlantCode(String plantCode, long id) {
        ContentValues values = new ContentValues();
        values.put("PlantCode", plantCode);

        database.update("Period1", values, "id LIKE '" + id + "'", null);
    }

    /**
     * Returns every row with no ORDER BY, so the order is whatever SQLite yields.
     */
    public ArrayList<ModelPeriod1> getModelList() {
        ArrayList<ModelPeriod1> list = new ArrayList<ModelPeriod1>();
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null, null, null, null, null, null);

            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
            // On any failure, such as the database not being open, returns the rows collected so
            // far rather than throwing; the finally block still closes the cursor.
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * PlantCode is compared with LIKE, so the match ignores ASCII case and treats '%' and '_' in
     * plantCode as wildcards.
     */
    public ArrayList<ModelPeriod1> getModelListByPlantCode(String plantCode) {
        ArrayList<ModelPeriod1> list = new ArrayList<ModelPeriod1>();
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null, "PlantCode LIKE ?", new String[]{plantCode}, null, null, null);

            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * "LIMIT 1" rides inside the orderBy argument, so the query returns at most one row: the
     * matching row with the highest id. moveToLast on that one-row cursor lands on the same row.
     * When nothing matches or the query fails, the result is a fresh empty ModelPeriod1, never
     * null.
     */
    public ModelPeriod1 getModelByKeyRef_CaneYearId(String keyRef, String caneYearId) {
        ModelPeriod1 modelPeriod1 = new ModelPeriod1();
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null,
                    "KeyRef LIKE ? And CaneYearId LIKE ?",
                    new String[]{keyRef, caneYearId}, null, null, "id DESC LIMIT 1"
            );

            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                modelPeriod1 = getModel(cursor);
            }

        } catch (Exception ex) {
            return modelPeriod1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod1;
    }

    /**
     * Lists rows whose SentSuccess is 0, the state set by updateReturn and by any insert whose
     * model carries 0.
     */
    public ArrayList<ModelPeriod1> getModelListNotSent() {
        ArrayList<ModelPeriod1> list = new ArrayList<ModelPeriod1>();
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null, "SentSuccess = 0", null, null, null, null);

            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Adds one " AND id NOT LIKE ?" per entry; the loop variable is only used to count. For
     * ["3","8"] the clause becomes "SentSuccess = 0 AND id NOT LIKE ? AND id NOT LIKE ?" with args
     * {"3","8"}. An empty list adds nothing and passes an empty args array, which gives the same
     * result as getModelListNotSent.
     */
    public ArrayList<ModelPeriod1> getModelListNotSentInSpared(ArrayList<String> idSpareds) {
        String queryWhere = "";
        for (String id : idSpareds) {
            queryWhere += " AND id NOT LIKE ?";
        }
        // one bound argument per excluded id
        String[] queryArgs = idSpareds.toArray(new String[0]);

        ArrayList<ModelPeriod1> list = new ArrayList<ModelPeriod1>();
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null,
                    "SentSuccess = 0" + queryWhere,
                    queryArgs, null, null, null);

            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Builds the same exclusion clause as getModelListNotSentInSpared but returns only the first
     * unsent row, or null when none remain.
     */
    public ModelPeriod1 getModelNotSent(ArrayList<String> idSpareds) {
        String queryWhere = "";
        for (String id : idSpareds) {
            queryWhere += " AND id NOT LIKE ?";
        }
        // one bound argument per excluded id
        String[] queryArgs = idSpareds.toArray(new String[0]);
        // The result depends on where a failure happens: if the query throws, this stays null; if
        // getModel throws, the empty model from the line below is returned.
        ModelPeriod1 modelPeriod1 = null;
        Cursor cursor = null;
        try {
            cursor = database.query("Period1", null, "SentSuccess=0" + queryWhere, queryArgs, null, null, null);
            modelPeriod1 = new ModelPeriod1();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                modelPeriod1 = getModel(cursor);
            } else {
                // Null rather than an empty model signals to callers that no unsent row is left
                // outside the excluded ids.
                modelPeriod1 = null;
            }

        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelPeriod1;
    }

    /**
     * An empty plantCode returns every sent row; otherwise PlantCode must also match with LIKE. A
     * null plantCode throws on isEmpty, which the catch turns into an empty list.
     */
    public ArrayList<ModelPeriod1> getModelListSent(String plantCode) {
        ArrayList<ModelPeriod1> list = new ArrayList<ModelPeriod1>();
        Cursor cursor = null;
        try {
            if (plantCode.isEmpty()) {
                cursor = database.query("Period1", null, "SentSuccess = 1", null, null, null, null);
            } else {
                cursor = database.query("Period1", null, "SentSuccess = 1" + " AND " + "PlantCode LIKE ?", new String[]{plantCode}, null, null, null);
            }
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        } catch (Exception ex) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads each column by name; getColumnIndex returns -1 for a missing name and reading index -1
     * fails, which the calling query methods catch. SentSuccess is not read, so returned models
     * keep the ModelPeriod1 default for it, while SentDate, which insert never writes, is read.
     */
    private ModelPeriod1 getModel(Cursor cursor) {
        ModelPeriod1 model = new ModelPeriod1();
        // id is read as a long; it is the key that updatePlantCode, updateSync, updateReturn and
        // removeById take.
        model.setId(cursor.getLong(cursor.getColumnIndex("id")));
        model.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        model.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        model.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        model.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        model.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        model.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        model.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        model.setPlantDate(cursor.getString(cursor.getColumnIndex("PlantDate")));
        model.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex("FertilizerRoundDate")));
        model.setNaturalFertilizerDate(cursor.getString(cursor.getColumnIndex("NaturalFertilizerDate")));
        model.setDolomiteDate(cursor.getString(cursor.getColumnIndex("DolomiteDate")));
        model.setAmountWatering(cursor.getString(cursor.getColumnIndex("AmountWatering")));
        model.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountFoliarFertilizer")));
        model.setGerminationPercent(cursor.getString(cursor.getColumnIndex("GerminationPercent")));
        model.setGroove(cursor.getString(cursor.getColumnIndex("Groove")));
        model.setGrooveType(cursor.getString(cursor.getColumnIndex("GrooveType")));
        model.setRipperMode(cursor.getString(cursor.getColumnIndex("RipperMode")));
        model.setHardSoilBlast(cursor.getString(cursor.getColumnIndex("HardSoilBlast")));
        model.setFertilizerMode(cursor.getString(cursor.getColumnIndex("FertilizerMode")));
        model.setFertilizerType(cursor.getString(cursor.getColumnIndex("fertilizerType")));
        model.setGreenManure(cursor.getString(cursor.getColumnIndex("GreenManure")));
        model.setSeedCode(cursor.getString(cursor.getColumnIndex("SeedCode")));
        model.setSoilMoisture(cursor.getString(cursor.getColumnIndex("SoilMoisture")));
        model.setWatering(cursor.getString(cursor.getColumnIndex("Watering")));
        model.setPreservationLeaf(cursor.getString(cursor.getColumnIndex("PreservationLeaf")));
        model.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex("FoliarFertilizer")));
        model.setInjectableContraceptive(cursor.getString(cursor.getColumnIndex("InjectableContraceptive")));
        model.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        model.setWeeding(cursor.getString(cursor.getColumnIndex("weeding")));
        model.setWeedingMethod(cursor.getString(cursor.getColumnIndex("weedingMethod")));
        model.setReasonsNoWeeding(cursor.getString(cursor.getColumnIndex("reasonsNoWeeding")));
        model.setWeedingTools(cursor.getString(cursor.getColumnIndex("weedingTools")));
        model.setWeedingChemical(cursor.getString(cursor.getColumnIndex("weedingChemical")));
        model.setFertilizerRound(cursor.getString(cursor.getColumnIndex("FertilizerRound")));
        model.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex("AmountFertilizerRound")));
        model.setNaturalFertilizer(cursor.getString(cursor.getColumnIndex("NaturalFertilizer")));
        model.setAmountNaturalFertilizer(cursor.getString(cursor.getColumnIndex("AmountNaturalFertilizer")));
        model.setDolomite(cursor.getString(cursor.getColumnIndex("Dolomite")));
        model.setAmountDolomite(cursor.getString(cursor.getColumnIndex("AmountDolomite")));
        model.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        model.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        model.setCuttingType(cursor.getString(cursor.getColumnIndex("CuttingType")));
        model.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        model.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        model.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        model.setRepairingCane(cursor.getString(cursor.getColumnIndex("RepairingCane")));
        model.setRepairingCaneStatus(cursor.getString(cursor.getColumnIndex("RepairingCaneStatus")));
        model.setRepairingCaneNotifyDate(cursor.getString(cursor.getColumnIndex("RepairingCaneNotifyDate")));
        model.setRepairingCaneEndDate(cursor.getString(cursor.getColumnIndex("RepairingCaneEndDate")));
        model.setEvaluationTonPerRaiRepairing(cursor.getString(cursor.getColumnIndex("evaluationTonPerRaiRepairing")));
        model.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        model.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        // Read as raw bytes to match how insert stores the image.
        model.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        model.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        return model;
    }

    /**
     * Marks one row as sent and stamps SentDate with the given text; the numeric id is
     * concatenated into the clause, so it matches exactly that row. After this, the row leaves the
     * not-sent queries and appears in getModelListSent.
     */
    public void updateSync(long id, String sysDate) {
        ContentValues values = new ContentValues();
        values.put("SentDate", sysDate);
        values.put("SentSuccess", "1");

        database.update("Period1", values, "id = " + id, null);
    }

    /**
     * Puts the row back to unsent, so getModelListNotSent and getModelNotSent return it again.
     * SentDate is left as it was.
     */
    public void updateReturn(long id) {
        ContentValues values = new ContentValues();
        values.put("SentSuccess", "0");

        database.update("Period1", values, "id = " + id, null);
    }


    /**
     * Deletes only the row with this id; an id with no row deletes nothing.
     */
    public void removeById(long idDel) {
        database.delete("Period1", "id = " + idDel, null);
    }

    /**
     * A null where clause deletes every row in Period1.
     */
    public void clear() {
        database.delete("Period1", null, null);
    }
}
