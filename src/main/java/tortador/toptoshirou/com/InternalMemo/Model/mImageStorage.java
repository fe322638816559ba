package tortador.toptoshirou.com.InternalMemo.Model;

/**
 * JPEG bytes of a question's photo; null when none was taken.
 */
public class mImageStorage {
    public byte[] Image;
}
