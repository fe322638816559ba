/*
 * Holds one image reference as a URL string, stored as given.
 */
package tortador.toptoshirou.com.InternalMemo.ModelFB;

public class mImage {
    public String ImageUrl;
}
