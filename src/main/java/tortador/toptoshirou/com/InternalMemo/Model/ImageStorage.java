package tortador.toptoshirou.com.InternalMemo.Model;

import java.util.ArrayList;

/**
 * The photo taken for each question of the open form, one slot per question. InputIndex is the
 * slot the next camera or file result goes to.
 */
public class ImageStorage {
    public int InputIndex;
    public ArrayList<mImageStorage> mImageStorageList = new ArrayList<>();
}
