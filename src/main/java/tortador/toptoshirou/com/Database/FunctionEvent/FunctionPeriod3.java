/*
 * Stores ModelPeriod3 records in one SQLite table and reads them back, using an SQLiteEvent helper
 * for the connection and the column names. A caller builds the object with a Context and calls
 * open before anything else. It then uses insert, the queries and the updates or deletes, and
 * calls close when done; all of these share the database field that open sets. insert maps each
 * model getter to a column, and every query passes each cursor row to getModel, which maps the
 * columns back to setters. A sent-success column drives syncing: updateSync marks a row as sent
 * and stamps a date, and updateReturn sets the flag back to unsent.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod3;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionPeriod3 {
    /**
     * Null until open runs, so calling insert, update or delete before open throws a
     * NullPointerException to the caller, while the query methods catch it and return their empty
     * default.
     */
    private SQLiteDatabase database;
    /**
     * Supplies both the database connection and every table and column name used in this file, so
     * a schema change only has to be matched in getModel and insert.
     */
    private SQLiteEvent sqLiteEvent;

    /**
     * Only creates the helper; no database is opened here, which keeps construction cheap and
     * leaves open as the step that can fail.
     */
    public FunctionPeriod3(Context context) {
        sqLiteEvent = new SQLiteEvent(context);
    }

    /**
     * Declared to throw SQLiteException so that a caller can handle a database that cannot be
     * opened for writing; repeated calls fetch the helper's database again.
     */
    public void open() throws SQLiteException {
        database = sqLiteEvent.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than the field; the field keeps its old reference, so open
     * must be called again before reuse.
     */
    public void close() {
        sqLiteEvent.close();
    }

    /**
     * Copies every model field into the column of the same meaning, including the sent flag and
     * image blob; the id is left out so SQLite assigns it, and the sent date is written only later
     * by updateSync.
     */
    public void insert(ModelPeriod3 model) {
        ContentValues map = new ContentValues();

        map.put(sqLiteEvent.tCreateBy, model.getCreateBy());
        map.put(sqLiteEvent.tCreateDate, model.getCreateDate());

        map.put(sqLiteEvent.tUpdateBy, model.getUpdateBy());
        map.put(sqLiteEvent.tUpdateDate, model.getUpdateDate());

        map.put(sqLiteEvent.tKeyRef, model.getKeyRef());

        map.put(sqLiteEvent.tPlantCode, model.getPlantCode());
        map.put(sqLiteEvent.tCaneYearId, model.getCaneYearId());

        map.put(sqLiteEvent.tFertilizerMode, model.getFertilizerMode());
        map.put(sqLiteEvent.tfertilizerType, model.getFertilizerType());
        map.put(sqLiteEvent.tFertilizerRound, model.getFertilizerRound());
        map.put(sqLiteEvent.tAmountFertilizerRound, model.getAmountFertilizerRound());
        map.put(sqLiteEvent.tFertilizerRoundDate, model.getFertilizerRoundDate());

        map.put(sqLiteEvent.tAmountWatering, model.getAmountWatering());
        map.put(sqLiteEvent.tAmountFoliarFertilizer, model.getAmountFoliarFertilizer());
        map.put(sqLiteEvent.tGerminationPercent, model.getGerminationPercent());

        map.put(sqLiteEvent.tDisease, model.getDisease());
        map.put(sqLiteEvent.tInsect, model.getInsect());

        map.put(sqLiteEvent.tWatering, model.getWatering());
        map.put(sqLiteEvent.tRepairingCane, model.getRepairingCane());
        map.put(sqLiteEvent.tFoliarFertilizer, model.getFoliarFertilizer());

        map.put(sqLiteEvent.tInjectableWeed, model.getInjectableWeed());
        map.put(sqLiteEvent.tWeed, model.getWeed());

        map.put(sqLiteEvent.tweeding, model.getWeeding());
        map.put(sqLiteEvent.tweedingMethod, model.getWeedingMethod());
        map.put(sqLiteEvent.treasonsNoWeeding, model.getReasonsNoWeeding());

        map.put(sqLiteEvent.tweedingTools, model.getWeedingTools());
        map.put(sqLiteEvent.tweedingChemical, model.getWeedingChemical());

        map.put(sqLiteEvent.tEvaluationTonPerRai, model.getEvaluationTonPerRai());
        map.put(sqLiteEvent.tEvaluationTotalTon, model.getEvaluationTotalTon());

        map.put(sqLiteEvent.tSuggestion, model.getSuggestion());
        map.put(sqLiteEvent.tWastedSpaceRai, model.getWastedSpaceRai());
        map.put(sqLiteEvent.tWastedSpacePercent, model.getWastedSpacePercent());
        map.put(sqLiteEvent.twastedSpaceReason, model.getWastedSpaceReason());

        map.put(sqLiteEvent.tisSuccess, model.getIsSuccess());

        map.put(sqLiteEvent.tSentSuccess, model.getSentSuccess());
        map.put(sqLiteEvent.tImage, model.getImage());

        // The row id that insert returns (-1 on failure) is discarded, so a failed insert is
        // silent to the caller.
        database.insert(sqLiteEvent.tPeriod3, null, map);
    }

    /**
     * Returns every row in table order; any exception, including a missing column in getModel,
     * ends the loop and returns the rows read so far.
     */
    public ArrayList<ModelPeriod3> getModelList() {
        ArrayList<ModelPeriod3> models = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.query(sqLiteEvent.tPeriod3, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }
        } catch (Exception e) {
            return models;
        } finally {
            // Runs on both the normal and the exception path, so the cursor is released even when
            // the early return in the catch is taken.
            if (cursor != null) cursor.close();
        }


        return models;
    }

    public ArrayList<ModelPeriod3> getModelTestList() {
        ArrayList<ModelPeriod3> models = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Picks only the rows whose injectable-weed column is SQL NULL; rows holding an empty
            // string do not match.
            cursor = database.query(sqLiteEvent.tPeriod3, null, sqLiteEvent.tInjectableWeed + " IS NULL", null, null, null, null);
            while (cursor.moveToNext()) {

                ModelPeriod3 modelPeriod3 = getModel(cursor);
                // Logs the key reference of each matched row and then the total count under the
                // same tag, so the log lists the rows before their count.
                Log.i("JFkjdkfdfdfd", modelPeriod3.getKeyRef());

                models.add(modelPeriod3);
            }
            Log.i("JFkjdkfdfdfd", models.size() + "");

        } catch (Exception e) {
            return models;
        } finally {
            if (cursor != null) cursor.close();
        }


        return models;
    }

    public ArrayList<ModelPeriod3> getModelListByPlantCode(String plantCode) {
        ArrayList<ModelPeriod3> models = new ArrayList<>();

        Cursor cursor = null;
        try {
            // With no % or _ in plantCode, LIKE matches the whole value ignoring ASCII case;
            // String.valueOf turns a null argument into the text "null", which matches only rows
            // storing that text.
            cursor = database.query(
                    sqLiteEvent.tPeriod3,
                    null,
                    sqLiteEvent.tPlantCode + " LIKE ?",
                    new String[]{String.valueOf(plantCode)},
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }

        } catch (Exception e) {
            return models;
        } finally {
            if (cursor != null) cursor.close();
        }

        return models;
    }

    /**
     * Returns a blank ModelPeriod3, not null, when nothing matches or the query fails, so callers
     * must check the fields to tell a missing row from a found one.
     */
    public ModelPeriod3 getModelByKeyRef_CaneYearId(String keyRef, String caneYearId) {
        ModelPeriod3 model = new ModelPeriod3();

        Cursor cursor = null;
        try {
            cursor = database.query(
                    sqLiteEvent.tPeriod3,
                    null,
                    sqLiteEvent.tKeyRef + " LIKE ? And " + sqLiteEvent.tCaneYearId + " LIKE ?",
                    new String[]{String.valueOf(keyRef), String.valueOf(caneYearId)},
                    null,
                    null,
                    sqLiteEvent.tid + " DESC LIMIT 1"
            );

            if (cursor.getCount() > 0) {
                // Since the limit leaves one row at most, the last row is also the first and only
                // one.
                cursor.moveToLast();
                model = getModel(cursor);
            }

        } catch (Exception e) {
            return model;
        } finally {
            if (cursor != null) cursor.close();
        }

        return model;
    }

    public ArrayList<ModelPeriod3> getModelListNotSent() {
        ArrayList<ModelPeriod3> models = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.query(
                    sqLiteEvent.tPeriod3,
                    null,
                    sqLiteEvent.tSentSuccess + " = 0",
                    null,
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }
        } catch (Exception e) {
            return models;
        } finally {
            if (cursor != null) cursor.close();
        }


        return models;
    }

    /**
     * Returns the first unsent row, or null when there is none; if the query throws, the result is
     * null, and if getModel throws, it is the blank model created before.
     */
    public ModelPeriod3 getModelNotSent() {
        ModelPeriod3 model = null;

        Cursor cursor = null;
        try {
            cursor = database.query(
                    sqLiteEvent.tPeriod3,
                    null,
                    sqLiteEvent.tSentSuccess + "=0",
                    null,
                    null,
                    null,
                    null
            );
            // Set before the cursor is read so that a failure inside getModel still leaves a
            // non-null blank model to return.
            model = new ModelPeriod3();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                model = getModel(cursor);
            } else {
                // The finally block still closes the cursor before this null is returned.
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

    /**
     * An empty plant code selects all sent rows, and otherwise the rows whose plant code matches
     * by LIKE; a null code throws inside the try and yields an empty list.
     */
    public ArrayList<ModelPeriod3> getModelListSent(String PLANTCODE) {
        ArrayList<ModelPeriod3> models = new ArrayList<>();

        Cursor cursor = null;
        try {
            if (PLANTCODE.isEmpty()) {
                cursor = database.query(
                        sqLiteEvent.tPeriod3,
                        null,
                        sqLiteEvent.tSentSuccess + " = 1",
                        null,
                        null,
                        null,
                        null
                );
            } else {

                cursor = database.query(
                        sqLiteEvent.tPeriod3,
                        null,
                        sqLiteEvent.tSentSuccess + " = 1 AND " + sqLiteEvent.tPlantCode + " LIKE ?",
                        new String[]{PLANTCODE},
                        null,
                        null,
                        null
                );

            }


            while (cursor.moveToNext()) {
                models.add(getModel(cursor));
            }
        } catch (Exception e) {
            return models;
        } finally {
            if (cursor != null) cursor.close();
        }


        return models;
    }

    /**
     * Looks up each column index by name, so the column order in the table does not matter, but a
     * missing column gives index -1 and makes the getter throw, which the calling query catches.
     */
    private ModelPeriod3 getModel(Cursor cursor) {
        ModelPeriod3 model = new ModelPeriod3();
        // The SQLite row id is copied so that updateSync, updateReturn and removeById can address
        // this exact row later.
        model.setId(cursor.getLong(cursor.getColumnIndex(sqLiteEvent.tid)));
        model.setCreateBy(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tCreateBy)));
        model.setCreateDate(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tCreateDate)));

        model.setUpdateBy(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tUpdateBy)));
        model.setUpdateDate(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tUpdateDate)));

        model.setKeyRef(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tKeyRef)));

        model.setPlantCode(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tPlantCode)));
        model.setCaneYearId(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tCaneYearId)));
        model.setFertilizerMode(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tFertilizerMode)));
        model.setFertilizerType(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tfertilizerType)));

        model.setFertilizerRound(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tFertilizerRound)));
        model.setAmountFertilizerRound(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tAmountFertilizerRound)));
        model.setFertilizerRoundDate(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tFertilizerRoundDate)));

        model.setAmountWatering(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tAmountWatering)));
        model.setAmountFoliarFertilizer(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tAmountFoliarFertilizer)));
        model.setGerminationPercent(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tGerminationPercent)));

        model.setDisease(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tDisease)));
        model.setInsect(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tInsect)));

        model.setWatering(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tWatering)));
        model.setRepairingCane(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tRepairingCane)));
        model.setFoliarFertilizer(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tFoliarFertilizer)));

        model.setInjectableWeed(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tInjectableWeed)));
        model.setWeed(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tWeed)));

        model.setWeeding(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tweeding)));
        model.setWeedingMethod(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tweedingMethod)));
        model.setReasonsNoWeeding(cursor.getString(cursor.getColumnIndex(sqLiteEvent.treasonsNoWeeding)));

        model.setWeedingTools(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tweedingTools)));
        model.setWeedingChemical(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tweedingChemical)));

        model.setEvaluationTonPerRai(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tEvaluationTonPerRai)));
        model.setEvaluationTotalTon(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tEvaluationTotalTon)));

        model.setWastedSpaceRai(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tWastedSpaceRai)));
        model.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tWastedSpacePercent)));
        model.setWastedSpaceReason(cursor.getString(cursor.getColumnIndex(sqLiteEvent.twastedSpaceReason)));

        model.setSuggestion(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tSuggestion)));

        model.setIsSuccess(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tisSuccess)));

        // Read as a blob to match the byte array that insert stores for the image.
        model.setImage(cursor.getBlob(cursor.getColumnIndex(sqLiteEvent.tImage)));

        // Holds the date stamped by updateSync; it is read even though insert never writes it, so
        // unsynced rows give whatever the column holds by default.
        model.setSentDate(cursor.getString(cursor.getColumnIndex(sqLiteEvent.tSentDate)));

        return model;

    }

    /**
     * Marks the row as sent and records the given date in one update, so getModelListNotSent and
     * getModelNotSent stop returning it and getModelListSent starts to.
     */
    public void updateSync(long id, String datetime) {
        ContentValues map = new ContentValues();
        map.put(sqLiteEvent.tSentDate, datetime);
        map.put(sqLiteEvent.tSentSuccess, "1");
        // The id is a long and is concatenated straight into the where clause; an id that does not
        // exist updates no rows and raises no error.
        database.update(sqLiteEvent.tPeriod3, map, sqLiteEvent.tid + " = " + id, null);

    }

    /**
     * Clears only the sent flag and leaves the sent date, so a returned row comes back into the
     * unsent queries while still carrying its last sync date.
     */
    public void updateReturn(long id) {
        ContentValues map = new ContentValues();
        map.put(sqLiteEvent.tSentSuccess, "0");
        database.update(sqLiteEvent.tPeriod3, map, sqLiteEvent.tid + " = " + id, null);

    }

    /**
     * Deletes the single row with this id; no other table is touched.
     */
    public void removeById(long id) {
        database.delete(sqLiteEvent.tPeriod3, sqLiteEvent.tid + " = " + id, null);
    }

    /**
     * A null where clause deletes every row of this table and leaves its structure in place.
     */
    public void clear() {
        database.delete(sqLiteEvent.tPeriod3, null, null);
    }


}
