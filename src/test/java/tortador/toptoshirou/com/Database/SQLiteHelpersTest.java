/*
 * Robolectric test that opens the writable database of each of the three SQLite helpers, which
 * builds its schema, and checks that the tables the Function classes query exist.
 */
package tortador.toptoshirou.com.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelpersTest {

    /**
     * Lists table names from sqlite_master. The tests use containsAll, so extra tables never fail
     * them, and the found set is printed as the failure message.
     */
    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    @Test
    public void helpersCreateTheTablesTheFunctionClassesRead() {
        Set<String> master = tables(new SQLiteMaster(RuntimeEnvironment.getApplication()).getWritableDatabase());
        assertTrue(master.toString(), master.containsAll(java.util.Arrays.asList(
                "AccessLog", "Profile", "MasterNormal", "CaneYear", "Address", "Plant")));
        Set<String> event = tables(new SQLiteEvent(RuntimeEnvironment.getApplication()).getWritableDatabase());
        assertTrue(event.toString(), event.containsAll(java.util.Arrays.asList(
                "LandMeasure", "ProjectPlant", "ImagePlant", "Period1", "Period7", "PeriodFarmer3")));
        Set<String> log = tables(new SQLiteLog(RuntimeEnvironment.getApplication()).getWritableDatabase());
        assertTrue(log.toString(), log.contains("EventLog"));
    }
}
