package tortador.toptoshirou.com.ModelFB;

/**
 * A latitude and longitude pair, both doubles, for one map point.
 */
public class Coordinates {
    public double lat;
    public double lng;
}
