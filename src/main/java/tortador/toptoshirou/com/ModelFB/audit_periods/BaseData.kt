/*
 * Pairs a code string with its description; both default to empty strings.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

data class BaseData(
    var code: String = "",
    var desc: String = ""
)
