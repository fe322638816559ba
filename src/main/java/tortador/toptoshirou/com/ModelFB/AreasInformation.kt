/*
 * Holds one area's size, cane type, scheduled harvest time and other plants, all optional.
 */
package tortador.toptoshirou.com.ModelFB

data class AreasInformation(
        var area:Double? = null,
        var caneType:String? = null,
        var dateScheduledHarvest : Long? = null,
        var otherPlants: String? = null
)
