/*
 * Stores plant records in a local SQLite table and reads them back as ModelPlant objects. A caller
 * constructs the object, calls open() so that the shared database field holds a writable database,
 * runs insert, update, query or clear calls against the table named by sqLiteMaster.Plant, and
 * finally calls close(). Most readers run a query, turn each cursor row into a model through
 * getModel, and close the cursor in a finally block. Any exception while querying is caught, so
 * readers return whatever they gathered so far, or null for the single-row lookup. Two proximity
 * searches exist: one measures each plant in Java with SphericalUtil, the other, through dis, asks
 * SQLite to compare precomputed sine and cosine columns against the cosine of a search radius.
 */
package tortador.toptoshirou.com.Database.FunctionMaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant;
import tortador.toptoshirou.com.Database.SQLiteMaster;

import java.util.ArrayList;

public class FunctionPlant {

    /**
     * Null until open() runs, and shared by every method below. Insert, update and clear calls
     * made before open() throw a NullPointerException to the caller. The reader methods catch that
     * exception and return an empty result instead.
     */
    private SQLiteDatabase database;
    /**
     * Created once in the constructor. It supplies the database through getWritableDatabase and
     * the table and column names used in every statement.
     */
    private SQLiteMaster sqLiteMaster;

    /**
     * Only builds the helper and does not touch the database, so open() still has to be called
     * before any data method.
     */
    public FunctionPlant(Context context){
        sqLiteMaster = new SQLiteMaster(context);
    }

    /**
     * Must precede every other data call. If the database cannot be opened, the SQLiteException
     * reaches the caller and database keeps its previous value.
     */
    public void open() throws SQLiteException {
        database = sqLiteMaster.getWritableDatabase();
    }

    /**
     * Closes through the helper but keeps the old reference in database, so open() has to run
     * again before this object is used after close().
     */
    public void close() {
        sqLiteMaster.close();
    }

    /**
     * Writes every model field, including the centre point and the four trig values, into one new
     * row. The id column is not supplied here, so the stored row id comes from the database, not
     * from the model.
     */
    public void insert(ModelPlant model){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.KeyRef,model.getKeyRef());
        values.put(sqLiteMaster.PlantName,model.getPlantName());
        values.put(sqLiteMaster.PlantType,model.getPlantType());
        values.put(sqLiteMaster.PlantCode,model.getPlantCode());
        values.put(sqLiteMaster.FarmerId,model.getFarmerId());
        values.put(sqLiteMaster.FarmerName,model.getFarmerName());
        values.put(sqLiteMaster.ZoneId,model.getZoneId());
        values.put(sqLiteMaster.ZoneName,model.getZoneName());
        values.put(sqLiteMaster.CaneTypeId,model.getCaneTypeId());
        values.put(sqLiteMaster.CaneTypeName,model.getCaneTypeName());
        values.put(sqLiteMaster.CaneYearId,model.getCaneYearId());
        values.put(sqLiteMaster.CaneYearName,model.getCaneYearName());
        values.put(sqLiteMaster.ResponsibleIdcard,model.getResponsibleIdcard());
        values.put(sqLiteMaster.ResponsibleName,model.getResponsibleName());
        values.put(sqLiteMaster.ResponsiblePhone,model.getResponsiblePhone());
        values.put(sqLiteMaster.Description,model.getDescription());
        values.put(sqLiteMaster.AreaPre,model.getAreaPre());
        values.put(sqLiteMaster.AreaApprove,model.getAreaApprove());
        values.put(sqLiteMaster.SoilType,model.getSoilType());
        values.put(sqLiteMaster.pHSoil,model.getpHSoil());
        values.put(sqLiteMaster.TargetProductByPlant,model.getTargetProductByPlant());
        values.put(sqLiteMaster.TargetProductByFarmer,model.getTargetProductByFarmer());
        values.put(sqLiteMaster.ActiveRole,model.getActiveRole());
        values.put(sqLiteMaster.Flood,model.getFlood());
        values.put(sqLiteMaster.CaneFloodPercent,model.getCaneFloodPercent());
        values.put(sqLiteMaster.Drought,model.getDrought());
        values.put(sqLiteMaster.CaneDroughtPercent,model.getCaneDroughtPercent());
        values.put(sqLiteMaster.Insect,model.getInsect());
        values.put(sqLiteMaster.CaneInsectNumber,model.getCaneInsectNumber());
        values.put(sqLiteMaster.Disease,model.getDisease());
        values.put(sqLiteMaster.CaneDiseasePercent,model.getCaneDiseasePercent());
        values.put(sqLiteMaster.bnm,model.getBnm());
        values.put(sqLiteMaster.codeFarmer,model.getCodeFarmer());
        values.put(sqLiteMaster.nameFarmer,model.getNameFarmer());
        values.put(sqLiteMaster.surnameFarmer,model.getSurnameFarmer());
        values.put(sqLiteMaster.spv,model.getSpv());
        values.put(sqLiteMaster.codeUser,model.getCodeUser());
        values.put(sqLiteMaster.nameUser,model.getNameUser());
        values.put(sqLiteMaster.surnameUser,model.getSurnameUser());
        // Latitude and Longitude are stored as given. The Java distance search later reads only
        // the text before the first comma of each.
        values.put(sqLiteMaster.Latitude,model.getLatitude());
        values.put(sqLiteMaster.Longitude,model.getLongitude());
        values.put(sqLiteMaster.LatitudeCenter,model.getLatitudeCenter());
        values.put(sqLiteMaster.LongitudeCenter,model.getLongitudeCenter());
        // Stored exactly as the model holds them, with nothing computed here. The SQL search in
        // dis only measures real distances if these four columns hold the sine and cosine of the
        // plant's latitude and longitude in radians.
        values.put(sqLiteMaster.cos_lat_rad,model.getCos_lat_rad());
        values.put(sqLiteMaster.sin_lat_rad,model.getSin_lat_rad());
        values.put(sqLiteMaster.cos_lon_rad,model.getCos_lon_rad());
        values.put(sqLiteMaster.sin_lon_rad,model.getSin_lon_rad());
        // A null nullColumnHack is fine because values is never empty. The row id that insert
        // returns is not passed back, so callers cannot read the new id from this method.
        database.insert(sqLiteMaster.Plant,  null, values);
    }

    /**
     * Changes only the zone and the two target columns, leaving every other column as stored.
     * Every row whose KeyRef matches is updated. A keyRef with no match changes nothing and adds
     * no row.
     */
    public void updateDetail(ModelPlant model ,String keyRef){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.ZoneId,model.getZoneId());
        values.put(sqLiteMaster.ZoneName,model.getZoneName());
        values.put(sqLiteMaster.TargetProductByPlant,model.getTargetProductByPlant());
        values.put(sqLiteMaster.TargetProductByFarmer,model.getTargetProductByFarmer());
        // With a bound argument and no wildcards, SQLite LIKE matches equal text, ignoring ASCII
        // case, and treats any % or _ inside keyRef as wildcards. String.valueOf turns a null
        // keyRef into the text "null", which only matches a KeyRef spelled that way.
        database.update(sqLiteMaster.Plant, values, sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(keyRef)});
    }

    /**
     * Same row match as updateDetail, but only the zone id and name are rewritten.
     */
    public void updateZone(ModelPlant model ,String keyRef){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.ZoneId,model.getZoneId());
        values.put(sqLiteMaster.ZoneName,model.getZoneName());
        database.update(sqLiteMaster.Plant, values, sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(keyRef)});
    }

    /**
     * Rewrites only the flood flag and its percentage on the rows whose KeyRef matches.
     */
    public void updateFlood(ModelPlant model ,String keyRef){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.Flood,model.getFlood());
        values.put(sqLiteMaster.CaneFloodPercent,model.getCaneFloodPercent());
        database.update(sqLiteMaster.Plant, values, sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(keyRef)});
    }

    /**
     * Rewrites only the drought flag and its percentage on the rows whose KeyRef matches.
     */
    public void updateDrought(ModelPlant model ,String keyRef){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.Drought,model.getDrought());
        values.put(sqLiteMaster.CaneDroughtPercent,model.getCaneDroughtPercent());
        database.update(sqLiteMaster.Plant, values, sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(keyRef)});
    }

    /**
     * Writes the insect and disease pairs together, so a caller that only changed one pair must
     * still carry the current values of the other in the model.
     */
    public void updateDiseaseInsect(ModelPlant model ,String keyRef){
        ContentValues values = new ContentValues();
        values.put(sqLiteMaster.Insect,model.getInsect());
        values.put(sqLiteMaster.CaneInsectNumber,model.getCaneInsectNumber());
        values.put(sqLiteMaster.Disease,model.getDisease());
        values.put(sqLiteMaster.CaneDiseasePercent,model.getCaneDiseasePercent());
        database.update(sqLiteMaster.Plant, values, sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(keyRef)});
    }

    /**
     * Returns every row of the table with no filter, in whatever order SQLite yields. An empty
     * table gives an empty list, never null.
     */
    public ArrayList<ModelPlant> getModelList(){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, null, null, null, null, null);
            // A failure while mapping a row ends the loop. Because the catch below is empty, the
            // list then holds only the rows read before the failure.
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                arrayList.add(model);
            }
        }
        catch (Exception e) {

        }
        finally {
            // Runs on both the normal and the exception path, so no cursor stays open after a
            // reader returns.
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * An empty zoneId means "all zones" and drops the zone condition. A null zoneId throws inside
     * the try, so the result is an empty list.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdAndZoneId(String caneYearId,String zoneId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            if(zoneId.isEmpty()){
                cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ?", new String[]{String.valueOf(caneYearId)}, null, null, null);
            }
            else {
                // The keyword And is case-insensitive in SQL. The two placeholders are bound in
                // order, year then zone.
                cursor =  database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? And "+sqLiteMaster.ZoneId+" LIKE ?", new String[]{String.valueOf(caneYearId), zoneId}, null, null, null);
            }
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                arrayList.add(model);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns the last matching row, or null if no row matches or the query fails. Callers must
     * check for null.
     */
    public ModelPlant getModelByCaneYearIdAndKeyRef(String caneYearId,String keyRef){
       ModelPlant model = null;
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? And "+sqLiteMaster.KeyRef+" LIKE ?", new String[]{String.valueOf(caneYearId), String.valueOf(keyRef)}, null, null, null);
            // Each pass overwrites model, so with duplicate matches only the final row survives.
            while (cursor.moveToNext()){
                model = getModel(cursor);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return model;
    }

    /**
     * Year-only filter with no zone or active condition. No match gives an empty list.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearId(String caneYearId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ?", new String[]{String.valueOf(caneYearId)}, null, null, null);
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                arrayList.add(model);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Measures distance in Java rather than SQL, so every row of the year is loaded and then
     * tested. distance_ is a radius in metres, because computeDistanceBetween returns metres.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdDistance(String mode, LatLng latLng ,String caneYearId,double distance_){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            // Only the exact text "ViewActive" adds the ActiveRole = '1' condition. Any other
            // mode, in any other case, searches all plants of the year.
            if(mode.equals("ViewActive")){
                cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? AND ActiveRole LIKE '1'", new String[]{String.valueOf(caneYearId)}, null, null, null);
            }
            else {
                cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ?" , new String[]{String.valueOf(caneYearId)}, null, null, null);
            }
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                // Only the first point of the stored coordinate lists is used
                double latPlant;
                double lngPlant;
                // A null coordinate throws NullPointerException and unparsable text throws
                // NumberFormatException. Both are RuntimeExceptions, so the row is skipped and the
                // loop goes on instead of ending.
                try {
                    // For example, a Latitude of "13.75,13.76" splits into ["13.75","13.76"] and
                    // gives 13.75. Text without a comma is parsed whole.
                    latPlant =  Double.parseDouble(model.getLatitude().split(",")[0]);
                    lngPlant =  Double.parseDouble(model.getLongitude().split(",")[0]);
                } catch (RuntimeException e) {
                    continue;
                }
                // Great-circle distance in metres between the caller's point and the plant's first
                // stored point.
                double distance = SphericalUtil.computeDistanceBetween(latLng ,new LatLng(latPlant,lngPlant));
                // Strict comparison: with distance_ = 1000, a plant exactly 1000.0 m away is left
                // out. Matches are added in table order, not sorted by distance.
                if(distance < distance_){
                    arrayList.add(model);
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Does the radius test inside SQLite through dis, using the trig columns instead of parsing
     * coordinates. Results arrive nearest first. distance_m is in metres.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdByZoneIdDistance(String type,LatLng latLng ,String caneYearId,String zoneId,double distance_m){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        // Converts metres to kilometres, for example 5000 m to 5.0 km, to match the kilometre
        // radius below.
        double distance_km = (double)distance_m / 1000 ;
        Cursor cursor = null;
        try{
            double lat = latLng.latitude;
            double lon = latLng.longitude;
            // Angular distance on a sphere with the earth's radius in km
            double distance = distance_km / 6371.0;
            // With 5 km, the angle is 5 / 6371 ≈ 0.000785 rad and its cosine is about 0.9999997.
            // That cosine is passed as text through String.valueOf. The caller's own sine and
            // cosine are computed here in full double precision.
            cursor =  dis(String.valueOf(Math.cos(distance)),Math.cos(deg2rad(lat)),Math.sin(deg2rad(lat)),Math.cos(deg2rad(lon)),Math.sin(deg2rad(lon)),caneYearId,zoneId,type);
            // The cursor is already ordered by distance_acos descending, so the list keeps
            // nearest-first order. This method, not dis, closes the cursor.
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                arrayList.add(model);
            }

        }
        catch (Exception e) {
        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    // distance_acos is the cosine of the angular distance to each plant, so larger values are closer
    public Cursor dis(String distance,double cos_lat_rad, double sin_lat_rad, double cos_lon_rad, double sin_lon_rad, String fivedigit,String fourdigit,String type){
        Cursor cursor= null;
        // An empty fourdigit drops the zone condition. type then chooses whether only ActiveRole =
        // '1' rows are kept, using the same "ViewActive" test as the Java search.
        if(fourdigit.isEmpty()){
            if(type.equals("ViewActive")){
                // SQLite accepts the result alias distance_acos in WHERE, so the radius test and
                // the sort reuse the computed column. Rows are kept only when their cosine is
                // strictly greater than the threshold.
                cursor =   database.rawQuery("SELECT * ,("+sin_lat_rad+"*\""+sqLiteMaster.sin_lat_rad+"\"+"+cos_lat_rad+"*\""+sqLiteMaster.cos_lat_rad+"\"*("+sin_lon_rad+"*\""+sqLiteMaster.sin_lon_rad+"\"+"+cos_lon_rad+"*\""+sqLiteMaster.cos_lon_rad+"\")) AS distance_acos FROM Plant WHERE distance_acos >"+distance+" AND "+sqLiteMaster.CaneYearId+" LIKE ? AND ActiveRole LIKE '1'"+" ORDER BY \"distance_acos\" DESC ",new String[]{String.valueOf(fivedigit)});
            }
            else {
                // Same calculation and ordering as above, with no ActiveRole condition.
                cursor =   database.rawQuery("SELECT * ,("+sin_lat_rad+"*\""+sqLiteMaster.sin_lat_rad+"\"+"+cos_lat_rad+"*\""+sqLiteMaster.cos_lat_rad+"\"*("+sin_lon_rad+"*\""+sqLiteMaster.sin_lon_rad+"\"+"+cos_lon_rad+"*\""+sqLiteMaster.cos_lon_rad+"\")) AS distance_acos FROM Plant WHERE distance_acos >"+distance+" AND "+sqLiteMaster.CaneYearId+" LIKE ?"+" ORDER BY \"distance_acos\" DESC ",new String[]{String.valueOf(fivedigit)});
            }
        }
        else {
            if(type.equals("ViewActive")){
                // Adds the zone condition, with the year and zone placeholders bound in that
                // order, and keeps only active rows.
                cursor =   database.rawQuery("SELECT * ,("+sin_lat_rad+"*\""+sqLiteMaster.sin_lat_rad+"\"+"+cos_lat_rad+"*\""+sqLiteMaster.cos_lat_rad+"\"*("+sin_lon_rad+"*\""+sqLiteMaster.sin_lon_rad+"\"+"+cos_lon_rad+"*\""+sqLiteMaster.cos_lon_rad+"\")) AS distance_acos FROM Plant WHERE distance_acos >"+distance+" AND "+sqLiteMaster.CaneYearId+" LIKE ? AND "+sqLiteMaster.ZoneId+" LIKE ?"+" AND ActiveRole LIKE '1'"+" ORDER BY \"distance_acos\" DESC ",new String[]{String.valueOf(fivedigit), fourdigit});
            }
            else {
                // Year and zone filters only, with active and inactive plants both returned.
                cursor =   database.rawQuery("SELECT * ,("+sin_lat_rad+"*\""+sqLiteMaster.sin_lat_rad+"\"+"+cos_lat_rad+"*\""+sqLiteMaster.cos_lat_rad+"\"*("+sin_lon_rad+"*\""+sqLiteMaster.sin_lon_rad+"\"+"+cos_lon_rad+"*\""+sqLiteMaster.cos_lon_rad+"\")) AS distance_acos FROM Plant WHERE distance_acos >"+distance+" AND "+sqLiteMaster.CaneYearId+" LIKE ? AND "+sqLiteMaster.ZoneId+" LIKE ?"+" ORDER BY \"distance_acos\" DESC ",new String[]{String.valueOf(fivedigit), fourdigit});
            }
        }
        // Every branch assigns a cursor, so the result is not null. It is returned open and
        // unread, so the caller owns it and must close it.
        return cursor;
    }

    /**
     * A single search value is matched against both PlantCode and FarmerId. The year is then
     * checked in Java, not in SQL.
     */
    public ArrayList<ModelPlant> getModelListByPlantCodeOrFarmerIdFixCaneYear(String PlantCodeOrFarmerId,String caneYearId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            // LIKE is used here, so the search value matches either column ignoring ASCII case,
            // and % or _ in it act as wildcards.
            cursor = database.query(sqLiteMaster.Plant,null, sqLiteMaster.PlantCode+" LIKE ? OR "+sqLiteMaster.FarmerId+" LIKE ?", new String[]{String.valueOf(PlantCodeOrFarmerId), String.valueOf(PlantCodeOrFarmerId)}, null, null, null);
            while (cursor.moveToNext()){
                // String.equals is exact and case-sensitive, unlike the LIKE used for the search
                // value. A null caneYearId throws, which the catch turns into the list gathered so
                // far.
                if( caneYearId.equals(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId))) ){
                    ModelPlant model = getModel(cursor);
                    arrayList.add(model);
                }
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Same search as the method above, plus an optional zone test in Java. Rows are mapped inline
     * here rather than through getModel.
     */
    public ArrayList<ModelPlant> getModelListByPlantCodeOrFarmerIdFixCaneYearFixZone(String PlantCodeOrFarmerId,String caneYearId,String zoneId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant,null, sqLiteMaster.PlantCode+" LIKE ? OR "+sqLiteMaster.FarmerId+" LIKE ?", new String[]{String.valueOf(PlantCodeOrFarmerId), String.valueOf(PlantCodeOrFarmerId)}, null, null, null);
            while (cursor.moveToNext()){
                // A fresh model is built for every row, even the ones the filters below reject,
                // and only accepted models are added.
                ModelPlant model = new ModelPlant();
                // An empty zoneId means "any zone", so only the year is compared.
                if(zoneId.isEmpty()){
                    if( caneYearId.equals(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId))) ){
                        // This inline mapping stops at Longitude. The trig columns and the centre
                        // point are not copied into these models, unlike in getModel.
                        model.setId(cursor.getLong(cursor.getColumnIndex(sqLiteMaster.id)));
                        model.setKeyRef(cursor.getString(cursor.getColumnIndex(sqLiteMaster.KeyRef)));
                        model.setPlantName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantName)));
                        model.setPlantType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantType)));
                        model.setPlantCode(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantCode)));
                        model.setFarmerId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerId)));
                        model.setFarmerName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerName)));
                        model.setZoneId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneId)));
                        model.setZoneName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneName)));
                        model.setCaneTypeId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeId)));
                        model.setCaneTypeName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeName)));
                        model.setCaneYearId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId)));
                        model.setCaneYearName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearName)));
                        model.setResponsibleIdcard(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleIdcard)));
                        model.setResponsibleName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleName)));
                        model.setResponsiblePhone(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsiblePhone)));
                        model.setDescription(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Description)));
                        model.setAreaPre(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaPre)));
                        model.setAreaApprove(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaApprove)));
                        model.setSoilType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.SoilType)));
                        model.setpHSoil(cursor.getString(cursor.getColumnIndex(sqLiteMaster.pHSoil)));
                        model.setTargetProductByPlant(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByPlant)));
                        model.setTargetProductByFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByFarmer)));
                        model.setActiveRole(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ActiveRole)));
                        model.setFlood(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Flood)));
                        model.setCaneFloodPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneFloodPercent)));
                        model.setDrought(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Drought)));
                        model.setCaneDroughtPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDroughtPercent)));
                        model.setInsect(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Insect)));
                        model.setCaneInsectNumber(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneInsectNumber)));
                        model.setDisease(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Disease)));
                        model.setCaneDiseasePercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDiseasePercent)));
                        model.setBnm(cursor.getString(cursor.getColumnIndex(sqLiteMaster.bnm)));
                        model.setCodeFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeFarmer)));
                        model.setNameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameFarmer)));
                        model.setSurnameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameFarmer)));
                        model.setSpv(cursor.getString(cursor.getColumnIndex(sqLiteMaster.spv)));
                        model.setCodeUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeUser)));
                        model.setNameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameUser)));
                        model.setSurnameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameUser)));
                        model.setLatitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Latitude)));
                        model.setLongitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Longitude)));
                        arrayList.add(model);
                    }
                }
                else {
                    // Year and zone must both match exactly, with case-sensitive String.equals. A
                    // row with a null ZoneId does not match a non-empty zoneId.
                    if( caneYearId.equals(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId))) && zoneId.equals(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneId))) ){
                        model.setId(cursor.getLong(cursor.getColumnIndex(sqLiteMaster.id)));
                        model.setKeyRef(cursor.getString(cursor.getColumnIndex(sqLiteMaster.KeyRef)));
                        model.setPlantName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantName)));
                        model.setPlantType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantType)));
                        model.setPlantCode(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantCode)));
                        model.setFarmerId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerId)));
                        model.setFarmerName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerName)));
                        model.setZoneId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneId)));
                        model.setZoneName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneName)));
                        model.setCaneTypeId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeId)));
                        model.setCaneTypeName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeName)));
                        model.setCaneYearId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId)));
                        model.setCaneYearName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearName)));
                        model.setResponsibleIdcard(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleIdcard)));
                        model.setResponsibleName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleName)));
                        model.setResponsiblePhone(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsiblePhone)));
                        model.setDescription(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Description)));
                        model.setAreaPre(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaPre)));
                        model.setAreaApprove(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaApprove)));
                        model.setSoilType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.SoilType)));
                        model.setpHSoil(cursor.getString(cursor.getColumnIndex(sqLiteMaster.pHSoil)));
                        model.setTargetProductByPlant(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByPlant)));
                        model.setTargetProductByFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByFarmer)));
                        model.setActiveRole(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ActiveRole)));
                        model.setFlood(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Flood)));
                        model.setCaneFloodPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneFloodPercent)));
                        model.setDrought(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Drought)));
                        model.setCaneDroughtPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDroughtPercent)));
                        model.setInsect(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Insect)));
                        model.setCaneInsectNumber(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneInsectNumber)));
                        model.setDisease(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Disease)));
                        model.setCaneDiseasePercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDiseasePercent)));
                        model.setBnm(cursor.getString(cursor.getColumnIndex(sqLiteMaster.bnm)));
                        model.setCodeFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeFarmer)));
                        model.setNameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameFarmer)));
                        model.setSurnameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameFarmer)));
                        model.setSpv(cursor.getString(cursor.getColumnIndex(sqLiteMaster.spv)));
                        model.setCodeUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeUser)));
                        model.setNameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameUser)));
                        model.setSurnameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameUser)));
                        model.setLatitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Latitude)));
                        model.setLongitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Longitude)));
                        arrayList.add(model);
                    }
                }
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Plant code only, across all years. Returns every matching row, so one code may yield several
     * years.
     */
    public ArrayList<ModelPlant> getModelListByPlantCode(String PlantCode){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.PlantCode+" LIKE ?", new String[]{String.valueOf(PlantCode)}, null, null, null);
            while (cursor.moveToNext()){
                ModelPlant locate = getModel(cursor);
                arrayList.add(locate);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Narrows the code lookup to one year. Duplicates, if any, all come back.
     */
    public ArrayList<ModelPlant> getModelListByPlantCodeByCaneYearId(String PlantCode,String CaneYearId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.PlantCode+" LIKE ? And "+sqLiteMaster.CaneYearId+" LIKE ?", new String[]{String.valueOf(PlantCode), String.valueOf(CaneYearId)}, null, null, null);
            while (cursor.moveToNext()){
                ModelPlant locate = getModel(cursor);
                arrayList.add(locate);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Active plants of one year. ActiveRole is compared with LIKE '1', so only the exact text 1
     * qualifies.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdAndActive(String CaneYearId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ?"+" AND "+sqLiteMaster.ActiveRole+" LIKE '1'", new String[]{String.valueOf(CaneYearId)}, null, null, null);
            while (cursor.moveToNext()){
                ModelPlant locate = getModel(cursor);
                arrayList.add(locate);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * An empty ZoneIdAll means "all zones" and behaves like getModelListByCaneYearIdAndActive.
     * Otherwise the zone must also match.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdAndZoneIdAndActive(String CaneYearId,String ZoneIdAll){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            if(ZoneIdAll.isEmpty()){
                cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ?"+" AND "+sqLiteMaster.ActiveRole+" LIKE '1'", new String[]{String.valueOf(CaneYearId)}, null, null, null);
            }
            else {
                // ZoneIdAll is bound as given, without String.valueOf, as the second placeholder.
                cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? AND "+sqLiteMaster.ZoneId+ " LIKE ? AND "+sqLiteMaster.ActiveRole+" LIKE '1'", new String[]{String.valueOf(CaneYearId), ZoneIdAll}, null, null, null);
            }
            while (cursor.moveToNext()){
                ModelPlant locate = getModel(cursor);
                arrayList.add(locate);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Unlike getModelListByCaneYearIdAndZoneId, an empty zone is not treated as "all zones" here;
     * it is bound as an empty pattern.
     */
    public ArrayList<ModelPlant> getModelListByCaneYearIdAndByZoneId(String CaneYearId,String ZoneId){
        ArrayList<ModelPlant>arrayList = new ArrayList<ModelPlant>();
        Cursor cursor = null;
        try{
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? AND "+sqLiteMaster.ZoneId+" LIKE ?", new String[]{String.valueOf(CaneYearId), String.valueOf(ZoneId)}, null, null, null);
            while (cursor.moveToNext()){
                ModelPlant model = getModel(cursor);
                arrayList.add(model);
            }
        }
        catch (Exception e) {

        }
        finally {
            if (cursor != null) cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns true when no row has this plant code in this year, and false when at least one does.
     * A failed query also leaves the result true.
     */
    public boolean CheckPlantByPlantCode(String CaneYearId,String PlantCode) {
        boolean isPlant = true;
        Cursor cursor = null;
        try {
            cursor = database.query(sqLiteMaster.Plant, null, sqLiteMaster.CaneYearId+" LIKE ? AND "+sqLiteMaster.PlantCode+" LIKE ?", new String[]{String.valueOf(CaneYearId), String.valueOf(PlantCode)}, null, null, null);
            // Any single row is enough to flip the flag. Reading further rows does not change it.
            while (cursor.moveToNext()) {
                isPlant = false;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return isPlant;
    }

    /**
     * Columns are found by name, so this also reads cursors with extra columns, such as the
     * distance_acos column from dis. Every named column must exist in the cursor, or the get call
     * throws and the calling method's catch ends its loop.
     */
    private ModelPlant getModel(Cursor cursor){
        ModelPlant model = new ModelPlant();
        model.setId(cursor.getLong(cursor.getColumnIndex(sqLiteMaster.id)));
        model.setKeyRef(cursor.getString(cursor.getColumnIndex(sqLiteMaster.KeyRef)));
        model.setPlantName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantName)));
        model.setPlantType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantType)));
        model.setPlantCode(cursor.getString(cursor.getColumnIndex(sqLiteMaster.PlantCode)));
        model.setFarmerId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerId)));
        model.setFarmerName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.FarmerName)));
        model.setZoneId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneId)));
        model.setZoneName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ZoneName)));
        model.setCaneTypeId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeId)));
        model.setCaneTypeName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneTypeName)));
        model.setCaneYearId(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearId)));
        model.setCaneYearName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneYearName)));
        model.setResponsibleIdcard(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleIdcard)));
        model.setResponsibleName(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsibleName)));
        model.setResponsiblePhone(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ResponsiblePhone)));
        model.setDescription(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Description)));
        model.setAreaPre(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaPre)));
        model.setAreaApprove(cursor.getString(cursor.getColumnIndex(sqLiteMaster.AreaApprove)));
        model.setSoilType(cursor.getString(cursor.getColumnIndex(sqLiteMaster.SoilType)));
        model.setpHSoil(cursor.getString(cursor.getColumnIndex(sqLiteMaster.pHSoil)));
        model.setTargetProductByPlant(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByPlant)));
        model.setTargetProductByFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.TargetProductByFarmer)));
        model.setActiveRole(cursor.getString(cursor.getColumnIndex(sqLiteMaster.ActiveRole)));
        model.setFlood(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Flood)));
        model.setCaneFloodPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneFloodPercent)));
        model.setDrought(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Drought)));
        model.setCaneDroughtPercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDroughtPercent)));
        model.setInsect(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Insect)));
        model.setCaneInsectNumber(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneInsectNumber)));
        model.setDisease(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Disease)));
        model.setCaneDiseasePercent(cursor.getString(cursor.getColumnIndex(sqLiteMaster.CaneDiseasePercent)));
        model.setBnm(cursor.getString(cursor.getColumnIndex(sqLiteMaster.bnm)));
        model.setCodeFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeFarmer)));
        model.setNameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameFarmer)));
        model.setSurnameFarmer(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameFarmer)));
        model.setSpv(cursor.getString(cursor.getColumnIndex(sqLiteMaster.spv)));
        model.setCodeUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.codeUser)));
        model.setNameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.nameUser)));
        model.setSurnameUser(cursor.getString(cursor.getColumnIndex(sqLiteMaster.surnameUser)));
        model.setLatitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Latitude)));
        model.setLongitude(cursor.getString(cursor.getColumnIndex(sqLiteMaster.Longitude)));
        // The four trig values and the centre point are read with getFloat, so they come back at
        // float precision even if stored with more digits.
        model.setSin_lat_rad(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.sin_lat_rad)));
        model.setCos_lat_rad(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.cos_lat_rad)));
        model.setSin_lon_rad(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.sin_lon_rad)));
        model.setCos_lon_rad(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.cos_lon_rad)));
        model.setLatitudeCenter(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.LatitudeCenter)));
        model.setLongitudeCenter(cursor.getFloat(cursor.getColumnIndex(sqLiteMaster.LongitudeCenter)));
        return model;
    }

    /**
     * A null where clause removes every row of the table, for all years and zones. Requires open()
     * first.
     */
    public void clear(){
        database.delete(sqLiteMaster.Plant, null,null);
    }

    /**
     * Converts degrees to radians, for example 180 to π and 90 to π/2. The cosines and sines in
     * the distance query depend on this.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


}
