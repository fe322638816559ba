/*
 * Holds three BaseData lists, each defaulting to its own empty ArrayList rather than null.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

import java.util.ArrayList

data class MasterPeriod4(
        var disease: ArrayList<BaseData> = arrayListOf(),
        var insect: ArrayList<BaseData> = arrayListOf(),
        var weed: ArrayList<BaseData> = arrayListOf()
)
