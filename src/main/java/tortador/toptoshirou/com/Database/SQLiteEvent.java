/*
 * Defines and versions a local SQLite store of cane-plot records: a land-measure table, a project
 * table, an image table, seven period tables, a flood table and three farmer-period tables, each
 * keyed by an autoincrement id and holding text fields plus one image blob. Table and column names
 * live in public constants, so other classes can build queries from the same strings the create
 * statements use. Building the helper opens the writable database at once, which makes the
 * platform run onCreate on a new file or onUpgrade on an older one, and then a leftover view is
 * dropped. onUpgrade steps an existing file up to version 9 by recreating some tables and adding
 * columns in version order.
 */
package tortador.toptoshirou.com.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

/**
 * SQLiteOpenHelper compares the version stored in the file with DATABASE_VERSION on first open and
 * calls onCreate or onUpgrade inside a transaction. It then caches the opened database, so later
 * getWritableDatabase or getReadableDatabase calls on the same instance return that connection
 * without running the schema steps again.
 */
public class SQLiteEvent extends SQLiteOpenHelper {

    /**
     * Schema version written into the file. Raising it to 10 makes the next open call onUpgrade
     * with oldVersion 9, so only a new oldVersion < 10 block would run there, while fresh installs
     * take the create strings; both paths need the same change to end with the same columns. A
     * value below the stored one makes the helper call onDowngrade, which this class does not
     * override, so that open throws.
     */
    public static final int DATABASE_VERSION = 9;

    /**
     * File name handed to the helper; the platform keeps it in the app's private databases
     * directory, so a new name opens a new, empty database and the old file is no longer read.
     */
    public static final String SQLite_Name = "BookTortadorKBSHEvent.db";

    /**
     * Each table name is used in its create string and in the DROP and ALTER statements of
     * onUpgrade, so renaming a constant changes every statement at once but does not rename a
     * table already stored on a device.
     */
    public static final String TABLE_BOOKSLandMeasure = "LandMeasure";

    /**
     * ProjectPlant pairs each IsPro column with an AmountPro column, except that the injectable
     * entry pairs IsProInjectableContraceptive with ProInjectableContraceptive.
     */
    public static final String TABLE_BOOKSProjectPlant = "ProjectPlant";

    /**
     * ImagePlant has no UpdateBy, UpdateDate or isSuccess column, so a query that filters on
     * isSuccess across tables cannot include it.
     */
    public static final String TABLE_BOOKSImagePlant = "ImagePlant";

    /**
     * Besides the audit and send-status fields, KeyRef, PlantCode and CaneYearId are the columns
     * every period table shares, so a query that joins period tables has only these to match on.
     */
    public static final String TABLE_BOOKSPeriod1 = "Period1";

    public static final String TABLE_BOOKSPeriod2 = "Period2";

    public static final String TABLE_BOOKSPeriod3 = "Period3";

    /**
     * Period4 to Period7 carry GroupCutting and CuttingType; of these four only Period4 has the
     * weeding detail columns, which the version 9 step adds on older files.
     */
    public static final String TABLE_BOOKSPeriod4 = "Period4";

    public static final String TABLE_BOOKSPeriod5 = "Period5";

    public static final String TABLE_BOOKSPeriod6 = "Period6";

    public static final String TABLE_BOOKSPeriod7 = "Period7";

    /**
     * Flood keeps a StartDate to EndDate span together with Flood, FloodPercent and BalancePercent
     * values, all as text.
     */
    public static final String TABLE_BOOKSFlood = "Flood";

    /**
     * The farmer-period tables follow Period1 to Period3 without fertilizerType or the weeding
     * detail; PeriodFarmer1 also has no HardSoilBlast, CuttingType or repairing-cane columns, and
     * PeriodFarmer3 has no RepairingCane.
     */
    public static final String TABLE_BOOKSPeriodFarmer1 = "PeriodFarmer1";

    public static final String TABLE_BOOKSPeriodFarmer2 = "PeriodFarmer2";

    public static final String TABLE_BOOKSPeriodFarmer3 = "PeriodFarmer3";

    /**
     * Primary key of every table, declared integer primary key autoincrement, so SQLite gives each
     * new row an id above the largest ever used in that table and never reuses a deleted row's id;
     * the counter is kept in sqlite_sequence.
     */
    public static final String COLUMN_ID = "id";

    //LandMeasure
    public static final String COLUMN_CreateBy = "CreateBy";
    /**
     * The audit columns CreateBy, CreateDate, UpdateBy and UpdateDate are plain text with no
     * defaults, so the schema never fills them and dates keep whatever string format the writer
     * used, sorting only as text.
     */
    public static final String COLUMN_CreateDate = "CreateDate";
    public static final String COLUMN_UpdateBy = "UpdateBy";
    public static final String COLUMN_UpdateDate = "UpdateDate";
    public static final String COLUMN_PlantName = "PlantName";
    public static final String COLUMN_bnm = "bnm";
    public static final String COLUMN_codeFarmer = "codeFarmer";
    public static final String COLUMN_nameFarmer = "nameFarmer";
    public static final String COLUMN_surnameFarmer = "surnameFarmer";
    public static final String COLUMN_spv = "spv";
    public static final String COLUMN_codeUser = "codeUser";
    public static final String COLUMN_nameUser = "nameUser";
    public static final String COLUMN_surnameUser = "surnameUser";
    /**
     * CaneYearId is listed in all fourteen create strings, making it the one plot-related field
     * that every table in this schema has.
     */
    public static final String COLUMN_CaneYearId = "CaneYearId";
    public static final String COLUMN_CaneYearName = "CaneYearName";
    public static final String COLUMN_AreaPre = "AreaPre";
    public static final String COLUMN_CaneTypeId = "CaneTypeId";
    public static final String COLUMN_CaneTypeName = "CaneTypeName";
    public static final String COLUMN_PlantStatusId = "PlantStatusId";
    public static final String COLUMN_PlantStatusName = "PlantStatusName";
    public static final String COLUMN_PlantContract = "PlantContract";
    public static final String COLUMN_ContractTon = "ContractTon";
    public static final String COLUMN_ContractRai = "ContractRai";
    /**
     * JoinProject1 to 3 start with an upper-case J, while joinProject4 to 10 start in lower case.
     * SQLite compares column names without regard to case, so a new column whose name differs from
     * an existing one only in case is rejected as a duplicate.
     */
    public static final String COLUMN_JoinProject1 = "JoinProject1";
    public static final String COLUMN_JoinProject2 = "JoinProject2";
    public static final String COLUMN_JoinProject3 = "JoinProject3";
    /**
     * joinProject4 to joinProject10 are in the LandMeasure create string and are also added by the
     * version 8 step of onUpgrade.
     */
    public static final String COLUMN_joinProject4 = "joinProject4";
    public static final String COLUMN_joinProject5 = "joinProject5";
    public static final String COLUMN_joinProject6 = "joinProject6";
    public static final String COLUMN_joinProject7 = "joinProject7";
    public static final String COLUMN_joinProject8 = "joinProject8";
    public static final String COLUMN_joinProject9 = "joinProject9";
    public static final String COLUMN_joinProject10 = "joinProject10";
    public static final String COLUMN_HardSoilBlast = "HardSoilBlast";
    public static final String COLUMN_hardSoilBlastBy = "hardSoilBlastBy";
    public static final String COLUMN_AreaGrade = "AreaGrade";
    public static final String COLUMN_subsidy = "subsidy";
    public static final String COLUMN_caneDelivery = "caneDelivery";
    public static final String COLUMN_SelfLand = "SelfLand";
    public static final String COLUMN_WaterSupply = "WaterSupply";
    public static final String COLUMN_SoilType = "SoilType";
    public static final String COLUMN_WastedSpace = "WastedSpace";
    public static final String COLUMN_WastedSpacePercent = "WastedSpacePercent";
    public static final String COLUMN_HistoryPlant = "HistoryPlant";
    public static final String COLUMN_RiskLevelOfTheArea = "RiskLevelOfTheArea";
    public static final String COLUMN_NearbyPlants = "NearbyPlants";
    public static final String COLUMN_TheEaseOfTransportation = "TheEaseOfTransportation";
    public static final String COLUMN_TargetProductByPlant = "TargetProductByPlant";
    public static final String COLUMN_TargetProductByFarmer = "TargetProductByFarmer";
    public static final String COLUMN_pHSoil = "pHSoil";
    public static final String COLUMN_SoilImprovementHistory = "SoilImprovementHistory";
    public static final String COLUMN_CuttingHistory = "CuttingHistory";
    public static final String COLUMN_GeneCane = "GeneCane";
    public static final String COLUMN_DamagedAreaHistory = "DamagedAreaHistory";
    public static final String COLUMN_Insect = "Insect";
    public static final String COLUMN_NewArea = "NewArea";
    public static final String COLUMN_Zone = "Zone";
    public static final String COLUMN_ProvinceId = "ProvinceId";
    public static final String COLUMN_DistrictId = "DistrictId";
    public static final String COLUMN_SubDistrictId = "SubDistrictId";
    public static final String COLUMN_VillageId = "VillageId";
    public static final String COLUMN_Root = "Root";
    public static final String COLUMN_Sequence = "Sequence";
    public static final String COLUMN_NPKSoil = "NPKSoil";
    public static final String COLUMN_OM = "OM";
    public static final String COLUMN_Micronutrients = "Micronutrients";
    public static final String COLUMN_Rainfall = "Rainfall";
    public static final String COLUMN_Slope = "Slope";
    public static final String COLUMN_WeedBasic = "WeedBasic";
    public static final String COLUMN_DiseaseBasic = "DiseaseBasic";
    public static final String COLUMN_DepthSoil = "DepthSoil";
    public static final String COLUMN_ProductOld = "ProductOld";
    public static final String COLUMN_HistoryCountTor = "HistoryCountTor";
    public static final String COLUMN_FormerLandNo = "FormerLandNo";
    public static final String COLUMN_PlantType = "PlantType";
    /**
     * Coordinates and CoordinatesCenter are single text values, so any point list or pair is
     * serialised by the code that writes it, and SQLite cannot compare or range-check it
     * numerically.
     */
    public static final String COLUMN_Coordinates = "Coordinates";
    public static final String COLUMN_CoordinatesCenter = "CoordinatesCenter";
    public static final String COLUMN_Suggestion = "Suggestion";
    /**
     * isPlant, isApprove and isSuccess are text flags, so a filter has to match the exact string
     * that was stored; under the default binary collation '1', 'true' and 'True' are three
     * different values.
     */
    public static final String COLUMN_isPlant = "isPlant";
    public static final String COLUMN_isApprove = "isApprove";
    public static final String COLUMN_isSuccess = "isSuccess";
    /**
     * SentSuccess and SentDate appear in all fourteen create strings, so send status can be read
     * from any table under the same two names.
     */
    public static final String COLUMN_SentSuccess = "SentSuccess";
    public static final String COLUMN_SentDate = "SentDate";
    /**
     * Image is the only blob column and is the last entry of every create string, with no trailing
     * comma after it, so a new column added to a create string has to go before it or the
     * statement will not parse.
     */
    public static final String COLUMN_Image = "Image";

    //Period1
    public static final String COLUMN_KeyRef = "KeyRef";
    /**
     * KeyRef and PlantCode are in every table except LandMeasure.
     */
    public static final String COLUMN_PlantCode = "PlantCode";
    public static final String COLUMN_PlantDate = "PlantDate";
    public static final String COLUMN_FertilizerRoundDate = "FertilizerRoundDate";
    public static final String COLUMN_NaturalFertilizerDate = "NaturalFertilizerDate";
    public static final String COLUMN_DolomiteDate = "DolomiteDate";
    public static final String COLUMN_GerminationPercent = "GerminationPercent";
    public static final String COLUMN_Groove = "Groove";
    public static final String COLUMN_GrooveType = "GrooveType";
    public static final String COLUMN_RipperMode = "RipperMode";
    public static final String COLUMN_FertilizerMode = "FertilizerMode";
    /**
     * fertilizerType is only in Period1, Period2 and Period3; the version 4 step adds it to those
     * three tables.
     */
    public static final String COLUMN_fertilizerType = "fertilizerType";
    public static final String COLUMN_GreenManure = "GreenManure";
    public static final String COLUMN_SeedCode = "SeedCode";
    public static final String COLUMN_SoilMoisture = "SoilMoisture";
    public static final String COLUMN_Watering = "Watering";
    public static final String COLUMN_AmountWatering = "AmountWatering";
    public static final String COLUMN_PreservationLeaf = "PreservationLeaf";
    public static final String COLUMN_FoliarFertilizer = "FoliarFertilizer";
    public static final String COLUMN_AmountFoliarFertilizer = "AmountFoliarFertilizer";
    public static final String COLUMN_InjectableContraceptive = "InjectableContraceptive";
    public static final String COLUMN_Weed = "Weed";
    /**
     * The five weeding detail columns, weeding to weedingChemical, are only in Period1 to Period4,
     * and the version 9 step adds them to those tables as one block.
     */
    public static final String COLUMN_weeding = "weeding";
    public static final String COLUMN_weedingMethod = "weedingMethod";
    public static final String COLUMN_reasonsNoWeeding = "reasonsNoWeeding";
    public static final String COLUMN_weedingTools = "weedingTools";
    public static final String COLUMN_weedingChemical = "weedingChemical";
    public static final String COLUMN_FertilizerRound = "FertilizerRound";
    public static final String COLUMN_AmountFertilizerRound = "AmountFertilizerRound";
    public static final String COLUMN_NaturalFertilizer = "NaturalFertilizer";
    public static final String COLUMN_AmountNaturalFertilizer = "AmountNaturalFertilizer";
    public static final String COLUMN_Dolomite = "Dolomite";
    public static final String COLUMN_AmountDolomite = "AmountDolomite";
    /**
     * EvaluationTonPerRai and EvaluationTotalTon are separate text columns in every period and
     * farmer-period table; the schema does not link the total to the per-rai value, so that is
     * left to the code that writes rows.
     */
    public static final String COLUMN_EvaluationTonPerRai = "EvaluationTonPerRai";
    public static final String COLUMN_EvaluationTotalTon = "EvaluationTotalTon";
    public static final String COLUMN_CuttingType = "CuttingType";
    /**
     * WastedSpaceRai, WastedSpacePercent and wastedSpaceReason appear together in every period and
     * farmer-period table; LandMeasure has WastedSpace and WastedSpacePercent but neither of the
     * other two.
     */
    public static final String COLUMN_WastedSpaceRai = "WastedSpaceRai";
    public static final String COLUMN_wastedSpaceReason = "wastedSpaceReason";
    /**
     * RepairingCane is in Period1 to Period4 and PeriodFarmer2. RepairingCaneStatus is only in
     * Period1 and Period4, and the notify date, end date and evaluationTonPerRaiRepairing are only
     * in Period1.
     */
    public static final String COLUMN_RepairingCane = "RepairingCane";
    public static final String COLUMN_RepairingCaneStatus = "RepairingCaneStatus";
    public static final String COLUMN_RepairingCaneNotifyDate = "RepairingCaneNotifyDate";
    public static final String COLUMN_RepairingCaneEndDate = "RepairingCaneEndDate";
    public static final String COLUMN_evaluationTonPerRaiRepairing = "evaluationTonPerRaiRepairing";

    //Period2
    public static final String COLUMN_Disease = "Disease";
    /**
     * InjectableWeed is in Period2, Period3, PeriodFarmer2 and PeriodFarmer3, while Period1 and
     * PeriodFarmer1 use InjectableContraceptive instead.
     */
    public static final String COLUMN_InjectableWeed = "InjectableWeed";

    //Period4
    public static final String COLUMN_GroupCutting = "GroupCutting";

    //Period7
    public static final String COLUMN_caneVarietiesTon = "caneVarietiesTon";

    //ImagePlant
    public static final String COLUMN_Compass = "Compass";
    /**
     * DataLatLng, Compass and EventId are only in ImagePlant, which also has ImageUrl as text next
     * to the Image blob in the same row.
     */
    public static final String COLUMN_DataLatLng = "DataLatLng";
    public static final String COLUMN_EventId = "EventId";
    public static final String COLUMN_ImageUrl = "ImageUrl";

    //Flood
    public static final String COLUMN_StartDate = "StartDate";
    /**
     * StartDate and EndDate are text, so a range check such as EndDate >= StartDate compares
     * strings; it matches date order only when both values use one fixed-width, year-first format.
     */
    public static final String COLUMN_EndDate = "EndDate";
    public static final String COLUMN_Flood = "Flood";
    /**
     * FloodPercent and BalancePercent are independent text values, and the schema does not require
     * them to add up to 100.
     */
    public static final String COLUMN_FloodPercent = "FloodPercent";
    public static final String COLUMN_BalancePercent = "BalancePercent";

    //IsProject
    public static final String COLUMN_IsProFertilizerRound1 = "IsProFertilizerRound1";
    /**
     * The IsPro columns, and the AmountPro columns after them, are only in ProjectPlant.
     */
    public static final String COLUMN_IsProFertilizerRound2 = "IsProFertilizerRound2";
    public static final String COLUMN_IsProFertilizerRound3 = "IsProFertilizerRound3";
    public static final String COLUMN_IsProNaturalFertilizer = "IsProNaturalFertilizer";
    public static final String COLUMN_IsProDolomite = "IsProDolomite";
    public static final String COLUMN_IsProWatering = "IsProWatering";
    public static final String COLUMN_IsProInjectableContraceptive = "IsProInjectableContraceptive";
    public static final String COLUMN_IsProFoliarFertilizer = "IsProFoliarFertilizer";

    /**
     * The AmountPro columns follow the IsPro ones one for one, but the injectable entry has no
     * Amount prefix and is declared on its own below.
     */
    public static final String COLUMN_AmountProFertilizerRound1 = "AmountProFertilizerRound1";
    public static final String COLUMN_AmountProFertilizerRound2 = "AmountProFertilizerRound2";
    public static final String COLUMN_AmountProFertilizerRound3 = "AmountProFertilizerRound3";
    public static final String COLUMN_AmountProNaturalFertilizer = "AmountProNaturalFertilizer";
    public static final String COLUMN_AmountProDolomite = "AmountProDolomite";
    public static final String COLUMN_AmountProWatering = "AmountProWatering";
    public static final String COLUMN_AmountProFoliarFertilizer = "AmountProFoliarFertilizer";

    /**
     * In the ProjectPlant create string this column sits between AmountProWatering and
     * AmountProFoliarFertilizer, so code that reads that table's cursor by index has to follow the
     * create string order, not the order of these constants.
     */
    public static final String COLUMN_ProInjectableContraceptive = "ProInjectableContraceptive";

    /**
     * Short names FunctionPeriod3 reads through its helper instance.
     */
    public static final String tAmountFertilizerRound = COLUMN_AmountFertilizerRound,
            tAmountFoliarFertilizer = COLUMN_AmountFoliarFertilizer,
            tAmountWatering = COLUMN_AmountWatering, tCaneYearId = COLUMN_CaneYearId,
            tCreateBy = COLUMN_CreateBy, tCreateDate = COLUMN_CreateDate, tDisease = COLUMN_Disease,
            tEvaluationTonPerRai = COLUMN_EvaluationTonPerRai,
            tEvaluationTotalTon = COLUMN_EvaluationTotalTon,
            tFertilizerMode = COLUMN_FertilizerMode, tFertilizerRound = COLUMN_FertilizerRound,
            tFertilizerRoundDate = COLUMN_FertilizerRoundDate,
            tFoliarFertilizer = COLUMN_FoliarFertilizer,
            tGerminationPercent = COLUMN_GerminationPercent, tImage = COLUMN_Image,
            tInjectableWeed = COLUMN_InjectableWeed, tInsect = COLUMN_Insect,
            tKeyRef = COLUMN_KeyRef, tPeriod3 = TABLE_BOOKSPeriod3, tPlantCode = COLUMN_PlantCode,
            tRepairingCane = COLUMN_RepairingCane, tSentDate = COLUMN_SentDate,
            tSentSuccess = COLUMN_SentSuccess, tSuggestion = COLUMN_Suggestion,
            tUpdateBy = COLUMN_UpdateBy, tUpdateDate = COLUMN_UpdateDate,
            tWastedSpacePercent = COLUMN_WastedSpacePercent,
            tWastedSpaceRai = COLUMN_WastedSpaceRai, tWatering = COLUMN_Watering,
            tWeed = COLUMN_Weed, tfertilizerType = COLUMN_fertilizerType, tid = COLUMN_ID,
            tisSuccess = COLUMN_isSuccess, treasonsNoWeeding = COLUMN_reasonsNoWeeding,
            twastedSpaceReason = COLUMN_wastedSpaceReason, tweeding = COLUMN_weeding,
            tweedingChemical = COLUMN_weedingChemical, tweedingMethod = COLUMN_weedingMethod,
            tweedingTools = COLUMN_weedingTools;

    /**
     * Builds the LandMeasure DDL from constants when the class loads. Every field except id and
     * Image is declared text, so SQLite stores numbers such as ContractRai or pHSoil as strings
     * and sorts or compares them as text unless a query casts them; for example, '10' sorts before
     * '9'.
     */
    private static final String DATABASE_CREATELandMeasure = "create table "
            + TABLE_BOOKSLandMeasure
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_PlantName + " text,"
            + COLUMN_bnm + " text,"
            + COLUMN_codeFarmer + " text,"
            + COLUMN_nameFarmer + " text,"
            + COLUMN_surnameFarmer + " text,"
            + COLUMN_spv + " text,"
            + COLUMN_codeUser + " text,"
            + COLUMN_nameUser + " text,"
            + COLUMN_surnameUser + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_CaneYearName + " text,"
            + COLUMN_AreaPre + " text,"
            + COLUMN_CaneTypeId + " text,"
            + COLUMN_CaneTypeName + " text,"
            + COLUMN_PlantStatusId + " text,"
            + COLUMN_PlantStatusName + " text,"
            + COLUMN_PlantContract + " text,"
            + COLUMN_ContractTon + " text,"
            + COLUMN_ContractRai + " text,"
            + COLUMN_JoinProject1 + " text,"
            + COLUMN_JoinProject2 + " text,"
            + COLUMN_JoinProject3 + " text,"
            + COLUMN_joinProject4 + " text,"
            + COLUMN_joinProject5 + " text,"
            + COLUMN_joinProject6 + " text,"
            + COLUMN_joinProject7 + " text,"
            + COLUMN_joinProject8 + " text,"
            + COLUMN_joinProject9 + " text,"
            + COLUMN_joinProject10 + " text,"
            + COLUMN_HardSoilBlast + " text,"
            + COLUMN_hardSoilBlastBy + " text,"
            + COLUMN_AreaGrade + " text,"
            + COLUMN_subsidy + " text,"
            + COLUMN_caneDelivery + " text,"
            + COLUMN_SelfLand + " text,"
            + COLUMN_WaterSupply + " text,"
            + COLUMN_SoilType + " text,"
            + COLUMN_WastedSpace + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_HistoryPlant + " text,"
            + COLUMN_RiskLevelOfTheArea + " text,"
            + COLUMN_NearbyPlants + " text,"
            + COLUMN_TheEaseOfTransportation + " text,"
            + COLUMN_TargetProductByPlant + " text,"
            + COLUMN_TargetProductByFarmer + " text,"
            + COLUMN_pHSoil + " text,"
            + COLUMN_SoilImprovementHistory + " text,"
            + COLUMN_CuttingHistory + " text,"
            + COLUMN_GeneCane + " text,"
            + COLUMN_DamagedAreaHistory + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_NewArea + " text,"
            + COLUMN_Zone + " text,"
            + COLUMN_ProvinceId + " text,"
            + COLUMN_DistrictId + " text,"
            + COLUMN_SubDistrictId + " text,"
            + COLUMN_VillageId + " text,"
            + COLUMN_Root + " text,"
            + COLUMN_Sequence + " text,"
            + COLUMN_NPKSoil + " text,"
            + COLUMN_OM + " text,"
            + COLUMN_Micronutrients + " text,"
            + COLUMN_Rainfall + " text,"
            + COLUMN_Slope + " text,"
            + COLUMN_WeedBasic + " text,"
            + COLUMN_DiseaseBasic + " text,"
            + COLUMN_DepthSoil + " text,"
            + COLUMN_ProductOld + " text,"
            + COLUMN_HistoryCountTor + " text,"
            + COLUMN_FormerLandNo + " text,"
            + COLUMN_PlantType + " text,"
            + COLUMN_Coordinates + " text,"
            + COLUMN_CoordinatesCenter + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isPlant + " text,"
            + COLUMN_isApprove + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Project DDL: after the audit and plot-key fields come eight IsPro columns and then eight
     * amount columns. No onUpgrade step drops, creates or alters this table, so its columns change
     * only on new installs.
     */
    private static final String DATABASE_CREATEProjectPlant = "create table "
            + TABLE_BOOKSProjectPlant
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"

            + COLUMN_IsProFertilizerRound1 + " text,"
            + COLUMN_IsProFertilizerRound2 + " text,"
            + COLUMN_IsProFertilizerRound3 + " text,"
            + COLUMN_IsProNaturalFertilizer + " text,"
            + COLUMN_IsProDolomite + " text,"
            + COLUMN_IsProWatering + " text,"
            + COLUMN_IsProInjectableContraceptive + " text,"
            + COLUMN_IsProFoliarFertilizer + " text,"

            + COLUMN_AmountProFertilizerRound1 + " text,"
            + COLUMN_AmountProFertilizerRound2 + " text,"
            + COLUMN_AmountProFertilizerRound3 + " text,"
            + COLUMN_AmountProNaturalFertilizer + " text,"
            + COLUMN_AmountProDolomite + " text,"
            + COLUMN_AmountProWatering + " text,"
            + COLUMN_ProInjectableContraceptive + " text,"
            + COLUMN_AmountProFoliarFertilizer + " text,"

            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Image DDL with the plot keys, DataLatLng, Compass, EventId, an ImageUrl string and the Image
     * blob. Like ProjectPlant, it is only ever created by onCreate.
     */
    private static final String DATABASE_CREATEImagePlant = "create table "
            + TABLE_BOOKSImagePlant
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"

            + COLUMN_DataLatLng + " text,"
            + COLUMN_Compass + " text,"
            + COLUMN_EventId + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_ImageUrl + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Period1 DDL, the widest period table: planting dates, groove and ripper settings,
     * fertilizer, dolomite, watering and foliar amounts, weeding detail, yield estimates, wasted
     * space and the repairing-cane group. Every onUpgrade ALTER on Period1 names a column already
     * listed here, so on a table rebuilt by the version 3 step those ALTERs throw and are caught.
     */
    private static final String DATABASE_CREATEPeriod1 = "create table "
            + TABLE_BOOKSPeriod1
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_PlantDate + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_NaturalFertilizerDate + " text,"
            + COLUMN_DolomiteDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Groove + " text,"
            + COLUMN_GrooveType + " text,"
            + COLUMN_RipperMode + " text,"
            + COLUMN_HardSoilBlast + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_fertilizerType + " text,"
            + COLUMN_GreenManure + " text,"
            + COLUMN_SeedCode + " text,"
            + COLUMN_SoilMoisture + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_PreservationLeaf + " text,"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableContraceptive + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_weeding + " text,"
            + COLUMN_weedingMethod + " text,"
            + COLUMN_reasonsNoWeeding + " text,"
            + COLUMN_weedingTools + " text,"
            + COLUMN_weedingChemical + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_NaturalFertilizer + " text,"
            + COLUMN_AmountNaturalFertilizer + " text,"
            + COLUMN_Dolomite + " text,"
            + COLUMN_AmountDolomite + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_CuttingType + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_RepairingCane + " text," //"สวนที่ทำการซ่อมแซม"
            + COLUMN_RepairingCaneStatus + " text,"
            + COLUMN_RepairingCaneNotifyDate + " text,"
            + COLUMN_RepairingCaneEndDate + " text,"
            + COLUMN_evaluationTonPerRaiRepairing + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Period2 and Period3 below list exactly the same columns in the same order, so a query or
     * cursor reader written for one works for the other once the table name is swapped.
     */
    private static final String DATABASE_CREATEPeriod2 = "create table "
            + TABLE_BOOKSPeriod2
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_fertilizerType + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_RepairingCane + " text," //"สวนที่มีอยู่เดิม"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableWeed + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_weeding + " text,"
            + COLUMN_weedingMethod + " text,"
            + COLUMN_reasonsNoWeeding + " text,"
            + COLUMN_weedingTools + " text,"
            + COLUMN_weedingChemical + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * The t-prefixed alias block above covers this table's name and every one of its columns, each
     * alias holding the same string as its COLUMN_ constant, so either name reaches the same
     * column.
     */
    private static final String DATABASE_CREATEPeriod3 = "create table "
            + TABLE_BOOKSPeriod3
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_fertilizerType + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_RepairingCane + " text," //"สวนที่มีอยู่เดิม"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableWeed + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_weeding + " text,"
            + COLUMN_weedingMethod + " text,"
            + COLUMN_reasonsNoWeeding + " text,"
            + COLUMN_weedingTools + " text,"
            + COLUMN_weedingChemical + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Period4 DDL: disease, insect and weed fields, the weeding detail group, RepairingCane with
     * its status, yield estimates and the cutting and wasted-space groups.
     */
    private static final String DATABASE_CREATEPeriod4 = "create table "
            + TABLE_BOOKSPeriod4
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_weeding + " text,"
            + COLUMN_weedingMethod + " text,"
            + COLUMN_reasonsNoWeeding + " text,"
            + COLUMN_weedingTools + " text,"
            + COLUMN_weedingChemical + " text,"
            + COLUMN_RepairingCane + " text,"
            + COLUMN_RepairingCaneStatus + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_GroupCutting + " text,"
            + COLUMN_CuttingType + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Period5 and Period6 list identical columns; Period7 has the same list plus caneVarietiesTon
     * just before Suggestion.
     */
    private static final String DATABASE_CREATEPeriod5 = "create table "
            + TABLE_BOOKSPeriod5
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_GroupCutting + " text,"
            + COLUMN_CuttingType + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Only the table name differs from Period5, so a query built for Period5 runs here once
     * TABLE_BOOKSPeriod6 replaces TABLE_BOOKSPeriod5.
     */
    private static final String DATABASE_CREATEPeriod6 = "create table "
            + TABLE_BOOKSPeriod6
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_GroupCutting + " text,"
            + COLUMN_CuttingType + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * caneVarietiesTon is the only column Period7 has beyond Period5 and Period6; on older files
     * the version 7 step adds it as NOT NULL with default ''.
     */
    private static final String DATABASE_CREATEPeriod7 = "create table "
            + TABLE_BOOKSPeriod7
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_GroupCutting + " text,"
            + COLUMN_CuttingType + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_caneVarietiesTon + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Flood DDL: the plot keys, the StartDate to EndDate span, the Flood, FloodPercent and
     * BalancePercent values and the send-status fields.
     */
    private static final String DATABASE_CREATEFlood = "create table "
            + TABLE_BOOKSFlood
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_StartDate + " text,"
            + COLUMN_EndDate + " text,"
            + COLUMN_Flood + " text,"
            + COLUMN_FloodPercent + " text,"
            + COLUMN_BalancePercent + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Farmer-side copy of the Period1 fields without HardSoilBlast, fertilizerType, the weeding
     * detail, CuttingType or the repairing-cane group. No ALTER in onUpgrade touches this table,
     * so only this string defines its columns.
     */
    private static final String DATABASE_CREATEPeriodFarmer1 = "create table "
            + TABLE_BOOKSPeriodFarmer1
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_PlantDate + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_NaturalFertilizerDate + " text,"
            + COLUMN_DolomiteDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Groove + " text,"
            + COLUMN_GrooveType + " text,"
            + COLUMN_RipperMode + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_GreenManure + " text,"
            + COLUMN_SeedCode + " text,"
            + COLUMN_SoilMoisture + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_PreservationLeaf + " text,"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableContraceptive + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_NaturalFertilizer + " text,"
            + COLUMN_AmountNaturalFertilizer + " text,"
            + COLUMN_Dolomite + " text,"
            + COLUMN_AmountDolomite + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Farmer-side copy of Period2 without fertilizerType or the weeding detail; unlike
     * PeriodFarmer3 it keeps RepairingCane.
     */
    private static final String DATABASE_CREATEPeriodFarmer2 = "create table "
            + TABLE_BOOKSPeriodFarmer2
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_RepairingCane + " text," //"สวนที่มีอยู่เดิม"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableWeed + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * Farmer-side copy of Period3 without fertilizerType, the weeding detail or RepairingCane, so
     * a query written for PeriodFarmer2 that names RepairingCane fails on this table.
     */
    private static final String DATABASE_CREATEPeriodFarmer3 = "create table "
            + TABLE_BOOKSPeriodFarmer3
            + "( "
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_CreateBy + " text,"
            + COLUMN_CreateDate + " text,"
            + COLUMN_UpdateBy + " text,"
            + COLUMN_UpdateDate + " text,"
            + COLUMN_KeyRef + " text,"
            + COLUMN_PlantCode + " text,"
            + COLUMN_CaneYearId + " text,"
            + COLUMN_FertilizerMode + " text,"
            + COLUMN_FertilizerRound + " text,"
            + COLUMN_AmountFertilizerRound + " text,"
            + COLUMN_FertilizerRoundDate + " text,"
            + COLUMN_GerminationPercent + " text,"
            + COLUMN_Disease + " text,"
            + COLUMN_Insect + " text,"
            + COLUMN_Watering + " text,"
            + COLUMN_AmountWatering + " text,"
            + COLUMN_FoliarFertilizer + " text,"
            + COLUMN_AmountFoliarFertilizer + " text,"
            + COLUMN_InjectableWeed + " text,"
            + COLUMN_Weed + " text,"
            + COLUMN_EvaluationTonPerRai + " text,"
            + COLUMN_EvaluationTotalTon + " text,"
            + COLUMN_WastedSpaceRai + " text,"
            + COLUMN_WastedSpacePercent + " text,"
            + COLUMN_wastedSpaceReason + " text,"
            + COLUMN_Suggestion + " text,"
            + COLUMN_isSuccess + " text,"
            + COLUMN_SentSuccess + " text,"
            + COLUMN_SentDate + " text,"
            + COLUMN_Image + " blob"
            + ");";

    /**
     * The super call only records the name, version and a null cursor factory, so cursors are the
     * platform default; nothing touches the file until createViewEvent asks for a writable
     * database.
     */
    public SQLiteEvent(Context context) {
        super(context, SQLite_Name, null, DATABASE_VERSION);
        // Runs on every construction, so each new helper opens the database and, when needed,
        // creates or upgrades it on the calling thread before the constructor returns.
        createViewEvent();
    }

    /**
     * Opening the writable database here triggers onCreate or onUpgrade first; the view drop comes
     * after that. The opened database is not closed here and stays cached in the helper for later
     * calls.
     */
    private void createViewEvent() {

        Calendar calendar = Calendar.getInstance();
        // getWritableDatabase throws SQLiteException when the file cannot be opened for writing,
        // and that exception leaves the constructor uncaught.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Runs after any schema step, so the view is gone whether the file was new, upgraded or
        // already current. IF EXISTS turns the drop into a no-op when there is no such view, so
        // repeating it on each construction raises no error, and nothing in this class creates the
        // view again.
        sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_periods_event");
    }

    /**
     * The helper calls this once, inside a transaction, and only when the file has no stored
     * version. It runs the land, project, image, seven period and three farmer-period create
     * strings in turn. If any statement throws, the transaction rolls back and the version stays
     * unset, so the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // The tables have no foreign keys between them, so the order of these create statements
        // carries no dependency.
        database.execSQL(DATABASE_CREATELandMeasure);
        database.execSQL(DATABASE_CREATEProjectPlant);
        database.execSQL(DATABASE_CREATEImagePlant);
        database.execSQL(DATABASE_CREATEPeriod1);
        database.execSQL(DATABASE_CREATEPeriod2);
        database.execSQL(DATABASE_CREATEPeriod3);
        database.execSQL(DATABASE_CREATEPeriod4);
        database.execSQL(DATABASE_CREATEPeriod5);
        database.execSQL(DATABASE_CREATEPeriod6);
        database.execSQL(DATABASE_CREATEPeriod7);

        database.execSQL(DATABASE_CREATEPeriodFarmer1);
        database.execSQL(DATABASE_CREATEPeriodFarmer2);
        database.execSQL(DATABASE_CREATEPeriodFarmer3);
    }

    /**
     * Called in one transaction when the stored version is below 9. The if blocks are not
     * else-ifs, so every block whose bound is above oldVersion runs, in ascending order: for
     * oldVersion 5 the blocks for 6, 7, 8 and 9 run, and for oldVersion 8 only the version 9 block
     * runs. newVersion is never read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // On files older than version 2, all LandMeasure rows are lost: the table is dropped and
        // rebuilt from the current create string, which already has PlantStatusId, PlantStatusName
        // and joinProject4 to 10, so the later LandMeasure ALTERs throw and are caught.
        if (oldVersion < 2) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSLandMeasure);
            database.execSQL(DATABASE_CREATELandMeasure);
        }
        // On files older than version 3, all rows of Period1 to Period7 and the three
        // farmer-period tables are lost; Flood, ProjectPlant, ImagePlant and LandMeasure are not
        // dropped by this block.
        if (oldVersion < 3) {
            // DROP TABLE IF EXISTS also succeeds when the table is absent. These drops and the
            // creates below are outside any try, so a throw here aborts the whole upgrade and the
            // stored version stays at oldVersion.
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod1);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod2);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod3);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod4);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod5);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod6);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriod7);

            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriodFarmer1);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriodFarmer2);
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSPeriodFarmer3);

            // The rebuilt tables take the current create strings, so they already have every
            // column the version 4, 6, 7 and 9 steps try to add.
            database.execSQL(DATABASE_CREATEPeriod1);
            database.execSQL(DATABASE_CREATEPeriod2);
            database.execSQL(DATABASE_CREATEPeriod3);
            database.execSQL(DATABASE_CREATEPeriod4);
            database.execSQL(DATABASE_CREATEPeriod5);
            database.execSQL(DATABASE_CREATEPeriod6);
            database.execSQL(DATABASE_CREATEPeriod7);

            database.execSQL(DATABASE_CREATEPeriodFarmer1);
            database.execSQL(DATABASE_CREATEPeriodFarmer2);
            database.execSQL(DATABASE_CREATEPeriodFarmer3);
        }
        // Adds fertilizerType to Period1, Period2 and Period3. SQLite accepts ADD COLUMN with NOT
        // NULL only when a non-null default is given, so existing rows receive ''.
        if (oldVersion < 4) {
            // One try covers all three statements. The first one that throws, such as on a
            // duplicate column, skips the rest of this block, and the catch discards the error so
            // the upgrade goes on with the next version step.
            try {
                // A column added here rejects null and defaults to '', while the same column built
                // from the create string is plain text with no default, so a null insert behaves
                // differently on an upgraded file and on a fresh one.
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_fertilizerType + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_fertilizerType + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_fertilizerType + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }
        // Adds PlantStatusId and PlantStatusName to LandMeasure. For oldVersion 1 the table was
        // just rebuilt with both columns, so the first ALTER throws and the second is skipped.
        if (oldVersion < 5) {
            try {
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_PlantStatusId + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_PlantStatusName + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }

        // Adds the repairing-cane status, notify date and end date, to Period1 only.
        if (oldVersion < 6) {
            try {
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_RepairingCaneStatus + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_RepairingCaneNotifyDate + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_RepairingCaneEndDate + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }

        // Both statements share one try, so if the Period1 statement throws, this block does not
        // add caneVarietiesTon to Period7.
        if (oldVersion < 7) {
            try {
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_evaluationTonPerRaiRepairing + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod7 + " ADD COLUMN " + COLUMN_caneVarietiesTon + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }

        // Adds joinProject4 to joinProject10 to LandMeasure in ascending order; a throw on any one
        // of them leaves the later ones unadded by this block.
        if (oldVersion < 8) {
            try {
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject4 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject5 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject6 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject7 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject8 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject9 + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSLandMeasure + " ADD COLUMN " + COLUMN_joinProject10 + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }

        // Adds the five weeding detail columns to Period1 through Period4, one table after
        // another. All twenty statements share one try, so a throw on an early table skips every
        // later one; a duplicate in Period1, for example, leaves Period2 to Period4 unchanged by
        // this step.
        if (oldVersion < 9) {
            try {
                // Period1 group; a throw on any of these five ends the block before Period2 is
                // reached.
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_weeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_weedingMethod + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_reasonsNoWeeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_weedingTools + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod1 + " ADD COLUMN " + COLUMN_weedingChemical + " text DEFAULT '' NOT NULL");

                // Period2 group; runs only if all five Period1 statements above succeeded.
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_weeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_weedingMethod + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_reasonsNoWeeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_weedingTools + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod2 + " ADD COLUMN " + COLUMN_weedingChemical + " text DEFAULT '' NOT NULL");

                // Period3 group; runs only if every Period1 and Period2 statement above succeeded.
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_weeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_weedingMethod + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_reasonsNoWeeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_weedingTools + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod3 + " ADD COLUMN " + COLUMN_weedingChemical + " text DEFAULT '' NOT NULL");

                // Period4 group, the last one; it gets these columns only if all fifteen earlier
                // statements in this try succeeded.
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod4 + " ADD COLUMN " + COLUMN_weeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod4 + " ADD COLUMN " + COLUMN_weedingMethod + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod4 + " ADD COLUMN " + COLUMN_reasonsNoWeeding + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod4 + " ADD COLUMN " + COLUMN_weedingTools + " text DEFAULT '' NOT NULL");
                database.execSQL("ALTER TABLE " + TABLE_BOOKSPeriod4 + " ADD COLUMN " + COLUMN_weedingChemical + " text DEFAULT '' NOT NULL");
            }catch (Exception ex) {
                // ignored: the column may already exist
            }
        }
    }
}
