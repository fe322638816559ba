/*
 * Groups six lists of code and description pairs, each starting as a new empty list.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

import java.util.ArrayList

/**
 * Shares the fertilizerChemical and weed lists with MasterPeriod1 but adds disease, insect,
 * germination check and repair lists.
 */
data class MasterPeriod2(
    var fertilizerChemical: ArrayList<BaseData> = arrayListOf(),
    var disease: ArrayList<BaseData> = arrayListOf(),
    var insect: ArrayList<BaseData> = arrayListOf(),
    var weed: ArrayList<BaseData> = arrayListOf(),
    var germinationPercentCheck: ArrayList<BaseData> = arrayListOf(),
    var repairingCane: ArrayList<BaseData> = arrayListOf()
)
