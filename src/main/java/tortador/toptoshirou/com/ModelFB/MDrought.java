package tortador.toptoshirou.com.ModelFB;

/**
 * Whether a plot suffered drought, with its damaged cane percentage as text.
 */
public class MDrought {
    public boolean isDrought;
    public String CaneDroughtPercent;
}
