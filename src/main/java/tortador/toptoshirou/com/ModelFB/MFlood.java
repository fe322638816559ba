package tortador.toptoshirou.com.ModelFB;

/**
 * Whether a plot was flooded, with its damaged cane percentage as text.
 */
public class MFlood {
    public boolean isFlood;
    public String CaneFloodPercent;
}
