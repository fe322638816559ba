package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period7 table, whose columns are Period5's and caneVarietiesTon.
 */
public class ModelPeriod7 extends ModelPeriod5 {
    private String CaneVarietiesTon;

    public String getCaneVarietiesTon() {
        return CaneVarietiesTon;
    }

    public void setCaneVarietiesTon(String caneVarietiesTon) {
        CaneVarietiesTon = caneVarietiesTon;
    }
}
