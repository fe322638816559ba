/*
 * Holds one zone office's id, names, phone number and map position. Only ZoneId and LocationLatLng
 * have getters here; the other fields are filled through setters.
 */
package tortador.toptoshirou.com.ModelOther;

import com.google.android.gms.maps.model.LatLng;

/**
 * A zone office shown on the land-measure map.
 */
public class ModelLocationZone {
    private String ZoneId;
    private String ZoneName;
    private String ManagerName;
    private String LocationName;
    private String PhoneNumber;
    /**
     * Kept as the Maps LatLng object itself, so unlike ModelLatLng this class implements neither
     * Serializable nor Parcelable.
     */
    private LatLng LocationLatLng;

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public LatLng getLocationLatLng() {
        return LocationLatLng;
    }

    public void setLocationLatLng(LatLng locationLatLng) {
        LocationLatLng = locationLatLng;
    }
}
