package tortador.toptoshirou.com.ModelFB;

/**
 * Code, name and surname as text, nested in mPlantPre as bnm_profile.
 */
public class bnm_profile {
    public String code;
    public String name;
    public String surname;
}
