package tortador.toptoshirou.com.InternalMemo.Model;

import java.util.ArrayList;

/**
 * One entry per question of the open form.
 */
public class SelectQuestion {
    public ArrayList<mSelectQuestion> mSelectQuestionList = new ArrayList<>();
}
