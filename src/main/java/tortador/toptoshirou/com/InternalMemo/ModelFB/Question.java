package tortador.toptoshirou.com.InternalMemo.ModelFB;

import java.util.ArrayList;

/**
 * One question of an audit form and the choices it can be answered with.
 */
public class Question {
    public String QuestionName;
    public ArrayList<mChoiceResponse> ChoiceResponse = new ArrayList<>();
}
