/*
 * Stores and reads rows of the Period2 table in the event SQLite database, converting each row to
 * and from a ModelPeriod2. A caller creates the object, calls open() to set the shared database
 * field, then runs inserts, queries and updates, and calls close() at the end. Each row carries a
 * SentSuccess flag. The not-sent queries select rows still to be sent, updateSync marks a row sent
 * and stamps SentDate, and updateReturn sets it back to unsent. Query methods swallow errors and
 * return what they have, while write methods let exceptions reach the caller.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod2
{
    /**
     * Null until open() runs. The query methods catch the resulting NullPointerException and
     * return an empty result, but insert, update and delete calls throw it.
     */
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;
    public FunctionPeriod2(Context context) {
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    /**
     * Must be called before any other method. It can throw SQLiteException when the database
     * cannot be opened for writing.
     */
    public void open() throws SQLiteException {
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    /**
     * The database field keeps its reference after this call, so using another method without a
     * fresh open() works against a closed database.
     */
    public void close() {
        this.sqLiteEvent.close();
    }
    /**
     * Writes every model field except id and SentDate. SentDate is only filled in later by
     * updateSync. The row id returned by SQLiteDatabase.insert, or -1 on failure, is discarded, so
     * a failed insert goes unnoticed.
     */
    public void insert(final ModelPeriod2 modelPeriod2) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelPeriod2.getCreateBy());
        contentValues.put("CreateDate", modelPeriod2.getCreateDate());
        contentValues.put("UpdateBy", modelPeriod2.getUpdateBy());
        contentValues.put("UpdateDate", modelPeriod2.getUpdateDate());
        contentValues.put("KeyRef", modelPeriod2.getKeyRef());
        contentValues.put("PlantCode", modelPeriod2.getPlantCode());
        contentValues.put("CaneYearId", modelPeriod2.getCaneYearId());
        contentValues.put("FertilizerMode", modelPeriod2.getFertilizerMode());
        // Column keys mix cases, as in fertilizerType and weeding. Each key must be spelled
        // exactly as getModel reads it, or that field comes back unread.
        contentValues.put("fertilizerType", modelPeriod2.getFertilizerType());
        contentValues.put("FertilizerRound", modelPeriod2.getFertilizerRound());
        contentValues.put("AmountFertilizerRound", modelPeriod2.getAmountFertilizerRound());
        contentValues.put("FertilizerRoundDate", modelPeriod2.getFertilizerRoundDate());
        contentValues.put("AmountWatering", modelPeriod2.getAmountWatering());
        contentValues.put("AmountFoliarFertilizer", modelPeriod2.getAmountFoliarFertilizer());
        contentValues.put("GerminationPercent", modelPeriod2.getGerminationPercent());
        contentValues.put("Disease", modelPeriod2.getDisease());
        contentValues.put("Insect", modelPeriod2.getInsect());
        contentValues.put("Watering", modelPeriod2.getWatering());
        contentValues.put("RepairingCane", modelPeriod2.getRepairingCane());
        contentValues.put("FoliarFertilizer", modelPeriod2.getFoliarFertilizer());
        contentValues.put("InjectableWeed", modelPeriod2.getInjectableWeed());
        contentValues.put("Weed", modelPeriod2.getWeed());
        contentValues.put("weeding", modelPeriod2.getWeeding());
        contentValues.put("weedingMethod", modelPeriod2.getWeedingMethod());
        contentValues.put("reasonsNoWeeding", modelPeriod2.getReasonsNoWeeding());
        contentValues.put("weedingTools", modelPeriod2.getWeedingTools());
        contentValues.put("weedingChemical", modelPeriod2.getWeedingChemical());
        contentValues.put("EvaluationTonPerRai", modelPeriod2.getEvaluationTonPerRai());
        contentValues.put("EvaluationTotalTon", modelPeriod2.getEvaluationTotalTon());
        contentValues.put("Suggestion", modelPeriod2.getSuggestion());
        contentValues.put("WastedSpaceRai", modelPeriod2.getWastedSpaceRai());
        contentValues.put("WastedSpacePercent", modelPeriod2.getWastedSpacePercent());
        contentValues.put("wastedSpaceReason", modelPeriod2.getWastedSpaceReason());
        contentValues.put("isSuccess", modelPeriod2.getIsSuccess());
        // SentSuccess is written here but getModel never reads it back. Models returned by the
        // queries therefore do not carry the stored flag, even though the not-sent and sent
        // queries filter on it.
        contentValues.put("SentSuccess", modelPeriod2.getSentSuccess());
        contentValues.put("Image", modelPeriod2.getImage());
        this.database.insert("Period2", null, contentValues);
    }
    public ArrayList<ModelPeriod2> getModelList() {
        final ArrayList<ModelPeriod2> list = new ArrayList<ModelPeriod2>();
        Cursor query = null;
        try {
            // With a null selection every row is returned. With no orderBy, the row order is
            // whatever SQLite yields.
            query = this.database.query("Period2", null, null, null, null, null, null);
            while (query.moveToNext()) {
                // If getModel throws partway through, the catch below ends the loop and the list
                // keeps only the rows added so far.
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            // Runs on every path, including early returns and caught exceptions, so the cursor is
            // always released.
            if (query != null) {
                query.close();
            }
        }
        return list;
    }
    public ArrayList<ModelPeriod2> getModelListByPlantCode(final String plantCode) {
        final ArrayList<ModelPeriod2> list = new ArrayList<ModelPeriod2>();
        Cursor query = null;
        try {
            // LIKE with a bound argument still treats % and _ in plantCode as wildcards, and
            // SQLite compares ASCII letters case-insensitively. For example, "ab" also matches
            // "AB", and "A%" matches every code starting with A.
            query = this.database.query("Period2", null, "PlantCode LIKE ?", new String[] { plantCode }, null, null, null);
            while (query.moveToNext()) {
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            if (query != null) {
                query.close();
            }
        }
        return list;
    }
    public ModelPeriod2 getModelByKeyRef_CaneYearId(final String keyRef, final String caneYearId) {
        ModelPeriod2 modelPeriod2 = new ModelPeriod2();
        Cursor query = null;
        try {
            // newest matching row only
            query = this.database.query("Period2", null, "KeyRef LIKE ? And CaneYearId LIKE ?", new String[] { keyRef, caneYearId }, null, null, "id DESC LIMIT 1");
            // The orderBy string ends in LIMIT 1, so the cursor has at most one row and moveToLast
            // lands on that single row.
            if (query.getCount() > 0) {
                query.moveToLast();
                modelPeriod2 = this.getModel(query);
            }
            // When nothing matches, the result is an empty ModelPeriod2, never null, so callers
            // must check its fields rather than test for null.
            return modelPeriod2;
        }
        catch (Exception ex) {
            return modelPeriod2;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    public ArrayList<ModelPeriod2> getModelListNotSent() {
        final ArrayList<ModelPeriod2> list = new ArrayList<ModelPeriod2>();
        Cursor query = null;
        try {
            query = this.database.query("Period2", null, "SentSuccess = 0", null, null, null, null);
            while (query.moveToNext()) {
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            if (query != null) {
                query.close();
            }
        }
        return list;
    }
    public ModelPeriod2 getModelNotSent() {
        // Starts as null so that a failure before the query, such as an unopened database, returns
        // null. A failure after the next assignment returns an empty model instead.
        ModelPeriod2 modelPeriod2 = null;
        Cursor query = null;
        try {
            // No orderBy is given, so which unsent row comes first is left to SQLite.
            query = this.database.query("Period2", null, "SentSuccess=0", null, null, null, null);
            modelPeriod2 = new ModelPeriod2();
            // Returns null when there are no unsent rows, unlike getModelByKeyRef_CaneYearId,
            // which returns an empty model. The finally block still closes the cursor.
            if (query.getCount() <= 0) {
                return null;
            }
            query.moveToFirst();
            modelPeriod2 = this.getModel(query);
            return modelPeriod2;
        }
        catch (Exception ex) {
            return modelPeriod2;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    public ArrayList<ModelPeriod2> getModelListSent(final String plantCode) {
        final ArrayList<ModelPeriod2> list = new ArrayList<ModelPeriod2>();
        Cursor query = null;
        try {
            // An empty plantCode returns sent rows for every plant. A null plantCode throws here,
            // the catch swallows it, and the result is an empty list.
            if (plantCode.isEmpty()) {
                query = this.database.query("Period2", null, "SentSuccess = 1", null, null, null, null);
            }
            else {
                query = this.database.query("Period2", null, "SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null, null, null);
            }
            while (query.moveToNext()) {
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            if (query != null) {
                query.close();
            }
        }
        return list;
    }
    /**
     * Reads the row the cursor is currently on, so callers must position the cursor first. If a
     * named column is absent, getColumnIndex returns -1 and the getter throws, and that exception
     * reaches the caller's catch.
     */
    private ModelPeriod2 getModel(final Cursor cursor) {
        final ModelPeriod2 modelPeriod2 = new ModelPeriod2();
        modelPeriod2.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriod2.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriod2.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriod2.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriod2.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriod2.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriod2.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriod2.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriod2.setFertilizerMode(cursor.getString(cursor.getColumnIndex("FertilizerMode")));
        modelPeriod2.setFertilizerType(cursor.getString(cursor.getColumnIndex("fertilizerType")));
        modelPeriod2.setFertilizerRound(cursor.getString(cursor.getColumnIndex("FertilizerRound")));
        modelPeriod2.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex("AmountFertilizerRound")));
        modelPeriod2.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex("FertilizerRoundDate")));
        modelPeriod2.setAmountWatering(cursor.getString(cursor.getColumnIndex("AmountWatering")));
        modelPeriod2.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountFoliarFertilizer")));
        modelPeriod2.setGerminationPercent(cursor.getString(cursor.getColumnIndex("GerminationPercent")));
        modelPeriod2.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        modelPeriod2.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        modelPeriod2.setWatering(cursor.getString(cursor.getColumnIndex("Watering")));
        modelPeriod2.setRepairingCane(cursor.getString(cursor.getColumnIndex("RepairingCane")));
        modelPeriod2.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex("FoliarFertilizer")));
        modelPeriod2.setInjectableWeed(cursor.getString(cursor.getColumnIndex("InjectableWeed")));
        modelPeriod2.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriod2.setWeeding(cursor.getString(cursor.getColumnIndex("weeding")));
        modelPeriod2.setWeedingMethod(cursor.getString(cursor.getColumnIndex("weedingMethod")));
        modelPeriod2.setReasonsNoWeeding(cursor.getString(cursor.getColumnIndex("reasonsNoWeeding")));
        modelPeriod2.setWeedingTools(cursor.getString(cursor.getColumnIndex("weedingTools")));
        modelPeriod2.setWeedingChemical(cursor.getString(cursor.getColumnIndex("weedingChemical")));
        modelPeriod2.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriod2.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriod2.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriod2.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriod2.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriod2.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriod2.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        // Image is read as raw bytes, matching the byte value insert stores.
        modelPeriod2.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        // SentDate is read here although insert never writes it. Rows not yet passed through
        // updateSync return whatever the column holds by default.
        modelPeriod2.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        return modelPeriod2;
    }
    /**
     * The id is a long, so concatenating it yields only digits and a sign. Matching rows get
     * SentSuccess set to "1" and SentDate stamped. An id with no matching row changes nothing.
     */
    public void updateSync(final long id, final String sentDate) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("SentDate", sentDate);
        contentValues.put("SentSuccess", "1");
        this.database.update("Period2", contentValues, "id = " + id, null);
    }
    /**
     * Only SentSuccess is reset to "0". SentDate keeps its earlier value, so a returned row can
     * hold a SentDate while counting as unsent.
     */
    public void updateReturn(final long id) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("SentSuccess", "0");
        this.database.update("Period2", contentValues, "id = " + id, null);
    }
    /**
     * Deletes the row with this id, or nothing if no such id exists.
     */
    public void removeById(final long id) {
        this.database.delete("Period2", "id = " + id, null);
    }
    /**
     * A null where clause deletes every row. The table itself remains, so later inserts keep
     * working.
     */
    public void clear() {
        this.database.delete("Period2", null, null);
    }
}
