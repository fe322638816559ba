package tortador.toptoshirou.com.Database.ModelEvent;

/**
 * One row of the Period6 table, whose columns are Period5's.
 */
public class ModelPeriod6 extends ModelPeriod5 {}
