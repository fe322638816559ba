/*
 * Holds one plot's record and moves it between Android components. writeToParcel flattens every
 * field into a Parcel, and the protected Parcel constructor, reached through CREATOR, reads them
 * back. The two must handle the same fields in the same order with matching types, because a
 * Parcel carries no field names. The class also implements Serializable, so the same object can go
 * through default Java serialization, which works by field name and needs no code here. Everything
 * else is getter and setter pairs that store values as given; the centre coordinates and their
 * sine and cosine values are separate fields, and nothing here computes one from another.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One row of the Plant table. Latitude and Longitude hold the outline as comma-separated
 * text; the centre and its sin/cos (radians) feed the distance query of FunctionPlant.
 * Parcelable for intent extras, Serializable for lists put as Serializable.
 */
public class ModelPlant implements Parcelable, Serializable {
    /**
     * Every field is written by writeToParcel and read by the Parcel constructor in the order it
     * is declared here, starting with this long, so this list, both methods and their types must
     * stay aligned.
     */
    private long Id;
    private String KeyRef;
    private String PlantName;
    private String PlantType;
    private String PlantCode;
    private String FarmerId;
    private String FarmerName;
    private String ZoneId;
    private String ZoneName;
    private String CaneTypeId;
    private String CaneTypeName;
    private String CaneYearId;
    private String CaneYearName;
    private String ResponsibleIdcard;
    private String ResponsibleName;
    private String ResponsiblePhone;
    private String Description;
    private String AreaPre;
    private String AreaApprove;
    private String SoilType;
    /**
     * Its name starts with a lower-case letter, so the accessors are getpHSoil and setpHSoil; the
     * setter needs this. because its parameter has the same name.
     */
    private String pHSoil;
    private String TargetProductByPlant;
    private String TargetProductByFarmer;
    private String ActiveRole;
    /**
     * Flood, Drought, Insect and Disease each sit beside a percent or number field; all are text,
     * and nothing here links a condition to its measure.
     */
    private String Flood;
    private String CaneFloodPercent;
    private String Drought;
    private String CaneDroughtPercent;
    private String Insect;
    private String CaneInsectNumber;
    private String Disease;
    private String CaneDiseasePercent;
    private String Bnm;
    /**
     * CodeFarmer, NameFarmer and SurnameFarmer are stored apart from FarmerId and FarmerName, and
     * nothing here builds one from the others or keeps them in step; the User fields are likewise
     * stored separately.
     */
    private String CodeFarmer;
    private String NameFarmer;
    private String SurnameFarmer;
    private String Spv;
    private String CodeUser;
    private String NameUser;
    private String SurnameUser;
    /**
     * Doubles default to 0.0, which is also a valid coordinate, so an unset centre cannot be told
     * apart from a centre at latitude 0.0, longitude 0.0.
     */
    private double LatitudeCenter;
    private double LongitudeCenter;
    /**
     * These sine and cosine values are stored as given; nothing here computes them from
     * LatitudeCenter or LongitudeCenter, so whoever sets the centre must also set all four to
     * match. For example, a centre latitude of 60 degrees is about 1.0472 radians, which gives
     * Cos_lat_rad 0.5 and Sin_lat_rad about 0.866.
     */
    private double Cos_lat_rad;
    private double Sin_lat_rad;
    private double Cos_lon_rad;
    private double Sin_lon_rad;
    /**
     * Latitude and Longitude are single Strings that this class neither splits nor parses. They
     * are the last two items in the parcel, after the six doubles, and nothing keeps them
     * consistent with the centre fields.
     */
    private String Latitude;
    private String Longitude;

    /**
     * Leaves every String null, Id at 0 and each double at 0.0; callers fill the fields through
     * the setters.
     */
    public ModelPlant() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: one long, 39 Strings, six doubles and
     * two Strings, which is 48 items for 48 fields. A Parcel stores no field names, so reading one
     * item out of step shifts every later value into the wrong field. Adding or removing a field
     * therefore means changing both methods at the same position. A String written as null comes
     * back as null.
     */
    protected ModelPlant(Parcel in) {
        Id = in.readLong();
        KeyRef = in.readString();
        PlantName = in.readString();
        PlantType = in.readString();
        PlantCode = in.readString();
        FarmerId = in.readString();
        FarmerName = in.readString();
        ZoneId = in.readString();
        ZoneName = in.readString();
        CaneTypeId = in.readString();
        CaneTypeName = in.readString();
        CaneYearId = in.readString();
        CaneYearName = in.readString();
        ResponsibleIdcard = in.readString();
        ResponsibleName = in.readString();
        ResponsiblePhone = in.readString();
        Description = in.readString();
        AreaPre = in.readString();
        AreaApprove = in.readString();
        SoilType = in.readString();
        pHSoil = in.readString();
        TargetProductByPlant = in.readString();
        TargetProductByFarmer = in.readString();
        ActiveRole = in.readString();
        Flood = in.readString();
        CaneFloodPercent = in.readString();
        Drought = in.readString();
        CaneDroughtPercent = in.readString();
        Insect = in.readString();
        CaneInsectNumber = in.readString();
        Disease = in.readString();
        CaneDiseasePercent = in.readString();
        Bnm = in.readString();
        CodeFarmer = in.readString();
        NameFarmer = in.readString();
        SurnameFarmer = in.readString();
        Spv = in.readString();
        CodeUser = in.readString();
        NameUser = in.readString();
        SurnameUser = in.readString();
        LatitudeCenter = in.readDouble();
        LongitudeCenter = in.readDouble();
        Cos_lat_rad = in.readDouble();
        Sin_lat_rad = in.readDouble();
        Cos_lon_rad = in.readDouble();
        Sin_lon_rad = in.readDouble();
        Latitude = in.readString();
        Longitude = in.readString();
    }

    /**
     * Ignores flags and writes the layout that the Parcel constructor reads. The order is the
     * whole contract: writing ZoneName before ZoneId, for instance, would make the reader put the
     * name into ZoneId and the id into ZoneName with no error raised, since both are Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeString(KeyRef);
        dest.writeString(PlantName);
        dest.writeString(PlantType);
        dest.writeString(PlantCode);
        dest.writeString(FarmerId);
        dest.writeString(FarmerName);
        dest.writeString(ZoneId);
        dest.writeString(ZoneName);
        dest.writeString(CaneTypeId);
        dest.writeString(CaneTypeName);
        dest.writeString(CaneYearId);
        dest.writeString(CaneYearName);
        dest.writeString(ResponsibleIdcard);
        dest.writeString(ResponsibleName);
        dest.writeString(ResponsiblePhone);
        dest.writeString(Description);
        dest.writeString(AreaPre);
        dest.writeString(AreaApprove);
        dest.writeString(SoilType);
        dest.writeString(pHSoil);
        dest.writeString(TargetProductByPlant);
        dest.writeString(TargetProductByFarmer);
        dest.writeString(ActiveRole);
        dest.writeString(Flood);
        dest.writeString(CaneFloodPercent);
        dest.writeString(Drought);
        dest.writeString(CaneDroughtPercent);
        dest.writeString(Insect);
        dest.writeString(CaneInsectNumber);
        dest.writeString(Disease);
        dest.writeString(CaneDiseasePercent);
        dest.writeString(Bnm);
        dest.writeString(CodeFarmer);
        dest.writeString(NameFarmer);
        dest.writeString(SurnameFarmer);
        dest.writeString(Spv);
        dest.writeString(CodeUser);
        dest.writeString(NameUser);
        dest.writeString(SurnameUser);
        dest.writeDouble(LatitudeCenter);
        dest.writeDouble(LongitudeCenter);
        dest.writeDouble(Cos_lat_rad);
        dest.writeDouble(Sin_lat_rad);
        dest.writeDouble(Cos_lon_rad);
        dest.writeDouble(Sin_lon_rad);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
    }

    /**
     * Returns 0 because the parcel holds only a long, doubles and Strings, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a ModelPlant from a
     * Parcel; because it is static, it is not part of the serialized state. createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<ModelPlant> CREATOR = new Creator<ModelPlant>() {
        @Override
        public ModelPlant createFromParcel(Parcel in) {
            return new ModelPlant(in);
        }

        @Override
        public ModelPlant[] newArray(int size) {
            return new ModelPlant[size];
        }
    };

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getKeyRef() {
        return KeyRef;
    }

    public void setKeyRef(String keyRef) {
        KeyRef = keyRef;
    }

    public String getPlantName() {
        return PlantName;
    }

    public void setPlantName(String plantName) {
        PlantName = plantName;
    }

    public String getPlantType() {
        return PlantType;
    }

    public void setPlantType(String plantType) {
        PlantType = plantType;
    }

    public String getPlantCode() {
        return PlantCode;
    }

    public void setPlantCode(String plantCode) {
        PlantCode = plantCode;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public String getCaneTypeId() {
        return CaneTypeId;
    }

    public void setCaneTypeId(String caneTypeId) {
        CaneTypeId = caneTypeId;
    }

    public String getCaneTypeName() {
        return CaneTypeName;
    }

    public void setCaneTypeName(String caneTypeName) {
        CaneTypeName = caneTypeName;
    }

    public String getCaneYearId() {
        return CaneYearId;
    }

    public void setCaneYearId(String caneYearId) {
        CaneYearId = caneYearId;
    }

    public String getCaneYearName() {
        return CaneYearName;
    }

    public void setCaneYearName(String caneYearName) {
        CaneYearName = caneYearName;
    }

    public String getResponsibleIdcard() {
        return ResponsibleIdcard;
    }

    public void setResponsibleIdcard(String responsibleIdcard) {
        ResponsibleIdcard = responsibleIdcard;
    }

    public String getResponsibleName() {
        return ResponsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        ResponsibleName = responsibleName;
    }

    public String getResponsiblePhone() {
        return ResponsiblePhone;
    }

    public void setResponsiblePhone(String responsiblePhone) {
        ResponsiblePhone = responsiblePhone;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAreaPre() {
        return AreaPre;
    }

    public void setAreaPre(String areaPre) {
        AreaPre = areaPre;
    }

    public String getAreaApprove() {
        return AreaApprove;
    }

    public void setAreaApprove(String areaApprove) {
        AreaApprove = areaApprove;
    }

    public String getSoilType() {
        return SoilType;
    }

    public void setSoilType(String soilType) {
        SoilType = soilType;
    }

    public String getpHSoil() {
        return pHSoil;
    }

    public void setpHSoil(String pHSoil) {
        this.pHSoil = pHSoil;
    }

    public String getTargetProductByPlant() {
        return TargetProductByPlant;
    }

    public void setTargetProductByPlant(String targetProductByPlant) {
        TargetProductByPlant = targetProductByPlant;
    }

    public String getTargetProductByFarmer() {
        return TargetProductByFarmer;
    }

    public void setTargetProductByFarmer(String targetProductByFarmer) {
        TargetProductByFarmer = targetProductByFarmer;
    }

    public String getActiveRole() {
        return ActiveRole;
    }

    public void setActiveRole(String activeRole) {
        ActiveRole = activeRole;
    }

    public String getFlood() {
        return Flood;
    }

    public void setFlood(String flood) {
        Flood = flood;
    }

    public String getCaneFloodPercent() {
        return CaneFloodPercent;
    }

    public void setCaneFloodPercent(String caneFloodPercent) {
        CaneFloodPercent = caneFloodPercent;
    }

    public String getDrought() {
        return Drought;
    }

    public void setDrought(String drought) {
        Drought = drought;
    }

    public String getCaneDroughtPercent() {
        return CaneDroughtPercent;
    }

    public void setCaneDroughtPercent(String caneDroughtPercent) {
        CaneDroughtPercent = caneDroughtPercent;
    }

    public String getInsect() {
        return Insect;
    }

    public void setInsect(String insect) {
        Insect = insect;
    }

    public String getCaneInsectNumber() {
        return CaneInsectNumber;
    }

    public void setCaneInsectNumber(String caneInsectNumber) {
        CaneInsectNumber = caneInsectNumber;
    }

    public String getDisease() {
        return Disease;
    }

    public void setDisease(String disease) {
        Disease = disease;
    }

    public String getCaneDiseasePercent() {
        return CaneDiseasePercent;
    }

    public void setCaneDiseasePercent(String caneDiseasePercent) {
        CaneDiseasePercent = caneDiseasePercent;
    }

    public String getBnm() {
        return Bnm;
    }

    public void setBnm(String bnm) {
        Bnm = bnm;
    }

    public String getCodeFarmer() {
        return CodeFarmer;
    }

    public void setCodeFarmer(String codeFarmer) {
        CodeFarmer = codeFarmer;
    }

    public String getNameFarmer() {
        return NameFarmer;
    }

    public void setNameFarmer(String nameFarmer) {
        NameFarmer = nameFarmer;
    }

    public String getSurnameFarmer() {
        return SurnameFarmer;
    }

    public void setSurnameFarmer(String surnameFarmer) {
        SurnameFarmer = surnameFarmer;
    }

    public String getSpv() {
        return Spv;
    }

    public void setSpv(String spv) {
        Spv = spv;
    }

    public String getCodeUser() {
        return CodeUser;
    }

    public void setCodeUser(String codeUser) {
        CodeUser = codeUser;
    }

    public String getNameUser() {
        return NameUser;
    }

    public void setNameUser(String nameUser) {
        NameUser = nameUser;
    }

    public String getSurnameUser() {
        return SurnameUser;
    }

    public void setSurnameUser(String surnameUser) {
        SurnameUser = surnameUser;
    }

    public double getLatitudeCenter() {
        return LatitudeCenter;
    }

    public void setLatitudeCenter(double latitudeCenter) {
        LatitudeCenter = latitudeCenter;
    }

    public double getLongitudeCenter() {
        return LongitudeCenter;
    }

    public void setLongitudeCenter(double longitudeCenter) {
        LongitudeCenter = longitudeCenter;
    }

    public double getCos_lat_rad() {
        return Cos_lat_rad;
    }

    /**
     * Stores the value as given; it is not checked against the range -1 to 1 or against
     * LatitudeCenter.
     */
    public void setCos_lat_rad(double cos_lat_rad) {
        Cos_lat_rad = cos_lat_rad;
    }

    public double getSin_lat_rad() {
        return Sin_lat_rad;
    }

    public void setSin_lat_rad(double sin_lat_rad) {
        Sin_lat_rad = sin_lat_rad;
    }

    public double getCos_lon_rad() {
        return Cos_lon_rad;
    }

    public void setCos_lon_rad(double cos_lon_rad) {
        Cos_lon_rad = cos_lon_rad;
    }

    public double getSin_lon_rad() {
        return Sin_lon_rad;
    }

    public void setSin_lon_rad(double sin_lon_rad) {
        Sin_lon_rad = sin_lon_rad;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * Replaces the whole text; LatitudeCenter and the trig fields are left unchanged.
     */
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Same as setLatitude: no parsing, and no update of the centre fields.
     */
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
