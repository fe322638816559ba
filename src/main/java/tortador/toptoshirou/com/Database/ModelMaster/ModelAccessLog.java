/*
 * Holds one user's account details and session times as plain fields behind getter and setter
 * pairs that store and return values as given. Every field except Image is text, and none is
 * derived from another: FirstName and LastName are kept apart, and LoginDate and LogoutDate are
 * set independently.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

/**
 * The signed-in user, the one row of the AccessLog table.
 */
public class ModelAccessLog {
    private String KeyRef;
    private String UserName;
    private String Password;
    private String IdCard;
    private String FirstName;
    private String LastName;
    private String PhoneNumber;
    /**
     * UserTypeId and ZoneId are ids held as text; ZoneId has the same name and type as the field
     * in ModelPlant.
     */
    private String UserTypeId;
    private String ZoneId;
    private String Description;
    /**
     * Nothing here clears LogoutDate when LoginDate is set, or compares the two, so the caller
     * decides what a given pair of values means.
     */
    private String LoginDate;
    private String LogoutDate;
    /**
     * setImage keeps the caller's array and getImage returns that same array, so the array is
     * shared rather than copied.
     */
    private byte[] Image;

    public String getKeyRef() {
        return KeyRef;
    }

    public void setKeyRef(String keyRef) {
        KeyRef = keyRef;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLoginDate() {
        return LoginDate;
    }

    public void setLoginDate(String loginDate) {
        LoginDate = loginDate;
    }

    public String getLogoutDate() {
        return LogoutDate;
    }

    public void setLogoutDate(String logoutDate) {
        LogoutDate = logoutDate;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
