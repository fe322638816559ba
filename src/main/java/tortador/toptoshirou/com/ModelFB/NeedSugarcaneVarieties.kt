/*
 * Holds a seed code, its source and a tonnage; each field is nullable and defaults to null.
 */
package tortador.toptoshirou.com.ModelFB

data class NeedSugarcaneVarieties(
        var seedCode: String ?= null,
        var source: String ?= null,
        var tonNumber: Double ?= null
)
