/*
 * Groups three lists of code and description pairs, each starting as a new empty mutable list.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

import java.util.ArrayList

data class MasterPeriod1(
    var fertilizerChemical: ArrayList<BaseData> = arrayListOf(),
    var soilMoisture: ArrayList<BaseData> = arrayListOf(),
    var weed: ArrayList<BaseData> = arrayListOf()
)
