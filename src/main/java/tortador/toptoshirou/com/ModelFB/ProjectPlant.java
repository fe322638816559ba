package tortador.toptoshirou.com.ModelFB;

/**
 * Project participation for a plot: each practice has an IsPro flag and an Amount, both held as
 * text. The injectable contraceptive flag pairs with ProInjectableContraceptive, which has no
 * Amount prefix.
 */
public class ProjectPlant {
    public String IsProFertilizerRound1;
    public String IsProFertilizerRound2;
    public String IsProFertilizerRound3;
    public String IsProNaturalFertilizer;
    public String IsProDolomite;
    public String IsProWatering;
    public String IsProFoliarFertilizer;
    public String IsProInjectableContraceptive;
    public String AmountProFertilizerRound1;
    public String AmountProFertilizerRound2;
    public String AmountProFertilizerRound3;
    public String AmountProNaturalFertilizer;
    public String AmountProDolomite;
    public String AmountProWatering;
    public String AmountProFoliarFertilizer;
    public String ProInjectableContraceptive;
}
