/*
 * Stores PeriodFarmer2 records in a local SQLite table and keeps their send state in the
 * SentSuccess column. Once open() has put a writable handle in the database field, insert adds
 * models, three readers return unsent or sent rows, and updateSync and removeById act on single
 * rows by id. Every reader passes through getModelList, which maps each cursor row with getModel.
 * Unlike the other period tables, this one has no lookup by KeyRef and cane year, and it adds the
 * Disease, Insect, RepairingCane and InjectableWeed columns.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer2;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

/**
 * Reads and writes rows of the PeriodFarmer2 table through SQLiteEvent.
 * Call open() before any other method. SentSuccess is "0" for a queued row, "1" once sent
 * and "" for a downloaded one.
 */
public class FunctionPeriodFarmer2
{
    /**
     * Null until open() is called; close() does not clear it, so a closed instance has to be
     * opened again before further use.
     */
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;
    public FunctionPeriodFarmer2(Context context) {
        // Only builds the helper; nothing touches the database before open().
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    public void open() throws SQLiteException {
        // A SQLiteException from getWritableDatabase reaches the caller, as the signature
        // declares.
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    public void close() {
        this.sqLiteEvent.close();
    }
    public void insert(final ModelPeriodFarmer2 modelPeriodFarmer2) {
        // Writes every model field except id, which the database assigns, and SentDate, which only
        // updateSync sets. SentSuccess is copied from the model as it stands.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelPeriodFarmer2.getCreateBy());
        contentValues.put("CreateDate", modelPeriodFarmer2.getCreateDate());
        contentValues.put("UpdateBy", modelPeriodFarmer2.getUpdateBy());
        contentValues.put("UpdateDate", modelPeriodFarmer2.getUpdateDate());
        contentValues.put("KeyRef", modelPeriodFarmer2.getKeyRef());
        contentValues.put("PlantCode", modelPeriodFarmer2.getPlantCode());
        contentValues.put("CaneYearId", modelPeriodFarmer2.getCaneYearId());
        contentValues.put("FertilizerMode", modelPeriodFarmer2.getFertilizerMode());
        contentValues.put("FertilizerRound", modelPeriodFarmer2.getFertilizerRound());
        contentValues.put("AmountFertilizerRound", modelPeriodFarmer2.getAmountFertilizerRound());
        contentValues.put("FertilizerRoundDate", modelPeriodFarmer2.getFertilizerRoundDate());
        contentValues.put("GerminationPercent", modelPeriodFarmer2.getGerminationPercent());
        contentValues.put("Disease", modelPeriodFarmer2.getDisease());
        contentValues.put("Insect", modelPeriodFarmer2.getInsect());
        contentValues.put("Watering", modelPeriodFarmer2.getWatering());
        contentValues.put("AmountWatering", modelPeriodFarmer2.getAmountWatering());
        contentValues.put("RepairingCane", modelPeriodFarmer2.getRepairingCane());
        contentValues.put("FoliarFertilizer", modelPeriodFarmer2.getFoliarFertilizer());
        contentValues.put("AmountFoliarFertilizer", modelPeriodFarmer2.getAmountFoliarFertilizer());
        contentValues.put("InjectableWeed", modelPeriodFarmer2.getInjectableWeed());
        contentValues.put("Weed", modelPeriodFarmer2.getWeed());
        contentValues.put("EvaluationTonPerRai", modelPeriodFarmer2.getEvaluationTonPerRai());
        contentValues.put("EvaluationTotalTon", modelPeriodFarmer2.getEvaluationTotalTon());
        contentValues.put("WastedSpaceRai", modelPeriodFarmer2.getWastedSpaceRai());
        contentValues.put("WastedSpacePercent", modelPeriodFarmer2.getWastedSpacePercent());
        // Column names are case-insensitive in SQLite, so this spelling matches the column
        // whatever case the table uses, and getModel uses the same spelling.
        contentValues.put("wastedSpaceReason", modelPeriodFarmer2.getWastedSpaceReason());
        contentValues.put("Suggestion", modelPeriodFarmer2.getSuggestion());
        contentValues.put("isSuccess", modelPeriodFarmer2.getIsSuccess());
        contentValues.put("SentSuccess", modelPeriodFarmer2.getSentSuccess());
        contentValues.put("Image", modelPeriodFarmer2.getImage());
        // The id or -1 that insert returns is discarded, so a failed insert goes unreported here.
        this.database.insert("PeriodFarmer2", null, contentValues);
    }
    public ArrayList<ModelPeriodFarmer2> getModelListNotSent() {
        // The numeric 0 never equals a downloaded row's '' value, so such rows are missing from
        // this list.
        return this.getModelList("SentSuccess = 0", null, null);
    }
    /**
     * The first unsent row, or null when every row is sent.
     */
    public ModelPeriodFarmer2 getModelNotSent() {
        // With limit "1" and no ORDER BY, which unsent row comes first follows SQLite's scan
        // order. An empty table, or a failed query, gives null.
        final ArrayList<ModelPeriodFarmer2> list = this.getModelList("SentSuccess = 0", null, "1");
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Sent rows of one plant code, or all of them when plantCode is empty.
     */
    public ArrayList<ModelPeriodFarmer2> getModelListSent(final String plantCode) {
        // Calling isEmpty() directly means plantCode must be non-null; an empty string lists the
        // sent rows of every plant code.
        if (plantCode.isEmpty()) {
            return this.getModelList("SentSuccess = 1", null, null);
        }
        // LIKE ignores ASCII case, so "ab12" also finds "AB12", and a % or _ in plantCode works as
        // a wildcard.
        return this.getModelList("SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null);
    }
    /**
     * Marks the row as sent, which moves it from getModelListNotSent to getModelListSent.
     */
    public void updateSync(final long id, final String sentDate) {
        final ContentValues contentValues = new ContentValues();
        // Sets the send time and flag together, so getModelListSent never returns a row that lacks
        // the date written here.
        contentValues.put("SentDate", sentDate);
        contentValues.put("SentSuccess", "1");
        // No matching id means no change and no error; the number of affected rows is ignored.
        this.database.update("PeriodFarmer2", contentValues, "id = ?", new String[] { String.valueOf(id) });
    }
    public void removeById(final long id) {
        // An id that matches nothing deletes nothing and does not fail.
        this.database.delete("PeriodFarmer2", "id = ?", new String[] { String.valueOf(id) });
    }
    /**
     * selection is the WHERE text, args supplies its ? values or null, and limit is a LIMIT string
     * or null for all rows.
     */
    private ArrayList<ModelPeriodFarmer2> getModelList(final String selection, final String[] args, final String limit) {
        final ArrayList<ModelPeriodFarmer2> list = new ArrayList<ModelPeriodFarmer2>();
        Cursor query = null;
        try {
            // Null columns fetch the whole row, which getModel relies on because it reads every
            // column by name.
            query = this.database.query("PeriodFarmer2", null, selection, args, null, null, null, limit);
            while (query.moveToNext()) {
                // If mapping a row throws, the swallowed exception leaves the list holding only
                // the rows added before it.
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            // query is still null when database.query threw, so the null check avoids a second
            // exception inside finally.
            if (query != null) {
                query.close();
            }
        }
        // A failed query and an empty result both come back as an empty list.
        return list;
    }
    /**
     * Reads the row the cursor is already on and does not move it.
     */
    private ModelPeriodFarmer2 getModel(final Cursor cursor) {
        final ModelPeriodFarmer2 modelPeriodFarmer2 = new ModelPeriodFarmer2();
        // getColumnIndex gives -1 for an unknown name, and reading that index throws, so each name
        // must be a real column. NULL cells come back from getString as null.
        modelPeriodFarmer2.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelPeriodFarmer2.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelPeriodFarmer2.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelPeriodFarmer2.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelPeriodFarmer2.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelPeriodFarmer2.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelPeriodFarmer2.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelPeriodFarmer2.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelPeriodFarmer2.setFertilizerMode(cursor.getString(cursor.getColumnIndex("FertilizerMode")));
        modelPeriodFarmer2.setFertilizerRound(cursor.getString(cursor.getColumnIndex("FertilizerRound")));
        modelPeriodFarmer2.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex("AmountFertilizerRound")));
        modelPeriodFarmer2.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex("FertilizerRoundDate")));
        modelPeriodFarmer2.setGerminationPercent(cursor.getString(cursor.getColumnIndex("GerminationPercent")));
        modelPeriodFarmer2.setDisease(cursor.getString(cursor.getColumnIndex("Disease")));
        modelPeriodFarmer2.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        modelPeriodFarmer2.setWatering(cursor.getString(cursor.getColumnIndex("Watering")));
        modelPeriodFarmer2.setAmountWatering(cursor.getString(cursor.getColumnIndex("AmountWatering")));
        modelPeriodFarmer2.setRepairingCane(cursor.getString(cursor.getColumnIndex("RepairingCane")));
        modelPeriodFarmer2.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex("FoliarFertilizer")));
        modelPeriodFarmer2.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountFoliarFertilizer")));
        modelPeriodFarmer2.setInjectableWeed(cursor.getString(cursor.getColumnIndex("InjectableWeed")));
        modelPeriodFarmer2.setWeed(cursor.getString(cursor.getColumnIndex("Weed")));
        modelPeriodFarmer2.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex("EvaluationTonPerRai")));
        modelPeriodFarmer2.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex("EvaluationTotalTon")));
        modelPeriodFarmer2.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex("WastedSpaceRai")));
        modelPeriodFarmer2.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));
        modelPeriodFarmer2.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex("wastedSpaceReason")));
        modelPeriodFarmer2.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        modelPeriodFarmer2.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelPeriodFarmer2.setSentSuccess(cursor.getString(cursor.getColumnIndex("SentSuccess")));
        // Filled only for rows that updateSync has marked; insert never writes it.
        modelPeriodFarmer2.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        // The only byte-array field, read with getBlob.
        modelPeriodFarmer2.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return modelPeriodFarmer2;
    }
}
