/*
 * Groups seven categories of BaseData entries in one mutable data class.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

import java.util.ArrayList

/**
 * Each list defaults to its own new empty ArrayList, so entries can be added without a null check.
 */
data class MasterPeriod3(
        var fertilizerChemical: ArrayList<BaseData> = arrayListOf(),
        var disease: ArrayList<BaseData> = arrayListOf(),
        var insect: ArrayList<BaseData> = arrayListOf(),
        var weed: ArrayList<BaseData> = arrayListOf(),
        var plantationStatus: ArrayList<BaseData> = arrayListOf(),
        var plantationModel: ArrayList<BaseData> = arrayListOf(),
        var plantFullArea: ArrayList<BaseData> = arrayListOf()
)
