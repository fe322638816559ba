/*
 * Saves PeriodFarmer3 records in a local SQLite table and follows whether each has been sent
 * through the SentSuccess column. After open() stores a writable handle, insert adds rows and four
 * readers fetch them: unsent, first unsent, sent by plant code, or newest for a KeyRef and cane
 * year. updateSync and removeById act on one row by id. Three readers go through getModelList, and
 * every reader maps rows with getModel, so insert and getModel have to name the same columns.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer3;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

/**
 * Reads and writes rows of the PeriodFarmer3 table through SQLiteEvent.
 * Call open() before any other method. SentSuccess is "0" for a queued row, "1" once sent
 * and "" for a downloaded one.
 */
public class FunctionPeriodFarmer3
{
    /**
     * Null until open(); close() leaves the old handle in place, so open() must run again before
     * an instance that was closed is reused.
     */
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;
    public FunctionPeriodFarmer3(Context context) {
        // Creates only the helper; the database stays unopened until open().
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    public void open() throws SQLiteException {
        // Lets a SQLiteException from getWritableDatabase propagate, as declared.
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    public void close() {
        this.sqLiteEvent.close();
    }
    public void insert(final ModelPeriodFarmer3 modelPeriodFarmer3) {
        // Fills every column except id, which the database assigns, and SentDate, which updateSync
        // writes later. SentSuccess is copied straight from the model, so the caller chooses
        // queued or downloaded before inserting.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelPeriodFarmer3.getCreateBy());
        contentValues.put("CreateDate", modelPeriodFarmer3.getCreateDate());
        contentValues.put("UpdateBy", modelPeriodFarmer3.getUpdateBy());
        contentValues.put("UpdateDate", modelPeriodFarmer3.getUpdateDate());
        contentValues.put("KeyRef", modelPeriodFarmer3.getKeyRef());
        contentValues.put("PlantCode", modelPeriodFarmer3.getPlantCode());
        contentValues.put("CaneYearId", modelPeriodFarmer3.getCaneYearId());
        contentValues.put("FertilizerMode", modelPeriodFarmer3.getFertilizerMode());
        contentValues.put("FertilizerRound", modelPeriodFarmer3.getFertilizerRound());
        contentValues.put("AmountFertilizerRound", modelPeriodFarmer3.getAmountFertilizerRound());
        contentValues.put("FertilizerRoundDate", modelPeriodFarmer3.getFertilizerRoundDate());
        contentValues.put("GerminationPercent", modelPeriodFarmer3.getGerminationPercent());
        contentValues.put("Disease", modelPeriodFarmer3.getDisease());
        contentValues.put("Insect", modelPeriodFarmer3.getInsect());
        contentValues.put("Watering", modelPeriodFarmer3.getWatering());
        contentValues.put("AmountWatering", modelPeriodFarmer3.getAmountWatering());
        contentValues.put("FoliarFertilizer", modelPeriodFarmer3.getFoliarFertilizer());
        contentValues.put("AmountFoliarFertilizer", modelPeriodFarmer3.getAmountFoliarFertilizer());
        contentValues.put("InjectableWeed", modelPeriodFarmer3.getInjectableWeed());
        contentValues.put("Weed", modelPeriodFarmer3.getWeed());
        contentValues.put("EvaluationTonPerRai", modelPeriodFarmer3.getEvaluationTonPerRai());
        contentValues.put("EvaluationTotalTon", modelPeriodFarmer3.getEvaluationTotalTon());
        contentValues.put("WastedSpaceRai", modelPeriodFarmer3.getWastedSpaceRai());
        contentValues.put("WastedSpacePercent", modelPeriodFarmer3.getWastedSpacePercent());
        // SQLite treats column names without regard to case, so this spelling reaches the same
        // column; getModel uses it too.
        contentValues.put("wastedSpaceReason", modelPeriodFarmer3.getWastedSpaceReason());
        contentValues.put("Suggestion", modelPeriodFarmer3.getSuggestion());
        contentValues.put("isSuccess", modelPeriodFarmer3.getIsSuccess());
        contentValues.put("SentSuccess", modelPeriodFarmer3.getSentSuccess());
        contentValues.put("Image", modelPeriodFarmer3.getImage());
        // The id, or -1 on failure, that insert returns is dropped, so the caller learns neither.
        this.database.insert("PeriodFarmer3", null, contentValues);
    }
    /**
     * The newest row of the plot and cane year, or a blank model when there is none; never null.
     */
    public ModelPeriodFarmer3 getModelByKeyRef_CaneYearId(final String keyRef, final String caneYearId) {
        // A blank model is the default result, returned as is when nothing matches or the query
        // fails.
        ModelPeriodFarmer3 modelPeriodFarmer3 = new ModelPeriodFarmer3();
        Cursor query = null;
        try {
            // "id DESC LIMIT 1" is appended after ORDER BY, so for rows with ids 4 and 9 under the
            // same KeyRef and CaneYearId, only row 9 is read. LIKE with no wildcards matches the
            // full value but ignores ASCII case.
            query = this.database.query("PeriodFarmer3", null, "KeyRef LIKE ? And CaneYearId LIKE ?", new String[] { keyRef, caneYearId }, null, null, "id DESC LIMIT 1");
            // An empty result makes moveToFirst return false and keeps the blank model.
            if (query.moveToFirst()) {
                modelPeriodFarmer3 = this.getModel(query);
            }
        }
        catch (Exception ex) {}
        finally {
            // The cursor is null when the query call itself threw, so it is checked before
            // closing.
            if (query != null) {
                query.close();
            }
        }
        // No match and a swallowed exception give the same blank model.
        return modelPeriodFarmer3;
    }
    public ArrayList<ModelPeriodFarmer3> getModelListNotSent() {
        // Rows with SentSuccess '' never equal 0 and so never appear in this list.
        return this.getModelList("SentSuccess = 0", null, null);
    }
    /**
     * The first unsent row, or null when every row is sent.
     */
    public ModelPeriodFarmer3 getModelNotSent() {
        // limit "1" without ORDER BY takes whichever unsent row SQLite yields first, not
        // necessarily the oldest id.
        final ArrayList<ModelPeriodFarmer3> list = this.getModelList("SentSuccess = 0", null, "1");
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Sent rows of one plant code, or all of them when plantCode is empty.
     */
    public ArrayList<ModelPeriodFarmer3> getModelListSent(final String plantCode) {
        // plantCode has to be non-null because isEmpty() is called on it; an empty string returns
        // every sent row.
        if (plantCode.isEmpty()) {
            return this.getModelList("SentSuccess = 1", null, null);
        }
        // Matching through LIKE makes "ab12" also find "AB12", and a % or _ in plantCode acts as a
        // wildcard.
        return this.getModelList("SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null);
    }
    /**
     * Marks the row as sent, which moves it from getModelListNotSent to getModelListSent.
     */
    public void updateSync(final long id, final String sentDate) {
        final ContentValues contentValues = new ContentValues();
        // Writes the date and the flag in one update, so a row that reaches the sent list always
        // carries the date written here.
        contentValues.put("SentDate", sentDate);
        contentValues.put("SentSuccess", "1");
        // An id with no row changes nothing and raises nothing; the affected count is not checked.
        this.database.update("PeriodFarmer3", contentValues, "id = ?", new String[] { String.valueOf(id) });
    }
    public void removeById(final long id) {
        // Deletes only the row with this id; a missing id is a silent no-op.
        this.database.delete("PeriodFarmer3", "id = ?", new String[] { String.valueOf(id) });
    }
    /**
     * selection is the WHERE text, args its ? values or null, and limit a LIMIT string or null for
     * no limit.
     */
    private ArrayList<ModelPeriodFarmer3> getModelList(final String selection, final String[] args, final String limit) {
        final ArrayList<ModelPeriodFarmer3> list = new ArrayList<ModelPeriodFarmer3>();
        Cursor query = null;
        try {
            // Null columns return the whole row, which getModel needs because it looks up every
            // column by name.
            query = this.database.query("PeriodFarmer3", null, selection, args, null, null, null, limit);
            while (query.moveToNext()) {
                // If getModel throws, the exception is swallowed and only the rows mapped before
                // it are returned.
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            // Closing in finally frees the cursor on every path, the failing ones included.
            if (query != null) {
                query.close();
            }
        }
        // An empty list means either no matching rows or a failed query.
        return list;
    }
    /**
     * Converts the row the cursor currently points at, without advancing it.
     */
    private ModelPeriodFarmer3 getModel(final Cursor cursor) {
        final ModelPeriodFarmer3 modelPeriodFarmer3 = new ModelPeriodFarmer3();
        // getColumnIndex returns -1 for a missing column, and reading -1 throws, so each name must
        // exist; getString yields null for a NULL cell.
        modelPeriodFarmer3.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriodFarmer3.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriodFarmer3.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriodFarmer3.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriodFarmer3.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriodFarmer3.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriodFarmer3.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriodFarmer3.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriodFarmer3.setFertilizerMode(cursor.getString(cursor.getColumnIndex("FertilizerMode")));
        modelPeriodFarmer3.setFertilizerRound(cursor.getString(cursor.getColumnIndex("FertilizerRound")));
        modelPeriodFarmer3.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex("AmountFertilizerRound")));
        modelPeriodFarmer3.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex("FertilizerRoundDate")));
        modelPeriodFarmer3.setGerminationPercent(cursor.getString(cursor.getColumnIndex("GerminationPercent")));
        modelPeriodFarmer3.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        modelPeriodFarmer3.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        modelPeriodFarmer3.setWatering(cursor.getString(cursor.getColumnIndex("Watering")));
        modelPeriodFarmer3.setAmountWatering(cursor.getString(cursor.getColumnIndex("AmountWatering")));
        modelPeriodFarmer3.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex("FoliarFertilizer")));
        modelPeriodFarmer3.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountFoliarFertilizer")));
        modelPeriodFarmer3.setInjectableWeed(cursor.getString(cursor.getColumnIndex("InjectableWeed")));
        modelPeriodFarmer3.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriodFarmer3.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriodFarmer3.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriodFarmer3.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriodFarmer3.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriodFarmer3.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriodFarmer3.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriodFarmer3.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelPeriodFarmer3.setSentSuccess(cursor.getString(cursor.getColumnIndex("SentSuccess")));
        // Holds a value only after updateSync has marked the row sent, since insert never sets it.
        modelPeriodFarmer3.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        // Read as raw bytes with getBlob; every other column except id is read as a string.
        modelPeriodFarmer3.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return modelPeriodFarmer3;
    }
}
