/*
 * Keeps plant-project records in the ProjectPlant table as a local send queue. insert adds a row,
 * the getters pick queued, sent or key-matched rows, updateRefKey moves rows off a temporary key,
 * updateSync marks one row sent and removeById deletes it. Every read goes through getModelList,
 * which runs one query with an optional selection, bound arguments and row limit, and turns each
 * cursor row into a model through getModel. All calls share the database field that open() fills,
 * so a call made before open() dereferences null and throws. Read errors are swallowed and show up
 * only as a shorter or empty list, and the ids and row counts that writes return are dropped.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads and writes rows of the ProjectPlant table through SQLiteEvent.
 * Call open() before any other method. SentSuccess is "0" for a queued row, "1" once sent
 * and "" for a downloaded one.
 */
public class FunctionProjectPlant
{
    /**
     * Null until open() runs. Every insert, query, update and delete below goes through this
     * handle, and close() does not reset it.
     */
    private SQLiteDatabase database;
    /**
     * Built once per instance in the constructor. open() asks it for the writable handle, and
     * close() goes through it rather than through the database field.
     */
    private SQLiteEvent sqLiteEvent;
    public FunctionProjectPlant(Context context) {
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    public void open() throws SQLiteException {
        // getWritableDatabase may throw SQLiteException, which reaches the caller as declared; the
        // assignment is then skipped, so the field keeps its earlier value, which is null on a
        // first failed call.
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    public void close() {
        this.sqLiteEvent.close();
    }
    /**
     * Copies every model property into ContentValues under its column name except id and SentDate:
     * id is only read back by getModel, and SentDate is written later by updateSync. A null getter
     * value is stored as SQL NULL by ContentValues.put.
     */
    public void insert(final ModelProjectPlant modelProjectPlant) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CreateBy", modelProjectPlant.getCreateBy());
        contentValues.put("CreateDate", modelProjectPlant.getCreateDate());
        contentValues.put("UpdateBy", modelProjectPlant.getUpdateBy());
        contentValues.put("UpdateDate", modelProjectPlant.getUpdateDate());
        contentValues.put("KeyRef", modelProjectPlant.getKeyRef());
        contentValues.put("PlantCode", modelProjectPlant.getPlantCode());
        contentValues.put("CaneYearId", modelProjectPlant.getCaneYearId());
        contentValues.put("IsProFertilizerRound1", modelProjectPlant.getIsProFertilizerRound1());
        contentValues.put("IsProFertilizerRound2", modelProjectPlant.getIsProFertilizerRound2());
        contentValues.put("IsProFertilizerRound3", modelProjectPlant.getIsProFertilizerRound3());
        contentValues.put("IsProNaturalFertilizer", modelProjectPlant.getIsProNaturalFertilizer());
        contentValues.put("IsProDolomite", modelProjectPlant.getIsProDolomite());
        contentValues.put("IsProWatering", modelProjectPlant.getIsProWatering());
        contentValues.put("IsProInjectableContraceptive", modelProjectPlant.getIsProInjectableContraceptive());
        contentValues.put("IsProFoliarFertilizer", modelProjectPlant.getIsProFoliarFertilizer());
        contentValues.put("AmountProFertilizerRound1", modelProjectPlant.getAmountProFertilizerRound1());
        contentValues.put("AmountProFertilizerRound2", modelProjectPlant.getAmountProFertilizerRound2());
        contentValues.put("AmountProFertilizerRound3", modelProjectPlant.getAmountProFertilizerRound3());
        contentValues.put("AmountProNaturalFertilizer", modelProjectPlant.getAmountProNaturalFertilizer());
        contentValues.put("AmountProDolomite", modelProjectPlant.getAmountProDolomite());
        contentValues.put("AmountProWatering", modelProjectPlant.getAmountProWatering());
        contentValues.put("ProInjectableContraceptive", modelProjectPlant.getProInjectableContraceptive());
        contentValues.put("AmountProFoliarFertilizer", modelProjectPlant.getAmountProFoliarFertilizer());
        contentValues.put("isSuccess", modelProjectPlant.getIsSuccess());
        contentValues.put("SentSuccess", modelProjectPlant.getSentSuccess());
        contentValues.put("Image", modelProjectPlant.getImage());
        // The row id, or -1 on failure, that SQLiteDatabase.insert returns is discarded, so
        // callers cannot tell whether the row was added.
        this.database.insert("ProjectPlant", null, contentValues);
    }
    public ArrayList<ModelProjectPlant> getModelListNotSent() {
        // There is no limit and no ORDER BY, so every queued row comes back in whatever order
        // SQLite yields.
        return this.getModelList("SentSuccess = 0", null, null);
    }
    /**
     * The first unsent row, or null when every row is sent.
     */
    public ModelProjectPlant getModelNotSent() {
        // Limit "1" becomes a LIMIT clause. With no ORDER BY, SQLite decides which queued row
        // counts as first, so a caller draining the queue must call updateSync or removeById on
        // each row before asking again, or it gets the same row back.
        final ArrayList<ModelProjectPlant> list = this.getModelList("SentSuccess = 0", null, "1");
        // A swallowed query error also produces an empty list, so null means either that no row is
        // queued or that the read failed.
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * The row saved with a land measure under the KeyRef "Demo" + its local id, or null.
     */
    public ModelProjectPlant getModelNotSentDemo(final String keyRef) {
        // keyRef is bound as a LIKE pattern, so % and _ inside it act as wildcards and ASCII
        // letters match regardless of case. When several rows match, only one is returned.
        final ArrayList<ModelProjectPlant> list = this.getModelList("KeyRef LIKE ?", new String[] { keyRef }, "1");
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Sent rows of one plant code, or all of them when plantCode is empty.
     */
    public ArrayList<ModelProjectPlant> getModelListSent(final String plantCode) {
        // plantCode must not be null, since isEmpty() would throw before any query runs.
        if (plantCode.isEmpty()) {
            return this.getModelList("SentSuccess = 1", null, null);
        }
        // The code is bound as a LIKE pattern rather than compared with =, so a code containing %
        // or _ can match other codes.
        return this.getModelList("SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null);
    }
    /**
     * Moves the rows saved under ref (a land measure's "Demo" key) to the model's KeyRef, PlantCode
     * and SentSuccess once the land measure is sent.
     */
    public void updateRefKey(final ModelProjectPlant modelProjectPlant, final String ref) {
        // Only KeyRef, PlantCode and SentSuccess change; every other column of the matched rows
        // keeps its value.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("KeyRef", modelProjectPlant.getKeyRef());
        contentValues.put("PlantCode", modelProjectPlant.getPlantCode());
        contentValues.put("SentSuccess", modelProjectPlant.getSentSuccess());
        // Updates every row whose KeyRef matches ref as a LIKE pattern, not just one. The returned
        // count is ignored, so a missing match is silent.
        this.database.update("ProjectPlant", contentValues, "KeyRef LIKE ?", new String[] { ref });
    }
    /**
     * Marks the row as sent now, which moves it from getModelListNotSent to getModelListSent.
     */
    public void updateSync(final long id) {
        final ContentValues contentValues = new ContentValues();
        // Stores the current epoch milliseconds as a decimal string; the "" + long concatenation
        // does the conversion.
        contentValues.put("SentDate", "" + Calendar.getInstance().getTimeInMillis());
        contentValues.put("SentSuccess", "1");
        // id is bound as its decimal string. An id with no row updates nothing and raises no
        // error.
        this.database.update("ProjectPlant", contentValues, "id = ?", new String[] { String.valueOf(id) });
    }
    public void removeById(final long id) {
        // Deletes the row with this id. An unknown id deletes nothing, silently.
        this.database.delete("ProjectPlant", "id = ?", new String[] { String.valueOf(id) });
    }
    /**
     * A null selection selects every row, and a null limit means no limit. args must supply one
     * value for each ? in selection. On any exception the rows read so far are returned, possibly
     * none, and the cursor is still closed in finally.
     */
    private ArrayList<ModelProjectPlant> getModelList(final String selection, final String[] args, final String limit) {
        final ArrayList<ModelProjectPlant> list = new ArrayList<ModelProjectPlant>();
        Cursor query = null;
        try {
            // Passing null for the columns fetches every column, which getModel needs because it
            // reads each one by name.
            query = this.database.query("ProjectPlant", null, selection, args, null, null, null, limit);
            while (query.moveToNext()) {
                list.add(this.getModel(query));
            }
        }
        catch (Exception ex) {}
        finally {
            // query stays null when database.query itself throws, hence the check before close.
            if (query != null) {
                query.close();
            }
        }
        return list;
    }
    /**
     * Looks up each column by name, so the result does not depend on the column order of the
     * table. Any exception thrown here is caught by getModelList, which stops the list at the rows
     * already read.
     */
    private ModelProjectPlant getModel(final Cursor cursor) {
        final ModelProjectPlant modelProjectPlant = new ModelProjectPlant();
        // id is read as a long, matching the long that updateSync and removeById bind as a string.
        modelProjectPlant.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelProjectPlant.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelProjectPlant.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelProjectPlant.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        modelProjectPlant.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        modelProjectPlant.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelProjectPlant.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelProjectPlant.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelProjectPlant.setIsProFertilizerRound1(cursor.getString(cursor.getColumnIndex("IsProFertilizerRound1")));
        modelProjectPlant.setIsProFertilizerRound2(cursor.getString(cursor.getColumnIndex("IsProFertilizerRound2")));
        modelProjectPlant.setIsProFertilizerRound3(cursor.getString(cursor.getColumnIndex("IsProFertilizerRound3")));
        modelProjectPlant.setIsProNaturalFertilizer(cursor.getString(cursor.getColumnIndex("IsProNaturalFertilizer")));
        modelProjectPlant.setIsProDolomite(cursor.getString(cursor.getColumnIndex("IsProDolomite")));
        modelProjectPlant.setIsProWatering(cursor.getString(cursor.getColumnIndex("IsProWatering")));
        modelProjectPlant.setIsProInjectableContraceptive(cursor.getString(cursor.getColumnIndex("IsProInjectableContraceptive")));
        modelProjectPlant.setIsProFoliarFertilizer(cursor.getString(cursor.getColumnIndex("IsProFoliarFertilizer")));
        modelProjectPlant.setAmountProFertilizerRound1(cursor.getString(cursor.getColumnIndex("AmountProFertilizerRound1")));
        modelProjectPlant.setAmountProFertilizerRound2(cursor.getString(cursor.getColumnIndex("AmountProFertilizerRound2")));
        modelProjectPlant.setAmountProFertilizerRound3(cursor.getString(cursor.getColumnIndex("AmountProFertilizerRound3")));
        modelProjectPlant.setAmountProNaturalFertilizer(cursor.getString(cursor.getColumnIndex("AmountProNaturalFertilizer")));
        modelProjectPlant.setAmountProDolomite(cursor.getString(cursor.getColumnIndex("AmountProDolomite")));
        modelProjectPlant.setAmountProWatering(cursor.getString(cursor.getColumnIndex("AmountProWatering")));
        modelProjectPlant.setProInjectableContraceptive(cursor.getString(cursor.getColumnIndex("ProInjectableContraceptive")));
        modelProjectPlant.setAmountProFoliarFertilizer(cursor.getString(cursor.getColumnIndex("AmountProFoliarFertilizer")));
        modelProjectPlant.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));
        modelProjectPlant.setSentSuccess(cursor.getString(cursor.getColumnIndex("SentSuccess")));
        // SentDate holds the milliseconds string written by updateSync; insert never sets it.
        modelProjectPlant.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        // Image is the only column read as a blob; it is the same byte-array column that insert
        // fills from getImage.
        modelProjectPlant.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return modelProjectPlant;
    }
}
