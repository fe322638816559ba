/*
 * Flattens a four-level place hierarchy into one object: each level has its own id field and name
 * field, read and written through plain getter and setter pairs with no checks or lookups.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

/**
 * One row of the Address table: a village with its sub-district, district and province.
 */
public class ModelAddress {
    /**
     * Primitive long, so it reads 0 until setId runs; it is separate from the text ids of the four
     * levels.
     */
    private long Id;
    /**
     * Each id and name is set on its own; nothing here checks that a district id belongs to the
     * province id above it, or that a name matches its id.
     */
    private String ProvinceId;
    private String ProvinceName;
    private String DistrictId;
    private String DistrictName;
    private String SubDistrictId;
    private String SubDistrictName;
    private String VillageId;
    private String VillageName;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getSubDistrictId() {
        return SubDistrictId;
    }

    public void setSubDistrictId(String subDistrictId) {
        SubDistrictId = subDistrictId;
    }

    public String getSubDistrictName() {
        return SubDistrictName;
    }

    public void setSubDistrictName(String subDistrictName) {
        SubDistrictName = subDistrictName;
    }

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }
}
