/*
 * Pairs a code with its description, both defaulting to empty strings.
 */
package tortador.toptoshirou.com.ModelFB

data class BaseData(
        var code:String = "",
        var desc:String = ""
)
