package tortador.toptoshirou.com.InternalMemo.ModelFB;

import java.util.ArrayList;

/**
 * The answer to one question: the chosen choice's Weight, a note, an action and its photos.
 */
public class mQuestionResponse {
    public int Weight;
    public String Note;
    public String Action;
    public ArrayList<mImage> Image;
}
