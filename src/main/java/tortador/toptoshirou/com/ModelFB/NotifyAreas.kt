/*
 * Holds one notify record: creation, update and removal stamps plus nested area, farmer, variety,
 * planting, harvest and review sections.
 */
package tortador.toptoshirou.com.ModelFB

import tortador.toptoshirou.com.LandMeasure.PlantNotifyReview

/**
 * All properties have defaults, so Kotlin also generates a no-argument constructor; unset stamps
 * read 0, other fields null.
 */
data class NotifyAreas(
    var keyRef: String? = null,
    var creBy: String? = null,
    var creDt: Long = 0,
    var updBy: String? = null,
    var updDt: Long = 0,
    var removeBy: String? = null,
    var removeDt: Long = 0,
    var notifyNo: String? = null,
    var areasInformation: AreasInformation? = null,
    var farmerInformation: FarmerInformation? = null,
    var needSugarcaneVarieties: NeedSugarcaneVarieties? = null,
    var plant: Plant? = null,
    var sugarcaneHarvest: SugarcaneHarvest? = null,
    var areaReview: PlantNotifyReview.AreaReview? = null
)
