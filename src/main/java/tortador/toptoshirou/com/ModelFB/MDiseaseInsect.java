/*
 * Holds one insect-count and disease-percent record as text, together with the creDt/updDt longs
 * and the creBy/updBy strings.
 */
package tortador.toptoshirou.com.ModelFB;

public class MDiseaseInsect {

    public String caneInsectNumber;
    public String caneDiseasePercent;
    public long creDt;
    public long updDt;
    public String creBy;
    public String updBy;

    public String disease;
    public String insect;
}
