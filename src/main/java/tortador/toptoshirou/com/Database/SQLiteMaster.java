/*
 * Defines the schema of a local master SQLite database and creates it through Android's
 * SQLiteOpenHelper. Callers build SQLiteMaster and open it with getWritableDatabase or
 * getReadableDatabase. On the first open of a missing file, onCreate runs seven create statements,
 * one per table constant. The public table and column constants, plus the short aliases that
 * mirror them, are what other code uses to name tables and columns in its queries. Because
 * onUpgrade changes nothing, editing a create statement or a constant's value shapes only
 * databases created afterwards, while existing files keep their old tables.
 */
package tortador.toptoshirou.com.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteMaster extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the user_version stored in the file on each open; a
     * higher value calls onUpgrade, a lower one makes the default onDowngrade throw.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Relative name resolved in the app's databases directory, separate from SQLiteLog's file.
     */
    public static final String SQLite_Name = "BookTortadorKBSHMaster.db";

    //name tables
    public static final String TABLE_BOOKSAccessLog = "AccessLog";
    public static final String TABLE_BOOKSProfile = "Profile";
    public static final String TABLE_BOOKSMasterNormal = "MasterNormal";
    public static final String TABLE_BOOKSCaneYear = "CaneYear";
    /**
     * Holds the same string as COLUMN_Address, which is a column of AccessLog and Profile; one
     * value serves both as a table name and as a column name.
     */
    public static final String TABLE_BOOKSAddress = "Address";
    /**
     * Widest of the seven tables, also reachable through the short alias Plant; it mixes text
     * columns with the DOUBLE location columns.
     */
    public static final String TABLE_BOOKSPlant = "Plant";
    /**
     * Holds KeyRef, creation fields, the farmer fields shared with Plant, Suggestion and a text
     * Latitude/Longitude pair.
     */
    public static final String TABLE_BOOKSFarmerHome = "FarmerHome";

    // Column names.
    public static final String COLUMN_ID = "id";
    /**
     * Present in AccessLog, Profile, Plant and FarmerHome with no unique constraint, so several
     * rows may carry the same value and a lookup by it can return more than one row.
     */
    public static final String COLUMN_KeyRef = "KeyRef";
    public static final String COLUMN_UserName = "UserName";
    public static final String COLUMN_Password = "Password";
    /**
     * Column of AccessLog, Profile and Plant; Plant also holds a separate ResponsibleIdcard.
     */
    public static final String COLUMN_IdCard = "IdCard";
    public static final String COLUMN_FirstName = "FirstName";
    public static final String COLUMN_LastName = "LastName";
    public static final String COLUMN_PhoneNumber = "PhoneNumber";
    public static final String COLUMN_Email = "Email";
    public static final String COLUMN_Address = "Address";
    /**
     * Used only by AccessLog.
     */
    public static final String COLUMN_UserTypeId = "UserTypeId";
    /**
     * ZoneId is in AccessLog, Profile and Plant, but ZoneName only in Profile and Plant.
     */
    public static final String COLUMN_ZoneId = "ZoneId";
    public static final String COLUMN_Description = "Description";
    /**
     * Both dates are text in AccessLog and Profile, so ordering by them is a string sort that
     * matches time order only when every value uses the same fixed-width, largest-unit-first
     * format.
     */
    public static final String COLUMN_LoginDate = "LoginDate";
    public static final String COLUMN_LogoutDate = "LogoutDate";
    /**
     * The only blob column in the schema, and only in AccessLog.
     */
    public static final String COLUMN_Image = "Image";

    /**
     * Used only by CaneYear.
     */
    public static final String COLUMN_Active = "Active";
    /**
     * MasterId and MasterName are shared by MasterNormal and CaneYear, while MasterKey exists only
     * in MasterNormal.
     */
    public static final String COLUMN_MasterId= "MasterId";
    public static final String COLUMN_MasterKey = "MasterKey";
    public static final String COLUMN_MasterName = "MasterName";

    /**
     * These eight columns belong only to the Address table, which stores each level as an id and
     * name pair in one flat row with no key tying rows together.
     */
    public static final String COLUMN_ProvinceId = "ProvinceId";
    public static final String COLUMN_ProvinceName = "ProvinceName";
    public static final String COLUMN_DistrictId = "DistrictId";
    public static final String COLUMN_DistrictName = "DistrictName";
    public static final String COLUMN_SubDistrictId = "SubDistrictId";
    public static final String COLUMN_SubDistrictName = "SubDistrictName";
    public static final String COLUMN_VillageId = "VillageId";
    public static final String COLUMN_VillageName = "VillageName";


    /**
     * From here through CaneDiseasePercent every column is used only by Plant, apart from
     * FarmerId, ZoneId, ZoneName, CaneYearId, CaneYearName and Description, which other tables
     * share.
     */
    public static final String COLUMN_PlantName = "PlantName";
    public static final String COLUMN_PlantType = "PlantType";
    public static final String COLUMN_PlantCode = "PlantCode";
    public static final String COLUMN_FarmerId = "FarmerId";
    public static final String COLUMN_FarmerName = "FarmerName";
    /**
     * DebtLevel and CaneType are each kept as an id and name pair side by side, as CaneYear is.
     */
    public static final String COLUMN_DebtLevelId = "DebtLevelId";
    public static final String COLUMN_DebtLevelName = "DebtLevelName";
    public static final String COLUMN_ZoneName = "ZoneName";
    public static final String COLUMN_CaneTypeId = "CaneTypeId";
    public static final String COLUMN_CaneTypeName = "CaneTypeName";
    public static final String COLUMN_CaneYearId = "CaneYearId";
    public static final String COLUMN_CaneYearName = "CaneYearName";
    public static final String COLUMN_ResponsibleIdcard = "ResponsibleIdcard";
    public static final String COLUMN_ResponsibleName = "ResponsibleName";
    public static final String COLUMN_ResponsiblePhone = "ResponsiblePhone";
    public static final String COLUMN_AuditRemark = "AuditRemark";
    /**
     * Stored as text, so sorting compares strings: '10' sorts before '9' unless a query casts to a
     * number.
     */
    public static final String COLUMN_AreaPre = "AreaPre";
    public static final String COLUMN_AreaApprove = "AreaApprove";
    public static final String COLUMN_SoilType = "SoilType";
    /**
     * Text like the other measurements, so numeric filters on it need a cast in SQL.
     */
    public static final String COLUMN_pHSoil = "pHSoil";
    public static final String COLUMN_TargetProductByPlant = "TargetProductByPlant";
    public static final String COLUMN_TargetProductByFarmer = "TargetProductByFarmer";
    public static final String COLUMN_ActiveRole = "ActiveRole";
    /**
     * Each hazard has a flag column followed by its amount column, all text.
     */
    public static final String COLUMN_Flood = "Flood";
    public static final String COLUMN_CaneFloodPercent = "CaneFloodPercent";
    public static final String COLUMN_Drought = "Drought";
    public static final String COLUMN_CaneDroughtPercent = "CaneDroughtPercent";
    public static final String COLUMN_Insect = "Insect";
    public static final String COLUMN_CaneInsectNumber = "CaneInsectNumber";
    public static final String COLUMN_Disease = "Disease";
    public static final String COLUMN_CaneDiseasePercent = "CaneDiseasePercent";
    /**
     * bnm, codeFarmer, nameFarmer and surnameFarmer appear in both Plant and FarmerHome.
     */
    public static final String COLUMN_bnm = "bnm";
    public static final String COLUMN_codeFarmer = "codeFarmer";
    public static final String COLUMN_nameFarmer = "nameFarmer";
    public static final String COLUMN_surnameFarmer = "surnameFarmer";
    /**
     * spv, codeUser, nameUser and surnameUser appear only in Plant.
     */
    public static final String COLUMN_spv = "spv";
    public static final String COLUMN_codeUser = "codeUser";
    public static final String COLUMN_nameUser = "nameUser";
    public static final String COLUMN_surnameUser = "surnameUser";
    /**
     * Declared DOUBLE, which SQLite maps to REAL affinity, so numeric text written here is
     * converted and compared as a number without a cast.
     */
    public static final String COLUMN_LatitudeCenter = "LatitudeCenter";
    public static final String COLUMN_LongitudeCenter = "LongitudeCenter";
    /**
     * Also DOUBLE; the schema does not derive these four values from any other column, so whoever
     * inserts a Plant row must fill them along with the centre coordinates.
     */
    public static final String COLUMN_cos_lat_rad = "cos_lat_rad";
    public static final String COLUMN_sin_lat_rad = "sin_lat_rad";
    public static final String COLUMN_cos_lon_rad = "cos_lon_rad";
    public static final String COLUMN_sin_lon_rad = "sin_lon_rad";
    /**
     * Unlike the centre columns, Latitude and Longitude are text in Plant and FarmerHome, so
     * comparing them in SQL is a string comparison: '10.5' < '9.2' is true.
     */
    public static final String COLUMN_Latitude = "Latitude";
    public static final String COLUMN_Longitude = "Longitude";

    /**
     * Code, SupCode, HId and Mrole are used only by Profile.
     */
    public static final String COLUMN_Code= "Code";
    public static final String COLUMN_SupCode = "SupCode";
    public static final String COLUMN_HId = "HId";
    /**
     * Used only by FarmerHome.
     */
    public static final String COLUMN_Suggestion = "Suggestion";
    public static final String COLUMN_Mrole = "Mrole";
    /**
     * CreateBy and CreateDate are in Profile and FarmerHome; UpdateBy and UpdateDate only in
     * Profile.
     */
    public static final String COLUMN_CreateBy = "CreateBy";
    public static final String COLUMN_CreateDate = "CreateDate";
    public static final String COLUMN_UpdateBy = "UpdateBy";
    public static final String COLUMN_UpdateDate = "UpdateDate";
    /**
     * Last column of Profile.
     */
    public static final String COLUMN_Url = "Url";

    /**
     * Short names FunctionPlant reads through its helper instance.
     */
    public static final String ActiveRole = COLUMN_ActiveRole, AreaApprove = COLUMN_AreaApprove,
            AreaPre = COLUMN_AreaPre, CaneDiseasePercent = COLUMN_CaneDiseasePercent,
            CaneDroughtPercent = COLUMN_CaneDroughtPercent,
            CaneFloodPercent = COLUMN_CaneFloodPercent, CaneInsectNumber = COLUMN_CaneInsectNumber,
            CaneTypeId = COLUMN_CaneTypeId, CaneTypeName = COLUMN_CaneTypeName,
            CaneYearId = COLUMN_CaneYearId, CaneYearName = COLUMN_CaneYearName,
            Description = COLUMN_Description, Disease = COLUMN_Disease, Drought = COLUMN_Drought,
            FarmerId = COLUMN_FarmerId, FarmerName = COLUMN_FarmerName, Flood = COLUMN_Flood,
            Insect = COLUMN_Insect, KeyRef = COLUMN_KeyRef, Latitude = COLUMN_Latitude,
            LatitudeCenter = COLUMN_LatitudeCenter, Longitude = COLUMN_Longitude,
            LongitudeCenter = COLUMN_LongitudeCenter, Plant = TABLE_BOOKSPlant,
            PlantCode = COLUMN_PlantCode, PlantName = COLUMN_PlantName,
            PlantType = COLUMN_PlantType, ResponsibleIdcard = COLUMN_ResponsibleIdcard,
            ResponsibleName = COLUMN_ResponsibleName, ResponsiblePhone = COLUMN_ResponsiblePhone,
            SoilType = COLUMN_SoilType, TargetProductByFarmer = COLUMN_TargetProductByFarmer,
            TargetProductByPlant = COLUMN_TargetProductByPlant, ZoneId = COLUMN_ZoneId,
            ZoneName = COLUMN_ZoneName, bnm = COLUMN_bnm, codeFarmer = COLUMN_codeFarmer,
            codeUser = COLUMN_codeUser, cos_lat_rad = COLUMN_cos_lat_rad,
            cos_lon_rad = COLUMN_cos_lon_rad, id = COLUMN_ID, nameFarmer = COLUMN_nameFarmer,
            nameUser = COLUMN_nameUser, pHSoil = COLUMN_pHSoil, sin_lat_rad = COLUMN_sin_lat_rad,
            sin_lon_rad = COLUMN_sin_lon_rad, spv = COLUMN_spv,
            surnameFarmer = COLUMN_surnameFarmer, surnameUser = COLUMN_surnameUser;

    // Create table SQL BOOKS accessLog.
    private static final String DATABASE_CREATEAccessLog = "create table "
            + TABLE_BOOKSAccessLog + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KeyRef + " text,"
            + COLUMN_UserName + " text,"
            + COLUMN_Password + " text,"
            + COLUMN_IdCard + " text,"
            + COLUMN_FirstName + " text,"
            + COLUMN_LastName + " text,"
            + COLUMN_PhoneNumber + " text,"
            + COLUMN_Email + " text,"
            + COLUMN_Address + " text,"
            + COLUMN_UserTypeId + " text,"
            + COLUMN_ZoneId + " text,"
            + COLUMN_Description + " text,"
            + COLUMN_LoginDate + " text,"
            + COLUMN_LogoutDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    // Create table SQL BOOKS profile.
    private static final String DATABASE_CREATEProfile = "create table "
            + TABLE_BOOKSProfile + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KeyRef + " text,"
            + COLUMN_Code + " text,"
            + COLUMN_SupCode + " text,"
            + COLUMN_UserName + " text,"
            + COLUMN_Password + " text,"
            + COLUMN_IdCard + " text,"
            + COLUMN_ZoneId + " text,"
            + COLUMN_ZoneName + " text,"
            + COLUMN_FirstName + " text,"
            + COLUMN_LastName + " text,"
            + COLUMN_PhoneNumber + " text,"
            + COLUMN_Email + " text,"
            + COLUMN_Address + " text,"
            + COLUMN_HId + " text,"
            + COLUMN_Mrole + " text,"
            + COLUMN_LoginDate + " text,"
            + COLUMN_LogoutDate + " text,"
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_Description + " text,"
            + COLUMN_Url + " text"
            + ");";

    // Create table SQL BOOKS masternormal.
    private static final String DATABASE_CREATEMasterNormal = "create table "
            + TABLE_BOOKSMasterNormal + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_MasterKey + " text,"
            + COLUMN_MasterId + " text,"
            + COLUMN_MasterName + " text"
            + ");";

    // Create table SQL BOOKS caneyear.
    private static final String DATABASE_CREATECaneYear = "create table "
            + TABLE_BOOKSCaneYear + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_MasterId + " text,"
            + COLUMN_MasterName + " text,"
            + COLUMN_Active + " text"
            + ");";

    // Create table SQL BOOKS address.
    private static final String DATABASE_CREATEAddress = "create table "
            + TABLE_BOOKSAddress + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_ProvinceId + " text,"
            + COLUMN_ProvinceName + " text,"
            + COLUMN_DistrictId + " text,"
            + COLUMN_DistrictName + " text,"
            + COLUMN_SubDistrictId + " text,"
            + COLUMN_SubDistrictName + " text,"
            + COLUMN_VillageId + " text,"
            + COLUMN_VillageName + " text"
            + ");";

    // Create table SQL BOOKS plant.
    private static final String DATABASE_CREATEPlant = "create table "
            + TABLE_BOOKSPlant + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantName + " text,"
            + COLUMN_PlantType + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_IdCard + " text,"
            + COLUMN_FarmerId + " text,"
            + COLUMN_FarmerName + " text,"
            + COLUMN_DebtLevelId + " text,"
            + COLUMN_DebtLevelName + " text,"
            + COLUMN_ZoneId + " text,"
            + COLUMN_ZoneName + " text,"
            + COLUMN_CaneTypeId + " text,"
            + COLUMN_CaneTypeName + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_CaneYearName + " text,"
            + COLUMN_ResponsibleIdcard + " text,"
            + COLUMN_ResponsibleName + " text,"
            + COLUMN_ResponsiblePhone + " text,"
            + COLUMN_Description + " text,"
            + COLUMN_AuditRemark + " text,"
            + COLUMN_AreaPre + " text,"
            + COLUMN_AreaApprove + " text,"
            + COLUMN_SoilType + " text,"
            + COLUMN_pHSoil + " text,"
            + COLUMN_TargetProductByPlant + " text,"
            + COLUMN_TargetProductByFarmer + " text,"
            + COLUMN_ActiveRole + " text,"
            + COLUMN_Flood + " text,"
            + COLUMN_CaneFloodPercent + " text,"
            + COLUMN_Drought + " text,"
            + COLUMN_CaneDroughtPercent + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_CaneInsectNumber + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_CaneDiseasePercent + " text,"
            + COLUMN_bnm + " text,"
            + COLUMN_codeFarmer + " text,"
            + COLUMN_nameFarmer + " text,"
            + COLUMN_surnameFarmer + " text,"
            + COLUMN_spv + " text,"
            + COLUMN_codeUser + " text,"
            + COLUMN_nameUser + " text,"
            + COLUMN_surnameUser + " text,"
            + COLUMN_LatitudeCenter + " DOUBLE,"
            + COLUMN_LongitudeCenter + " DOUBLE,"
            + COLUMN_cos_lat_rad + " DOUBLE,"
            + COLUMN_sin_lat_rad + " DOUBLE,"
            + COLUMN_cos_lon_rad + " DOUBLE,"
            + COLUMN_sin_lon_rad + " DOUBLE,"
            + COLUMN_Latitude + " text,"
            + COLUMN_Longitude + " text"
            + ");";

    // Create table SQL BOOKS farmerhome.
    private static final String DATABASE_CREATEFarmerHome = "create table "
            + TABLE_BOOKSFarmerHome + "( " + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KeyRef + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_CreateBy + " text,"
            + COLUMN_bnm + " text,"
            + COLUMN_codeFarmer + " text,"
            + COLUMN_nameFarmer + " text,"
            + COLUMN_surnameFarmer + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_Latitude + " text,"
            + COLUMN_Longitude + " text"
            + ");";

    /**
     * The constructor does not open the file; the database is created or opened on the first
     * getReadableDatabase or getWritableDatabase call, and the null factory gives default cursors.
     */
    public SQLiteMaster(Context context) {
        super(context, SQLite_Name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs these inside one transaction and records the version only on
        // success, so if any statement throws, all seven tables roll back and onCreate runs again
        // on the next open. No table references another, so their order is free.
        db.execSQL(DATABASE_CREATEAccessLog);
        db.execSQL(DATABASE_CREATEProfile);
        db.execSQL(DATABASE_CREATEMasterNormal);
        db.execSQL(DATABASE_CREATECaneYear);
        db.execSQL(DATABASE_CREATEAddress);
        db.execSQL(DATABASE_CREATEPlant);
        db.execSQL(DATABASE_CREATEFarmerHome);
    }

    /**
     * Called when DATABASE_VERSION exceeds the stored version; the empty body leaves existing
     * tables exactly as they were, yet the new version number is still recorded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
