/*
 * Robolectric tests of the local SQLite access classes. Each test opens one Function class on the
 * application context, inserts model rows built in place, and checks what its query methods
 * return. They cover the distance search over plots, master lists, profile lookup by role, the
 * active cane year, the not-sent and sent queues, re-keying a project plant, and finding the
 * newest period record. Every test makes its own Function object and calls open before any insert.
 */
package tortador.toptoshirou.com.Database;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriod2;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionPeriodFarmer1;
import tortador.toptoshirou.com.Database.FunctionEvent.FunctionProjectPlant;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionCaneYear;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionMasterNormal;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionProfile;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriod2;
import tortador.toptoshirou.com.Database.ModelEvent.ModelPeriodFarmer1;
import tortador.toptoshirou.com.Database.ModelEvent.ModelProjectPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelCaneYear;
import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;
import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.Database.ModelMaster.ModelProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a plot at one point, giving the degrees both as strings and as centre doubles plus
     * the sine and cosine of each in radians, so every coordinate column a distance lookup might
     * read is filled; the zone is always "1".
     */
    private static ModelPlant plant(String keyRef, String caneYearId, double lat, double lng) {
        ModelPlant m = new ModelPlant();
        m.setKeyRef(keyRef);
        m.setCaneYearId(caneYearId);
        m.setZoneId("1");
        m.setLatitude("" + lat);
        m.setLongitude("" + lng);
        m.setLatitudeCenter(lat);
        m.setLongitudeCenter(lng);
        m.setSin_lat_rad(Math.sin(Math.toRadians(lat)));
        m.setCos_lat_rad(Math.cos(Math.toRadians(lat)));
        m.setSin_lon_rad(Math.sin(Math.toRadians(lng)));
        m.setCos_lon_rad(Math.cos(Math.toRadians(lng)));
        return m;
    }

    private static ArrayList<String> keys(ArrayList<ModelPlant> list) {
        ArrayList<String> keys = new ArrayList<>();
        for (ModelPlant m : list) {
            keys.add(m.getKeyRef());
        }
        return keys;
    }

    /**
     * Moving 0.0045 degrees north is about 0.0045 × 111 km ≈ 500 m, inside the 1000 m radius,
     * while 0.045 degrees is about 5 km and outside. otherYear sits on the point but has cane year
     * 2022, so only here and near come back, nearest first.
     */
    @Test
    public void plantsWithin1000mOfThePointComeNearestFirstAndDroughtIsStored() {
        FunctionPlant f = new FunctionPlant(context);
        f.open();
        f.insert(plant("far", "2023", 14.945, 102.0));     // ~5 km north
        f.insert(plant("near", "2023", 14.9045, 102.0));   // ~500 m north
        f.insert(plant("here", "2023", 14.9, 102.0));
        f.insert(plant("otherYear", "2022", 14.9, 102.0));

        ArrayList<ModelPlant> found = f.getModelListByCaneYearIdByZoneIdDistance("", new LatLng(14.9, 102.0), "2023", "", 1000);
        assertEquals("[here, near]", keys(found).toString());
        // Zone "" and zone "1" return the same two plots; every plot here is in zone "1", so this
        // shows an empty zone does not drop them.
        assertEquals("[here, near]", keys(f.getModelListByCaneYearIdByZoneIdDistance("", new LatLng(14.9, 102.0), "2023", "1", 1000)).toString());

        ModelPlant drought = new ModelPlant();
        drought.setDrought("1");
        drought.setCaneDroughtPercent("40");
        // updateDrought writes the drought flag and percent onto the row keyed "here", which is
        // then read back by year and key.
        f.updateDrought(drought, "here");
        ModelPlant stored = f.getModelByCaneYearIdAndKeyRef("2023", "here");
        assertEquals("1", stored.getDrought());
        assertEquals("40", stored.getCaneDroughtPercent());
    }

    @Test
    public void masterListsMatchKeysWhateverTheirCaseAndCanBeChanged() {
        FunctionMasterNormal f = new FunctionMasterNormal(context);
        f.open();
        // Keys are stored in lower camel case and queried below with a capital first letter.
        for (String[] row : new String[][]{{"cuttingHistory", "1", "a"}, {"cuttingHistory", "2", "b"}, {"cuttingType", "3", "c"}}) {
            ModelMasterNormal m = new ModelMasterNormal();
            m.setMasterKey(row[0]);
            m.setMasterId(row[1]);
            m.setMasterName(row[2]);
            f.insert(m);
        }
        ArrayList<ModelMasterNormal> list = f.getModelListByKey("CuttingHistory");
        // Both cuttingHistory rows match "CuttingHistory" and the cuttingType row does not, with
        // id "1" first.
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getMasterId());
        // The returned ArrayList can be changed by the caller: once the first entry is removed,
        // the one named "b" moves to index 0.
        list.remove(0);
        assertEquals("b", list.get(0).getMasterName());
    }

    /**
     * Role 301 is looked up as a farmer and 205 as a supervisor, and each code is found only
     * through its own role's lookup. Name searches match a lowercase fragment of the first name
     * ("som" in Somchai, "ud" in Suda). For an unknown name, getUserModel returns a model with a
     * null key rather than null.
     */
    @Test
    public void farmersAndSupervisorsAreLookedUpByCodeWithinTheirRole() {
        FunctionProfile f = new FunctionProfile(context);
        f.open();
        for (String[] row : new String[][]{{"kF", "F1", "301", "Somchai"}, {"kS", "S1", "205", "Suda"}}) {
            ModelProfile m = new ModelProfile();
            m.setKeyRef(row[0]);
            m.setCode(row[1]);
            m.setMrole(row[2]);
            m.setFirstName(row[3]);
            f.insert(m);
        }
        assertEquals("kF", f.getModelFarmerById("F1").getKeyRef());
        assertNull(f.getModelSpvById("F1"));
        assertNull(f.getModelFarmerById("S1"));
        assertEquals(1, f.getModelListFarmerByNameORFarmerId("som").size());
        assertEquals("kS", f.getModelListSpvByName("ud").get(0).getKeyRef());
        assertNull(f.getUserModel("none").getKeyRef());
    }

    /**
     * Of four years with 2023 active, the two-year list holds 2023 then 2022, the active year and
     * the one before it; 2024 is left out though it is adjacent.
     */
    @Test
    public void activeCaneYearAndTheYearBeforeAreOffered() {
        FunctionCaneYear f = new FunctionCaneYear(context);
        f.open();
        for (String[] row : new String[][]{{"2021", "0"}, {"2022", "0"}, {"2023", "1"}, {"2024", "0"}}) {
            ModelCaneYear m = new ModelCaneYear();
            m.setMasterId(row[0]);
            m.setMasterName("ปีพศ." + row[0]);
            m.setActive(row[1]);
            f.insert(m);
        }
        ArrayList<ModelCaneYear> years = f.getModelActive2YearList();
        assertEquals(2, years.size());
        assertEquals("2023", years.get(0).getMasterId());
        assertEquals("2022", years.get(1).getMasterId());
        assertEquals("2023", f.getModelCaneYearActive().getMasterId());
    }

    /**
     * Only a row with sentSuccess "0" counts as queued, so the downloaded row with "" stays out of
     * the not-sent list. updateSync takes the row id and a timestamp string, after which nothing
     * is left to send and the row is listed as sent with that date.
     */
    @Test
    public void queuedRecordsLeaveTheNotSentListOnceSynced() {
        FunctionPeriodFarmer1 f = new FunctionPeriodFarmer1(context);
        f.open();
        ModelPeriodFarmer1 downloaded = new ModelPeriodFarmer1();
        downloaded.setPlantCode("P1");
        downloaded.setSentSuccess("");
        f.insert(downloaded);
        ModelPeriodFarmer1 queued = new ModelPeriodFarmer1();
        queued.setPlantCode("P1");
        queued.setSentSuccess("0");
        f.insert(queued);

        assertEquals(1, f.getModelListNotSent().size());
        ModelPeriodFarmer1 next = f.getModelNotSent();
        f.updateSync(next.getId(), "1700000000000");
        assertNull(f.getModelNotSent());
        ArrayList<ModelPeriodFarmer1> sent = f.getModelListSent("P1");
        assertEquals(1, sent.size());
        assertEquals("1700000000000", sent.get(0).getSentDate());
        // An empty plant code also returns the one sent row even though it holds "P1", so "" does
        // not limit the list to blank codes; the downloaded row is not counted as sent.
        assertEquals(1, f.getModelListSent("").size());
    }

    /**
     * A not-sent record is readable by its Demo key. updateRefKey, given that old key, gives the
     * record the key "-Nkey" and marks it sent, so the Demo lookup then finds nothing and the sent
     * list shows the new key.
     */
    @Test
    public void projectPlantOfALandMeasureIsFoundByItsDemoKeyAndMovedToThePlotKey() {
        FunctionProjectPlant f = new FunctionProjectPlant(context);
        f.open();
        ModelProjectPlant m = new ModelProjectPlant();
        m.setKeyRef("Demo7");
        m.setPlantCode("");
        m.setSentSuccess("");
        m.setIsProDolomite("1");
        f.insert(m);
        assertEquals("1", f.getModelNotSentDemo("Demo7").getIsProDolomite());

        ModelProjectPlant moved = new ModelProjectPlant();
        moved.setKeyRef("-Nkey");
        moved.setPlantCode("");
        moved.setSentSuccess("1");
        f.updateRefKey(moved, "Demo7");
        assertNull(f.getModelNotSentDemo("Demo7"));
        assertEquals("-Nkey", f.getModelListSent("").get(0).getKeyRef());
    }

    /**
     * Two rows share key and year, and the lookup returns the later insert. For a key and year
     * with no row, both period classes return a blank model, not null, whose createDate is null.
     */
    @Test
    public void periodLookupGivesTheNewestRecordOrABlankOne() {
        FunctionPeriod2 f = new FunctionPeriod2(context);
        f.open();
        for (String weed : new String[]{"old", "new"}) {
            ModelPeriod2 m = new ModelPeriod2();
            m.setKeyRef("K1");
            m.setCaneYearId("2023");
            m.setWeed(weed);
            f.insert(m);
        }
        assertEquals("new", f.getModelByKeyRef_CaneYearId("K1", "2023").getWeed());
        ModelPeriod2 none = f.getModelByKeyRef_CaneYearId("K1", "2022");
        assertNotNull(none);
        assertNull(none.getCreateDate());

        FunctionPeriodFarmer1 farmer = new FunctionPeriodFarmer1(context);
        farmer.open();
        for (String weed : new String[]{"old", "new"}) {
            ModelPeriodFarmer1 m = new ModelPeriodFarmer1();
            m.setKeyRef("K1");
            m.setCaneYearId("2023");
            m.setWeed(weed);
            farmer.insert(m);
        }
        assertEquals("new", farmer.getModelByKeyRef_CaneYearId("K1", "2023").getWeed());
        assertNull(farmer.getModelByKeyRef_CaneYearId("K2", "2023").getCreateDate());
    }
}
