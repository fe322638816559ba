/*
 * Top-level record for one plot. It ties a key, approval fields, the bnm and spv values with their
 * profiles, a DetailPlant, a ProjectPlant, and a center point plus a Coordinates list.
 */
package tortador.toptoshirou.com.ModelFB;

import java.util.ArrayList;

public class MPlant {
    public String key;
    public String rejectReason;
    /**
     * This is a primitive long, so an unset status reads as 0 rather than null.
     */
    public long approveSts;
    public String landno;
    public String bnm;
    public bnm_profile bnm_profile;
    public String spv;
    public spv_profile spv_profile;
    public String PlantType;
    public DetailPlant DetailPlant;
    public ProjectPlant ProjectPlant;
    public Coordinates coordinatesCenter;
    public ArrayList<Coordinates> coordinates;
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;
}
