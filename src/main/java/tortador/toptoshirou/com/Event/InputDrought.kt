/*
 * Runs InputFlood's whole load, check and save flow unchanged on the drought node, swapping only
 * the layout, view ids, keys and prompts.
 */
package tortador.toptoshirou.com.Event

import tortador.toptoshirou.com.Database.ModelMaster.ModelPlant
import tortador.toptoshirou.com.R

/**
 * Drought report of one plot: inst1/tx/<cy>/drought/<keyRef> (read back by Downloading into Plant.Drought),
 * the flood form on the drought node.
 */
class InputDrought : InputFlood() {

    override val layout = R.layout.activity_input_drought
    override val flagRGId = R.id.droughtRG
    override val yesRBId = R.id.droughtYesRB
    override val noRBId = R.id.droughtNoRB
    override val percentEdtId = R.id.caneDroughtPercentEdt
    override val node = "drought"
    override val flagKey = "isDrought"
    override val percentKey = "CaneDroughtPercent"
    override val askFlag = "กรุณาเลือก ภัยแล้ง"
    override val askPercent = "กรุณาระบุ เปอร์เซ็นต์อ้อยที่ได้รับผลกระทบจากภัยแล้ง"

    /**
     * InputFlood calls this only after the remote write succeeds; it fills just the two drought
     * values of a fresh ModelPlant for updateDrought.
     */
    override fun updatePlant(flag: String, percent: String) {
        val modelPlant = ModelPlant()
        modelPlant.drought = flag
        modelPlant.caneDroughtPercent = percent
        functionPlant.updateDrought(modelPlant, modelPlantOnClick?.keyRef)
    }
}
