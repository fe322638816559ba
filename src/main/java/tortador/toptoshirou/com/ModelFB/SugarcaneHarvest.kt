/*
 * Holds sugarcane harvest fields; every property is nullable and defaults to null.
 */
package tortador.toptoshirou.com.ModelFB

data class SugarcaneHarvest(
    var cutBy: String? = null,
    var cutByOther: String? = null,
    var dateStartCut: Long? = null,
    var needCut: String? = null
)
