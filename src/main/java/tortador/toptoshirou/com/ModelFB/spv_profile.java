package tortador.toptoshirou.com.ModelFB;

/**
 * Code, name and surname as text for one person record.
 */
public class spv_profile {
    public String code;
    public String name;
    public String surname;
}
