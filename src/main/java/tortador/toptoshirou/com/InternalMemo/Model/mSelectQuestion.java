package tortador.toptoshirou.com.InternalMemo.Model;

public class mSelectQuestion {
}
