package tortador.toptoshirou.com.ModelGson;

/**
 * Nothing under "period3" is read yet.
 */
public class period3 {

    public period3() {
    }
}
