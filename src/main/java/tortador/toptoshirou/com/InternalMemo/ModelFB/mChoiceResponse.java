package tortador.toptoshirou.com.InternalMemo.ModelFB;

/**
 * One answer a question offers; choosing it scores Weight.
 */
public class mChoiceResponse {
    public String ChoiceName;
    public int Weight;
}
