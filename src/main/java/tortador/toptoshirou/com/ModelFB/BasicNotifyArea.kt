/*
 * Groups nine separate, mutable lists of BaseData entries in one holder, each starting empty.
 */
package tortador.toptoshirou.com.ModelFB

/**
 * Every property has a default, so the class can be built with no arguments; as a data class,
 * equals, hashCode and copy compare all nine lists.
 */
data class BasicNotifyArea (
    var areaCondition: ArrayList<BaseData> = ArrayList(),
    var areaGrade: ArrayList<BaseData> = ArrayList(),
    var joinProject: ArrayList<BaseData> = ArrayList(),
    var plantStatus: ArrayList<BaseData> = ArrayList(),
    var tillageStatus: ArrayList<BaseData> = ArrayList(),
    var reasonCancelNotifyArea: ArrayList<BaseData> = ArrayList(),
    var soilSlope: ArrayList<BaseData> = ArrayList(),
    var soilType: ArrayList<BaseData> = ArrayList(),
    var waterSupply: ArrayList<BaseData> = ArrayList()
)
