/*
 * Stores and loads land-measurement records in the LandMeasure SQLite table. Callers build it with
 * a Context, call open() to get a writable database, use the insert, update, query and delete
 * methods, then call close(); every one of those methods works through the db field that open()
 * sets. Writes pass through setModel, which turns a ModelLandMeasure into column values, and reads
 * pass through getModel, which turns each cursor row back into a new model. The SentSuccess column
 * drives syncing: updateSync sets it to 1, updateReturn sets it back to 0, and the NotSent and
 * Sent queries select rows by it.
 */
package tortador.toptoshirou.com.Database.FunctionEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import tortador.toptoshirou.com.Database.ModelEvent.ModelLandMeasure;
import tortador.toptoshirou.com.Database.SQLiteEvent;

import java.util.ArrayList;

public class FunctionLandMeasure {
    /**
     * Stays null until open() runs, so calling any insert, update, query or delete method before
     * open() fails when it reaches db.
     */
    private SQLiteDatabase db;
    /**
     * Helper built from the caller's Context; it hands out the database in open() and is what
     * close() shuts.
     */
    private SQLiteEvent sqLiteEvent;

    public FunctionLandMeasure(Context c){
        sqLiteEvent = new SQLiteEvent(c);
    }

    /**
     * Must be called before any data method. A failure to open surfaces as SQLiteException and
     * leaves db unchanged.
     */
    public void open() throws SQLiteException {
        db = sqLiteEvent.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than through db. The db field keeps its old reference
     * afterwards, so open() must be called again before further use.
     */
    public void close(){
        sqLiteEvent.close();
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. Only insert
     * writes the CreateBy and CreateDate audit columns; update leaves them as they were.
     */
    public long insert(ModelLandMeasure measure){
        //Create Session
        ContentValues val = setModel(measure);
        val.put("CreateBy", measure.getCreateBy());
        val.put("CreateDate",measure.getCreateDate());
        // The id column is not in the values, so SQLite assigns it; getModelListById and
        // removeById later look rows up by that id.
        return db.insert("LandMeasure", null, val);
    }

    /**
     * Overwrites every column that setModel maps, plus UpdateBy and UpdateDate. Any model field
     * left unset is written as well, so a partially filled model replaces stored values with
     * whatever those fields hold.
     */
    public void update(ModelLandMeasure measure ,long id){
        ContentValues val = setModel(measure);
        //Update Session
        val.put("UpdateBy", measure.getUpdateBy());
        val.put("UpdateDate", measure.getUpdateDate());
        // The id goes into the WHERE clause as a quoted LIKE pattern with no wildcards. For id 7
        // the clause is id LIKE '7', which matches the row whose id reads as 7. The number of rows
        // changed is not returned.
        db.update("LandMeasure", val, "id LIKE '" + id + "'", null);
    }

    /**
     * Shared by insert and update so both write the same set of columns. The id, audit columns and
     * SentDate are left out; callers add those. Column names here must match the names getModel
     * reads, including the lower-case joinProject4 to joinProject10 next to JoinProject1 to
     * JoinProject3.
     */
    private ContentValues setModel(ModelLandMeasure measure){
        ContentValues value = new ContentValues();
        value.put("isPlant", measure.getIsPlant());
        value.put("PlantName", measure.getPlantName());
        value.put("bnm",measure.getBnm());
        value.put("codeFarmer",measure.getCodeFarmer());
        value.put("nameFarmer",measure.getNameFarmer());
        value.put("surnameFarmer",measure.getSurnameFarmer());
        value.put("spv",measure.getSpv());
        value.put("codeUser",measure.getCodeUser());
        value.put("nameUser",measure.getNameUser());
        value.put("surnameUser",measure.getSurnameUser());
        value.put("CaneYearId",measure.getCaneYearId());
        value.put("CaneYearName",measure.getCaneYearName());
        value.put("AreaPre",measure.getAreaPre());
        value.put("CaneTypeId",measure.getCaneTypeId());
        value.put("CaneTypeName",measure.getCaneTypeName());
        value.put("PlantStatusId",measure.getPlantStatusId());
        value.put("PlantStatusName",measure.getPlantStatusName());
        value.put("SelfLand",measure.getSelfLand());
        value.put("WaterSupply",measure.getWaterSupply());
        value.put("SoilType", measure.getSoilType());
        value.put("PlantContract",measure.getPlantContract());
        value.put("ContractTon",measure.getContractTon());
        value.put("ContractRai",measure.getContractRai());
        value.put("JoinProject1",measure.getJoinProject1());
        value.put("JoinProject2",measure.getJoinProject2());
        value.put("JoinProject3",measure.getJoinProject3());
        // Lower-case spelling from here through joinProject10; getModel uses the same spelling,
        // and both must change together.
        value.put("joinProject4",measure.getJoinProject4());
        value.put("joinProject5",measure.getJoinProject5());
        value.put("joinProject6",measure.getJoinProject6());
        value.put("joinProject7",measure.getJoinProject7());
        value.put("joinProject8",measure.getJoinProject8());
        value.put("joinProject9",measure.getJoinProject9());
        value.put("joinProject10",measure.getJoinProject10());
        value.put("HardSoilBlast",measure.getHardSoilBlast());
        value.put("hardSoilBlastBy", measure.getHardSoilBlastBy());
        value.put("AreaGrade",measure.getAreaGrade());
        value.put("subsidy",measure.getSubsidy());
        value.put("caneDelivery",measure.getCaneDelivery());
        value.put("WastedSpace",measure.getWastedSpace());
        value.put("WastedSpacePercent",measure.getWastedSpacePercent());

        value.put("HistoryPlant",measure.getHistoryPlant());
        value.put("RiskLevelOfTheArea",measure.getRiskLevelOfTheArea());

        value.put("NearbyPlants",measure.getNearbyPlants());
        value.put("TheEaseOfTransportation",measure.getTheEaseOfTransportation());
        value.put("TargetProductByPlant",measure.getTargetProductByPlant());
        value.put("TargetProductByFarmer",measure.getTargetProductByFarmer());
        value.put("pHSoil",measure.getpHSoil());

        value.put("ProductOld",measure.getProductOld());

        value.put("HistoryCountTor",measure.getHistoryCountTor());
        value.put("SoilImprovementHistory",measure.getSoilImprovementHistory());
        value.put("CuttingHistory",measure.getCuttingHistory());
        value.put("GeneCane",measure.getGeneCane());
        value.put("DamagedAreaHistory",measure.getDamagedAreaHistory());
        value.put("Insect",measure.getInsect());
        value.put("NewArea",measure.getNewArea());
        value.put("Zone",measure.getZone());
        value.put("ProvinceId",measure.getProvinceId());
        value.put("DistrictId",measure.getDistrictId());
        value.put("SubDistrictId",measure.getSubDistrictId());
        value.put("VillageId",measure.getVillageId());
        value.put("Root",measure.getRoot());
        value.put("Sequence",measure.getSequence());
        value.put("NPKSoil",measure.getNPKSoil());
        value.put("OM",measure.getOM());
        value.put("Micronutrients",measure.getMicronutrients());

        value.put("Rainfall",measure.getRainfall());
        value.put("Slope",measure.getSlope());
        value.put("WeedBasic",measure.getWeedBasic());
        value.put("DiseaseBasic",measure.getDiseaseBasic());
        value.put("DepthSoil",measure.getDepthSoil());

        value.put("FormerLandNo",measure.getFormerLandNo());

        value.put("PlantType",measure.getPlantType());

        value.put("Coordinates",measure.getCoordinates());
        value.put("CoordinatesCenter",measure.getCoordinatesCenter());

        value.put("Suggestion",measure.getSuggestion());
        value.put("isApprove",measure.getIsApprove());
        value.put("isSuccess",measure.getIsSuccess());

        // Writing SentSuccess from the model means an insert or update also sets the sync flag to
        // the model's value, not only updateSync and updateReturn.
        value.put("SentSuccess", measure.getSentSuccess());
        // The image is passed through as the model provides it; getModel reads it back with
        // getBlob.
        value.put("Image",measure.getImage());
        return value;
    }

    /**
     * Loads every row, in the order the database returns them, since no ordering is given. If the
     * query or a row conversion throws, the exception is dropped and the rows read so far are
     * returned, so an empty list can mean either no rows or an early failure.
     */
    public ArrayList<ModelLandMeasure> getModelList(){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , null
                    , null, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            // Closing in finally releases the cursor whether the loop completes or throws.
            if (cursor != null) cursor.close();
        }

        return list;
    }

    /**
     * Drafts are rows whose isSuccess is the text 0. PlantType is bound as the LIKE pattern, so %
     * and _ in it act as wildcards; an argument of A% would match every plant type starting with
     * A. Because String.valueOf on a null String gives the text null, a null argument matches only
     * rows whose PlantType is that text.
     */
    public ArrayList<ModelLandMeasure> getModelDraftListByPlantType(String PlantType){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "isSuccess LIKE '0' "
                            + "AND PlantType LIKE ?"
                    , new String[]{String.valueOf(PlantType)}, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }

        return list;
    }

    /**
     * Narrows the draft rows (isSuccess 0) to those with isApprove 1 and a FormerLandNo matching
     * the bound pattern. Errors are dropped the same way as in getModelList, returning what was
     * read before the failure.
     */
    public ArrayList<ModelLandMeasure> getModelDraftListByIsApproveByFormerLandNo(String FormerLandNo){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "isSuccess LIKE '0' "
                            + "AND FormerLandNo LIKE ? "
                            + "AND isApprove LIKE '1'"
                    , new String[]{String.valueOf(FormerLandNo)}, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }

        return list;
    }

    //get data list by plant_code
    public ArrayList<ModelLandMeasure> getModelListByPlantCode(String plant_code){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "PlantCode LIKE ?"
                    , new String[]{String.valueOf(plant_code)}, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }

        return list;
    }

    //getModel by id
    public ModelLandMeasure getModelListById(long id) {
        ModelLandMeasure measure = null;
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "id = " + id
                    , null, null, null, null);
            // Replaced by the row's model or by null below; it only survives when getModel throws
            // part way.
            measure = new ModelLandMeasure();
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                measure = getModel(cursor);
            }else {
                //return null if empty row
                measure = null;
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }
        return measure;
    }

    //getModelList by SentSuccess = 0
    public ArrayList<ModelLandMeasure> getModelListNotSent(){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "SentSuccess" + " = 0"
                    , null, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }

        return list;
    }

    //getModel by SentSuccess = 0
    public ModelLandMeasure getModelNotSent(){
        ModelLandMeasure measure = null;
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "SentSuccess" + "=0"
                    , null, null, null, null);
            measure = new ModelLandMeasure();
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                measure = getModel(cursor);
            }else {
                //return null if empty row
                measure = null;
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }
        return measure;
    }

    //getModelList by SentSuccess = 1
    public ArrayList<ModelLandMeasure> getModelListSent(){
        ArrayList<ModelLandMeasure> list = new ArrayList<ModelLandMeasure>();
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , "SentSuccess" + " = 1"
                    , null, null, null, null);
            while (cursor.moveToNext()) {
                list.add(getModel(cursor));
            }
        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }

        return list;
    }

    /**
     * Builds a fresh model from the cursor's current row; callers must already have moved the
     * cursor onto a row. Every column named here must exist in the query result, because
     * getColumnIndex gives -1 for an unknown name and the read that follows then fails.
     * SentSuccess and SentDate are not read back, so models from these queries do not carry the
     * sync state.
     */
    private ModelLandMeasure getModel(Cursor cursor){
        ModelLandMeasure measure = new ModelLandMeasure();
        measure.setId(cursor.getLong(cursor.getColumnIndex("id")));
        measure.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
        measure.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
        measure.setUpdateBy(cursor.getString(cursor.getColumnIndex("UpdateBy")));
        measure.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
        measure.setIsPlant(cursor.getString(cursor.getColumnIndex("isPlant")));
        measure.setPlantName(cursor.getString(cursor.getColumnIndex("PlantName")));
        measure.setBnm(cursor.getString(cursor.getColumnIndex("bnm")));
        measure.setCodeFarmer(cursor.getString(cursor.getColumnIndex("codeFarmer")));
        measure.setNameFarmer(cursor.getString(cursor.getColumnIndex("nameFarmer")));
        measure.setSurnameFarmer(cursor.getString(cursor.getColumnIndex("surnameFarmer")));
        measure.setSpv(cursor.getString(cursor.getColumnIndex("spv")));
        measure.setCodeUser(cursor.getString(cursor.getColumnIndex("codeUser")));
        measure.setNameUser(cursor.getString(cursor.getColumnIndex("nameUser")));
        measure.setSurnameUser(cursor.getString(cursor.getColumnIndex("surnameUser")));
        measure.setCaneYearId(cursor.getString(cursor.getColumnIndex("CaneYearId")));
        measure.setCaneYearName(cursor.getString(cursor.getColumnIndex("CaneYearName")));
        measure.setPlantStatusId(cursor.getString(cursor.getColumnIndex("PlantStatusId")));
        measure.setPlantStatusName(cursor.getString(cursor.getColumnIndex("PlantStatusName")));
        measure.setAreaPre(cursor.getString(cursor.getColumnIndex("AreaPre")));
        measure.setCaneTypeId(cursor.getString(cursor.getColumnIndex("CaneTypeId")));
        measure.setCaneTypeName(cursor.getString(cursor.getColumnIndex("CaneTypeName")));
        measure.setSelfLand(cursor.getString(cursor.getColumnIndex("SelfLand")));
        measure.setWaterSupply(cursor.getString(cursor.getColumnIndex("WaterSupply")));
        measure.setSoilType(cursor.getString(cursor.getColumnIndex("SoilType")));
        measure.setPlantContract(cursor.getString(cursor.getColumnIndex("PlantContract")));
        measure.setContractTon(cursor.getString(cursor.getColumnIndex("ContractTon")));
        measure.setContractRai(cursor.getString(cursor.getColumnIndex("ContractRai")));
        measure.setJoinProject1(cursor.getString(cursor.getColumnIndex("JoinProject1")));
        measure.setJoinProject2(cursor.getString(cursor.getColumnIndex("JoinProject2")));
        measure.setJoinProject3(cursor.getString(cursor.getColumnIndex("JoinProject3")));
        measure.setJoinProject4(cursor.getString(cursor.getColumnIndex("joinProject4")));
        measure.setJoinProject5(cursor.getString(cursor.getColumnIndex("joinProject5")));
        measure.setJoinProject6(cursor.getString(cursor.getColumnIndex("joinProject6")));
        measure.setJoinProject7(cursor.getString(cursor.getColumnIndex("joinProject7")));
        measure.setJoinProject8(cursor.getString(cursor.getColumnIndex("joinProject8")));
        measure.setJoinProject9(cursor.getString(cursor.getColumnIndex("joinProject9")));
        measure.setJoinProject10(cursor.getString(cursor.getColumnIndex("joinProject10")));
        measure.setHardSoilBlast(cursor.getString(cursor.getColumnIndex("HardSoilBlast")));
        measure.setHardSoilBlastBy(cursor.getString(cursor.getColumnIndex("hardSoilBlastBy")));
        measure.setSubsidy(cursor.getString(cursor.getColumnIndex("subsidy")));
        measure.setCaneDelivery(cursor.getString(cursor.getColumnIndex("caneDelivery")));
        measure.setAreaGrade(cursor.getString(cursor.getColumnIndex("AreaGrade")));
        measure.setWastedSpace(cursor.getString(cursor.getColumnIndex("WastedSpace")));
        measure.setWastedSpacePercent(cursor.getString(cursor.getColumnIndex("WastedSpacePercent")));

        measure.setHistoryPlant(cursor.getString(cursor.getColumnIndex("HistoryPlant")));
        measure.setRiskLevelOfTheArea(cursor.getString(cursor.getColumnIndex("RiskLevelOfTheArea")));

        measure.setNearbyPlants(cursor.getString(cursor.getColumnIndex("NearbyPlants")));
        measure.setTheEaseOfTransportation(cursor.getString(cursor.getColumnIndex("TheEaseOfTransportation")));
        measure.setTargetProductByPlant(cursor.getString(cursor.getColumnIndex("TargetProductByPlant")));
        measure.setTargetProductByFarmer(cursor.getString(cursor.getColumnIndex("TargetProductByFarmer")));
        measure.setpHSoil(cursor.getString(cursor.getColumnIndex("pHSoil")));

        measure.setProductOld(cursor.getString(cursor.getColumnIndex("ProductOld")));

        measure.setHistoryCountTor(cursor.getString(cursor.getColumnIndex("HistoryCountTor")));
        measure.setSoilImprovementHistory(cursor.getString(cursor.getColumnIndex("SoilImprovementHistory")));
        measure.setCuttingHistory(cursor.getString(cursor.getColumnIndex("CuttingHistory")));
        measure.setGeneCane(cursor.getString(cursor.getColumnIndex("GeneCane")));
        measure.setDamagedAreaHistory(cursor.getString(cursor.getColumnIndex("DamagedAreaHistory")));
        measure.setInsect(cursor.getString(cursor.getColumnIndex("Insect")));
        measure.setNewArea(cursor.getString(cursor.getColumnIndex("NewArea")));
        measure.setZone(cursor.getString(cursor.getColumnIndex("Zone")));
        measure.setProvinceId(cursor.getString(cursor.getColumnIndex("ProvinceId")));
        measure.setDistrictId(cursor.getString(cursor.getColumnIndex("DistrictId")));
        measure.setSubDistrictId(cursor.getString(cursor.getColumnIndex("SubDistrictId")));
        measure.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
        measure.setRoot(cursor.getString(cursor.getColumnIndex("Root")));
        measure.setSequence(cursor.getString(cursor.getColumnIndex("Sequence")));
        measure.setNPKSoil(cursor.getString(cursor.getColumnIndex("NPKSoil")));
        measure.setOM(cursor.getString(cursor.getColumnIndex("OM")));
        measure.setMicronutrients(cursor.getString(cursor.getColumnIndex("Micronutrients")));

        measure.setRainfall(cursor.getString(cursor.getColumnIndex("Rainfall")));
        measure.setSlope(cursor.getString(cursor.getColumnIndex("Slope")));
        measure.setWeedBasic(cursor.getString(cursor.getColumnIndex("WeedBasic")));
        measure.setDiseaseBasic(cursor.getString(cursor.getColumnIndex("DiseaseBasic")));
        measure.setDepthSoil(cursor.getString(cursor.getColumnIndex("DepthSoil")));

        measure.setFormerLandNo(cursor.getString(cursor.getColumnIndex("FormerLandNo")));

        measure.setPlantType(cursor.getString(cursor.getColumnIndex("PlantType")));

        measure.setCoordinates(cursor.getString(cursor.getColumnIndex("Coordinates")));
        measure.setCoordinatesCenter(cursor.getString(cursor.getColumnIndex("CoordinatesCenter")));

        measure.setSuggestion(cursor.getString(cursor.getColumnIndex("Suggestion")));
        measure.setIsApprove(cursor.getString(cursor.getColumnIndex("isApprove")));
        measure.setIsSuccess(cursor.getString(cursor.getColumnIndex("isSuccess")));

        // The only binary column; every other column is read as a string, ids excepted.
        measure.setImage(cursor.getBlob(cursor.getColumnIndex("Image")));
        return measure;
    }

   //get the id of the last row
    public Long getIdLast(){
        ModelLandMeasure measure = null;
        Cursor cursor = null;
        try {
            cursor = db.query("LandMeasure", null
                    , null
                    , null, null, null, null);

            measure = new ModelLandMeasure();
            if (cursor.getCount()>0){
                // moveToLast is safe to rely on here only because the count check above guarantees
                // at least one row.
                cursor.moveToLast();
                measure.setId(cursor.getLong(cursor.getColumnIndex("id")));
            }else {
                //return null if empty row
                return null;
            }

        }catch (Exception ex){

        }finally {
            if (cursor != null) cursor.close();
        }
        // The null check only matters when the query throws before the model is created, in which
        // case null is returned.
        return measure != null ? measure.getId() : null;
    }

    //update SentSuccess when sync success
    public void updateSync(long id, String sentdate){
        ContentValues val = new ContentValues();
        val.put("SentDate", sentdate);
        val.put("SentSuccess", "1");
        db.update("LandMeasure", val, "id = " + id, null);
    }

    //update when return data
    public void updateReturn(long id){
        // Clears the synced mark by setting SentSuccess back to 0, so getModelNotSent and
        // getModelListNotSent pick the row up again. SentDate keeps its previous value.
        ContentValues val = new ContentValues();
        val.put("SentSuccess", "0");
        db.update("LandMeasure", val, "id = " + id, null);
    }

    //Remove on id
    public void removeById(long id){
        // Deletes the row with this id. The count of deleted rows is not returned, so a missing id
        // passes silently.
        db.delete("LandMeasure", "id = " + id, null);
    }
    //delete all data
    public void clear(){
        // A null WHERE clause makes the delete remove every row in LandMeasure. The table stays in
        // place, and new inserts still get ids from SQLite.
        db.delete("LandMeasure", null, null);
    }
}
