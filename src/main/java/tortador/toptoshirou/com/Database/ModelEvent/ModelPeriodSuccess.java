/*
 * Carries one plot's age and its per-period success flags as plain fields written through setters,
 * with no logic linking them.
 */
package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of view_periods_event: a plot's age and the success flag of each period.
 */
public class ModelPeriodSuccess {
    private String KeyRef;
    private String CaneYearId;
    /**
     * A boxed Long rather than the primitive long used for Id in the other row classes, so it can
     * hold null when no age is set.
     */
    private Long Age;
    /**
     * Seven separate String flags, one for each period from P1 to P7, each set on its own; nothing
     * here links them to Age or to each other.
     */
    private String IsSuccessP1;
    private String IsSuccessP2;
    private String IsSuccessP3;
    private String IsSuccessP4;
    private String IsSuccessP5;
    private String IsSuccessP6;
    private String IsSuccessP7;

    public void setKeyRef(String keyRef) {
        KeyRef = keyRef;
    }

    public void setCaneYearId(String caneYearId) {
        CaneYearId = caneYearId;
    }

    public void setAge(Long age) {
        Age = age;
    }

    public void setIsSuccessP1(String isSuccessP1) {
        IsSuccessP1 = isSuccessP1;
    }

    public void setIsSuccessP2(String isSuccessP2) {
        IsSuccessP2 = isSuccessP2;
    }

    public void setIsSuccessP3(String isSuccessP3) {
        IsSuccessP3 = isSuccessP3;
    }

    public void setIsSuccessP4(String isSuccessP4) {
        IsSuccessP4 = isSuccessP4;
    }

    public void setIsSuccessP5(String isSuccessP5) {
        IsSuccessP5 = isSuccessP5;
    }

    public void setIsSuccessP6(String isSuccessP6) {
        IsSuccessP6 = isSuccessP6;
    }

    public void setIsSuccessP7(String isSuccessP7) {
        IsSuccessP7 = isSuccessP7;
    }
}
