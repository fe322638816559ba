package tortador.toptoshirou.com.ModelFB;

/**
 * Holds one account profile: codes, names, contact details, a password, a url and an mPermission
 * object, plus creation and update fields.
 */
public class mProfile {
    public String supCode;
    public mPermission permission ;
    public String code;
    public String name;
    public String surname;
    public String username;
    /**
     * mrole is a primitive long, so an unset value reads as 0.
     */
    public long mrole;
    public String ZoneId;
    public String phoneNum;
    public String email;
    public String address;
    public String hId;
    public String password;
    public String url;
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;

}
