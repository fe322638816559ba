/*
 * Nests a bnm_profile and Coordinates. coordinates holds the measured outline as an ordered point
 * list, and coordinatesCenter a single point.
 */
package tortador.toptoshirou.com.ModelFB;

import java.util.ArrayList;

/**
 * A land measure sent for approval, written under areasPre.
 */
public class mPlantPre {
    public String bnm;
    public bnm_profile bnm_profile;
    public String PlantType;
    public String CaneYearId;
    public String CaneYearName;
    /**
     * The area is a double here, unlike the text amounts used elsewhere.
     */
    public double AreaPre;
    public String desc;
    public String Image;
    public String ImagePath;
    /**
     * A missing key reads false.
     */
    public boolean isActive;
    public Coordinates coordinatesCenter;
    public ArrayList<Coordinates> coordinates;
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;
    public long SentDate;
}
