package tortador.toptoshirou.com.InternalMemo.Model;

public class mSelectQuestion {
    /** The choice picked for the question; -1 while none is. */
    public int ChoiceIndex = -1;
}
