/*
 * Keeps PeriodFarmer1 records in a local SQLite table and tracks whether each has been sent, using
 * the SentSuccess column as the flag. The constructor builds the helper, open() stores a writable
 * handle in the database field, and every other method works through that handle. Models go in
 * through insert and come back through four readers that filter by send state, plant code or
 * KeyRef and cane year. Three of those readers pass through getModelList, and every reader maps
 * rows with getModel, so a new column has to be added to both insert and getModel. Rows are marked
 * sent or removed by their id through updateSync and removeById.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer1;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

/**
 * Reads and writes rows of the PeriodFarmer1 table through SQLiteEvent.
 * Call open() before any other method. SentSuccess is "0" for a queued row, "1" once sent
 * and "" for a downloaded one.
 */
public class FunctionPeriodFarmer1
{
    /**
     * Null until open() runs; every method except close() reads it, and close() does not reset it,
     * so an instance that was closed needs another open() before it is used again.
     */
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;
    public FunctionPeriodFarmer1(Context context) {
        // The constructor only creates the helper; no database is opened until open() is called.
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    public void open() throws SQLiteException {
        // getWritableDatabase can throw SQLiteException when the database cannot be opened, and
        // open() passes that on to the caller as it declares.
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    public void close() {
        // Closes through the helper rather than through the database field.
        this.sqLiteEvent.close();
    }
    public void insert(final ModelPeriodFarmer1 modelPeriodFarmer1) {
        // Copies every model field except id and SentDate into a new row. The database assigns id,
        // and only updateSync writes SentDate. SentSuccess is stored exactly as the model carries
        // it, so the caller sets it before inserting.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelPeriodFarmer1.getCreateBy());
        contentValues.put("CreateDate", modelPeriodFarmer1.getCreateDate());
        contentValues.put("UpdateBy", modelPeriodFarmer1.getUpdateBy());
        contentValues.put("UpdateDate", modelPeriodFarmer1.getUpdateDate());
        contentValues.put("KeyRef", modelPeriodFarmer1.getKeyRef());
        contentValues.put("PlantCode", modelPeriodFarmer1.getPlantCode());
        contentValues.put("CaneYearId", modelPeriodFarmer1.getCaneYearId());
        contentValues.put("PlantDate", modelPeriodFarmer1.getPlantDate());
        contentValues.put("FertilizerRoundDate", modelPeriodFarmer1.getFertilizerRoundDate());
        contentValues.put("NaturalFertilizerDate", modelPeriodFarmer1.getNaturalFertilizerDate());
        contentValues.put("DolomiteDate", modelPeriodFarmer1.getDolomiteDate());
        contentValues.put("GerminationPercent", modelPeriodFarmer1.getGerminationPercent());
        contentValues.put("Groove", modelPeriodFarmer1.getGroove());
        contentValues.put("GrooveType", modelPeriodFarmer1.getGrooveType());
        contentValues.put("RipperMode", modelPeriodFarmer1.getRipperMode());
        contentValues.put("FertilizerMode", modelPeriodFarmer1.getFertilizerMode());
        contentValues.put("GreenManure", modelPeriodFarmer1.getGreenManure());
        contentValues.put("SeedCode", modelPeriodFarmer1.getSeedCode());
        contentValues.put("SoilMoisture", modelPeriodFarmer1.getSoilMoisture());
        contentValues.put("Watering", modelPeriodFarmer1.getWatering());
        contentValues.put("AmountWatering", modelPeriodFarmer1.getAmountWatering());
        contentValues.put("PreservationLeaf", modelPeriodFarmer1.getPreservationLeaf());
        contentValues.put("FoliarFertilizer", modelPeriodFarmer1.getFoliarFertilizer());
        contentValues.put("AmountFoliarFertilizer", modelPeriodFarmer1.getAmountFoliarFertilizer());
        contentValues.put("InjectableContraceptive", modelPeriodFarmer1.getInjectableContraceptive());
        contentValues.put("Weed", modelPeriodFarmer1.getWeed());
        contentValues.put("FertilizerRound", modelPeriodFarmer1.getFertilizerRound());
        contentValues.put("AmountFertilizerRound", modelPeriodFarmer1.getAmountFertilizerRound());
        contentValues.put("NaturalFertilizer", modelPeriodFarmer1.getNaturalFertilizer());
        contentValues.put("AmountNaturalFertilizer", modelPeriodFarmer1.getAmountNaturalFertilizer());
        contentValues.put("Dolomite", modelPeriodFarmer1.getDolomite());
        contentValues.put("AmountDolomite", modelPeriodFarmer1.getAmountDolomite());
        contentValues.put("EvaluationTonPerRai", modelPeriodFarmer1.getEvaluationTonPerRai());
        contentValues.put("EvaluationTotalTon", modelPeriodFarmer1.getEvaluationTotalTon());
        contentValues.put("WastedSpaceRai", modelPeriodFarmer1.getWastedSpaceRai());
        contentValues.put("WastedSpacePercent", modelPeriodFarmer1.getWastedSpacePercent());
        // SQLite column names are case-insensitive, so this lower-case spelling reaches the same
        // column whatever case the table uses; getModel reads it with the same spelling.
        contentValues.put("wastedSpaceReason", modelPeriodFarmer1.getWastedSpaceReason());
        contentValues.put("Suggestion", modelPeriodFarmer1.getSuggestion());
        contentValues.put("isSuccess", modelPeriodFarmer1.getIsSuccess());
        contentValues.put("SentSuccess", modelPeriodFarmer1.getSentSuccess());
        contentValues.put("Image", modelPeriodFarmer1.getImage());
        // The row id returned here, or -1 on a failed insert, is not kept, so the caller gets
        // neither confirmation nor the id and finds the row later through the query methods.
        this.database.insert("PeriodFarmer1", null, contentValues);
    }
    /**
     * The newest row of the plot and cane year, or a blank model when there is none; never null.
     */
    public ModelPeriodFarmer1 getModelByKeyRef_CaneYearId(final String keyRef, final String caneYearId) {
        // Starts as a blank model so that the method can return it unchanged when no row matches
        // or the query throws.
        ModelPeriodFarmer1 modelPeriodFarmer1 = new ModelPeriodFarmer1();
        Cursor query = null;
        try {
            // The LIMIT 1 rides inside the orderBy string, which is appended after ORDER BY in the
            // built SQL. With rows of ids 3 and 7 for the same KeyRef and CaneYearId, only id 7
            // comes back. LIKE without wildcards matches the whole value but ignores ASCII case,
            // and a % or _ inside an argument acts as a wildcard.
            query = this.database.query("PeriodFarmer1", null, "KeyRef LIKE ? And CaneYearId LIKE ?", new String[] { keyRef, caneYearId }, null, null, "id DESC LIMIT 1");
            // moveToFirst returns false on an empty result, which leaves the blank model in place.
            if (query.moveToFirst()) {
                modelPeriodFarmer1 = this.getModel(query);
            }
        }
        catch (Exception ex) {}
        finally {
            // query stays null when database.query itself threw, for instance before open() was
            // called, so it is checked before closing.
            if (query != null) {
                query.close();
            }
        }
        // A missing row and a failed query both return the blank model, so callers cannot tell the
        // two apart.
        return modelPeriodFarmer1;
    }
    public ArrayList<ModelPeriodFarmer1> getModelListNotSent() {
        // Passes 0 as a number, with no arguments and no limit. A downloaded row whose SentSuccess
        // is '' never equals 0, so it is not returned here.
        return this.getModelList("SentSuccess = 0", null, null);
    }
    /**
     * The first unsent row, or null when every row is sent.
     */
    public ModelPeriodFarmer1 getModelNotSent() {
        // Reuses getModelList with limit "1". There is no ORDER BY, so the first unsent row is
        // whichever one SQLite's scan yields, not necessarily the lowest id. A failed query also
        // gives an empty list and so null.
        final ArrayList<ModelPeriodFarmer1> list = this.getModelList("SentSuccess = 0", null, "1");
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Sent rows of one plant code, or all of them when plantCode is empty.
     */
    public ArrayList<ModelPeriodFarmer1> getModelListSent(final String plantCode) {
        // plantCode must not be null because isEmpty() is called on it directly; an empty string
        // drops the PlantCode filter altogether.
        if (plantCode.isEmpty()) {
            return this.getModelList("SentSuccess = 1", null, null);
        }
        // LIKE compares ASCII letters without regard to case, so "ab12" also returns rows stored
        // as "AB12". Rows with SentSuccess '' are left out here as well, since '' never equals 1.
        return this.getModelList("SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null);
    }
    /**
     * Marks the row as sent, which moves it from getModelListNotSent to getModelListSent.
     */
    public void updateSync(final long id, final String sentDate) {
        final ContentValues contentValues = new ContentValues();
        // Only SentDate and SentSuccess change; every other column keeps the value it was inserted
        // with.
        contentValues.put("SentDate", sentDate);
        contentValues.put("SentSuccess", "1");
        // An id with no row updates nothing and raises no error, and the count of changed rows is
        // not checked.
        this.database.update("PeriodFarmer1", contentValues, "id = ?", new String[] { String.valueOf(id) });
    }
    public void removeById(final long id) {
        // Deletes at most the one row with this id; an unknown id is silently a no-op.
        this.database.delete("PeriodFarmer1", "id = ?", new String[] { String.valueOf(id) });
    }
    /**
     * Shared path for the list readers. selection holds the WHERE text, args fills its ?
     * placeholders and is null when there are none, and limit becomes the LIMIT clause, null
     * meaning no limit.
     */
    private ArrayList<ModelPeriodFarmer1> getModelList(final String selection, final String[] args, final String limit) {
        final ArrayList<ModelPeriodFarmer1> list = new ArrayList<ModelPeriodFarmer1>();
        Cursor query = null;
        try {
            // Passing null for the columns selects all of them, which getModel needs because it
            // looks up each column by name.
            query = this.database.query("PeriodFarmer1", null, selection, args, null, null, null, limit);
            // The cursor starts before the first row, so moveToNext visits each row once, the
            // first included.
            while (query.moveToNext()) {
                // If getModel throws partway through, the exception is swallowed and the rows
                // gathered so far are returned, not an empty list.
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            if (query != null) {
                // Running the close in finally releases the cursor even when the query or the
                // mapping threw.
                query.close();
            }
        }
        return list;
    }
    /**
     * Maps the cursor's current row without moving the cursor, so the caller must already have
     * placed it on a row.
     */
    private ModelPeriodFarmer1 getModel(final Cursor cursor) {
        final ModelPeriodFarmer1 modelPeriodFarmer1 = new ModelPeriodFarmer1();
        // getColumnIndex returns -1 for a column that is absent, and reading index -1 throws, so
        // every name here has to exist in the table. getString returns null for a NULL cell.
        modelPeriodFarmer1.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriodFarmer1.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriodFarmer1.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriodFarmer1.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriodFarmer1.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriodFarmer1.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriodFarmer1.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriodFarmer1.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriodFarmer1.setPlantDate(cursor.getString(cursor.getColumnIndex("PlantDate")));
        modelPeriodFarmer1.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex("FertilizerRoundDate")));
        modelPeriodFarmer1.setNaturalFertilizerDate(cursor.getString(cursor.getColumnIndex("NaturalFertilizerDate")));
        modelPeriodFarmer1.setDolomiteDate(cursor.getString(cursor.getColumnIndex("DolomiteDate")));
        modelPeriodFarmer1.setGerminationPercent(cursor.getString(cursor.getColumnIndex("GerminationPercent")));
        modelPeriodFarmer1.setGroove(cursor.getString(cursor.getColumnIndex("Groove")));
        modelPeriodFarmer1.setGrooveType(cursor.getString(cursor.getColumnIndex("GrooveType")));
        modelPeriodFarmer1.setRipperMode(cursor.getString(cursor.getColumnIndex("RipperMode")));
        modelPeriodFarmer1.setFertilizerMode(cursor.getString(cursor.getColumnIndex("FertilizerMode")));
        modelPeriodFarmer1.setGreenManure(cursor.getString(cursor.getColumnIndex("GreenManure")));
        modelPeriodFarmer1.setSeedCode(cursor.getString(cursor.getColumnIndex("SeedCode")));
        modelPeriodFarmer1.setSoilMoisture(cursor.getString(cursor.getColumnIndex("SoilMoisture")));
        modelPeriodFarmer1.setWatering(cursor.getString(cursor.getColumnIndex("Watering")));
        modelPeriodFarmer1.setAmountWatering(cursor.getString(cursor.getColumnIndex("AmountWatering")));
        modelPeriodFarmer1.setPreservationLeaf(cursor.getString(cursor.getColumnIndex("PreservationLeaf")));
        modelPeriodFarmer1.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex("FoliarFertilizer")));
        modelPeriodFarmer1.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountFoliarFertilizer")));
        modelPeriodFarmer1.setInjectableContraceptive(cursor.getString(cursor.getColumnIndex("InjectableContraceptive")));
        modelPeriodFarmer1.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriodFarmer1.setFertilizerRound(cursor.getString(cursor.getColumnIndex("FertilizerRound")));
        modelPeriodFarmer1.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex("AmountFertilizerRound")));
        modelPeriodFarmer1.setNaturalFertilizer(cursor.getString(cursor.getColumnIndex("NaturalFertilizer")));
        modelPeriodFarmer1.setAmountNaturalFertilizer(cursor.getString(cursor.getColumnIndex("AmountNaturalFertilizer")));
        modelPeriodFarmer1.setDolomite(cursor.getString(cursor.getColumnIndex("Dolomite")));
        modelPeriodFarmer1.setAmountDolomite(cursor.getString(cursor.getColumnIndex("AmountDolomite")));
        modelPeriodFarmer1.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriodFarmer1.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriodFarmer1.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriodFarmer1.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriodFarmer1.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriodFarmer1.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriodFarmer1.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelPeriodFarmer1.setSentSuccess(cursor.getString(cursor.getColumnIndex("SentSuccess")));
        // Read here even though insert never writes it; it holds a value only after updateSync has
        // run for the row.
        modelPeriodFarmer1.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        // Image is read as raw bytes with getBlob, and it is the only column other than id that is
        // not read as a string.
        modelPeriodFarmer1.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return modelPeriodFarmer1;
    }
}
