package tortador.toptoshirou.com.LandMeasure

import tortador.toptoshirou.com.ModelFB.BaseData

/**
 * Orders option entries by their code.
 */
internal class DataChangeSortComparator : Comparator<BaseData> {
    override fun compare(o1: BaseData, o2: BaseData): Int {
        return o1.code.compareTo(o2.code)
    }
}
