/*
 * Plain data holder for one plot, with no behavior. Its public mutable fields cover a numeric
 * area, soil, water and risk attributes, ten project slots, and location, cane type, contract and
 * year identifiers.
 */
package tortador.toptoshirou.com.ModelFB;

public class DetailPlant {
    /**
     * This is the only numeric field, and it defaults to 0.0 when unset. Every String field here
     * defaults to null.
     */
    public double AreaPre;
    public String AreaGrade;
    public String SoilType;
    public String pHSoil;
    public String WaterSupply;
    public String Root;
    public String TheEaseOfTransportation;
    public String RiskLevelOfTheArea;
    public String WastedSpace;
    public String WastedSpacePercent;
    public String HistoryPlant;
    public String TargetProductByFarmer;
    public String TargetProductByPlant;
    public String NearbyPlants;
    /**
     * Slots 1 to 3 start with a capital J and slots 4 to 10 with a lower-case j, so any code that
     * reads them by name must match each spelling exactly.
     */
    public String JoinProject1;
    public String JoinProject2;
    public String JoinProject3;
    public String joinProject4;
    public String joinProject5;
    public String joinProject6;
    public String joinProject7;
    public String joinProject8;
    public String joinProject9;
    public String joinProject10;

    public String SelfLand;
    public String ProvinceId;
    public String DistrictId;
    public String SubDistrictId;
    public String ZoneId;
    public String ZoneName;
    public String VillageId;
    public String NewArea;
    public String CaneTypeId;
    public String CaneTypeName;
    public String PlantContract;
    public String ContractRai;
    public String ContractTon;
    public String CaneYearId;
    public String CaneYearName;
    public String PlantName;
    public String Sequence;
    public String Image;
    public String FormerLandNo;
}
