/*
 * Carries one profile record as eighteen String fields, each read and written through a getter and
 * setter pair that only returns or assigns the field. No constructor or method checks, converts or
 * copies a value, so whatever a caller sets, null included, is what the next getter returns.
 */
package tortador.toptoshirou.com.Database.ModelMaster;

/**
 * One row of the Profile table; KeyRef is the profile's key under inst1/profile.
 */
public class ModelProfile {
    /**
     * Every field starts null, since the class declares no constructor; ids, dates and Url are all
     * kept as plain text.
     */
    private String KeyRef;
    private String Code;
    private String SupCode;
    private String UserName;
    private String Password;
    private String ZoneId;
    private String FirstName;
    private String LastName;
    private String PhoneNumber;
    private String Email;
    private String Address;
    private String HId;
    private String Mrole;
    private String CreateBy;
    /**
     * Held only as text: nothing here parses or formats it, so whoever reads CreateDate and
     * UpdateDate must agree with whoever wrote them on the format.
     */
    private String CreateDate;
    private String UpdateBy;
    private String UpdateDate;
    private String Url;

    public String getKeyRef() {
        return KeyRef;
    }

    /**
     * Setters store the argument as given, with no trimming, null check or copy, so a later set
     * simply replaces the earlier value.
     */
    public void setKeyRef(String keyRef) {
        KeyRef = keyRef;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getSupCode() {
        return SupCode;
    }

    public void setSupCode(String supCode) {
        SupCode = supCode;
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

    public String getZoneId() {
        return ZoneId;
    }

    public void setZoneId(String zoneId) {
        ZoneId = zoneId;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Accessor names follow each field's own spelling, so HId gives getHId and Mrole gives
     * getMrole.
     */
    public String getHId() {
        return HId;
    }

    public void setHId(String hId) {
        HId = hId;
    }

    public String getMrole() {
        return Mrole;
    }

    public void setMrole(String mrole) {
        Mrole = mrole;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
