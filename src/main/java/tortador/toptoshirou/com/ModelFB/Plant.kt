/*
 * Holds planting details: text fields plus two optional Long dates.
 */
package tortador.toptoshirou.com.ModelFB

/**
 * Unset dates stay null, not 0.
 */
data class Plant(
    var compost: String? = null,
    var dateStartPlant: Long? = null,
    var dateStartPlow: Long? = null,
    var drug: String? = null,
    var needTool: String? = null,
    var planBy: String? = null,
    var plow: String? = null,
    var plowEtc: String? = null,
    var weedControl: String? = null
)
