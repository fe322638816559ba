/*
 * Reads, marks and deletes rows of the ImagePlant table in the database that SQLiteEvent provides.
 * Every read goes through getModelList, which runs one query, maps each row with getModel and
 * swallows errors, so callers always get a list, possibly empty. updateSync marks a row sent after
 * its photo is uploaded, which moves it from the not-sent queries to getModelListSent.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelImagePlant;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

/**
 * Reads rows of the ImagePlant table through SQLiteEvent.
 * Call open() before any other method. SentSuccess is "0" for a queued row, "1" once sent
 * and "" for a downloaded one.
 */
public class FunctionImagePlant
{
    private SQLiteDatabase database;
    private SQLiteEvent sqLiteEvent;
    public FunctionImagePlant(Context context) {
        this.sqLiteEvent = new SQLiteEvent(context);
    }
    public void open() throws SQLiteException {
        this.database = this.sqLiteEvent.getWritableDatabase();
    }
    public void close() {
        this.sqLiteEvent.close();
    }
    public ArrayList<ModelImagePlant> getModelListNotSent() {
        // No ORDER BY is given, so rows come back in whatever order SQLite returns them.
        return this.getModelList("SentSuccess = 0", null, null);
    }
    /**
     * The first unsent row, or null when every row is sent.
     */
    public ModelImagePlant getModelNotSent() {
        // Asks SQLite for one row; without ordering, which unsent row comes first is not fixed.
        final ArrayList<ModelImagePlant> list = this.getModelList("SentSuccess = 0", null, "1");
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Sent rows of one plant code, or all of them when plantCode is empty.
     */
    public ArrayList<ModelImagePlant> getModelListSent(final String plantCode) {
        // A null plantCode throws here rather than matching all rows.
        if (plantCode.isEmpty()) {
            return this.getModelList("SentSuccess = 1", null, null);
        }
        // LIKE with no wildcards matches the code case-insensitively for ASCII letters, and any
        // '%' or '_' inside plantCode acts as a wildcard.
        return this.getModelList("SentSuccess = 1 AND PlantCode LIKE ?", new String[] { plantCode }, null);
    }
    /**
     * Marks the row as sent and keeps the download URL of its uploaded photo.
     */
    public void updateSync(final long id, final String sentDate, final String imageUrl) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("SentDate", sentDate);
        contentValues.put("ImageUrl", imageUrl);
        contentValues.put("SentSuccess", "1");
        // Matches on the row id only; an unknown id updates nothing and raises no error.
        this.database.update("ImagePlant", contentValues, "id = ?", new String[] { String.valueOf(id) });
    }
    public void removeById(final long id) {
        this.database.delete("ImagePlant", "id = ?", new String[] { String.valueOf(id) });
    }
    /**
     * The limit string goes straight to the query, and null means no limit. Any exception is
     * dropped and the rows read so far are returned. The finally block closes the cursor on both
     * paths.
     */
    private ArrayList<ModelImagePlant> getModelList(final String selection, final String[] args, final String limit) {
        final ArrayList<ModelImagePlant> list = new ArrayList<ModelImagePlant>();
        Cursor query = null;
        try {
            query = this.database.query("ImagePlant", null, selection, args, null, null, null, limit);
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
     * Columns are looked up by name, so column order in the table does not matter. Image is read
     * as a blob, so each row's whole photo is loaded into memory.
     */
    private ModelImagePlant getModel(final Cursor cursor) {
        final ModelImagePlant modelImagePlant = new ModelImagePlant();
        modelImagePlant.setId(cursor.getLong(cursor.getColumnIndex("id")));
        modelImagePlant.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        modelImagePlant.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        modelImagePlant.setKeyRef(cursor.getString(cursor.getColumnIndex("KeyRef")));
        modelImagePlant.setPlantCode(cursor.getString(cursor.getColumnIndex("PlantCode")));
        modelImagePlant.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        modelImagePlant.setDataLatLng(cursor.getString(cursor.getColumnIndex("DataLatLng")));
        modelImagePlant.setCompass(cursor.getString(cursor.getColumnIndex("Compass")));
        modelImagePlant.setEventId(cursor.getString(cursor.getColumnIndex("EventId")));
        modelImagePlant.setSentSuccess(cursor.getString(cursor.getColumnIndex("SentSuccess")));
        modelImagePlant.setSentDate(cursor.getString(cursor.getColumnIndex("SentDate")));
        modelImagePlant.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
        modelImagePlant.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return modelImagePlant;
    }
}
