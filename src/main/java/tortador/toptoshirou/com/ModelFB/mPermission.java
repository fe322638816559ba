package tortador.toptoshirou.com.ModelFB;

/**
 * Both flags read false when the profile has no permission entry for them.
 */
public class mPermission {
    public boolean canAddMapAct;
    public boolean canApproveMap;
}
