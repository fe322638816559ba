package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period3 table, whose columns are Period2's.
 */
public class ModelPeriod3 extends ModelPeriod2 {}
