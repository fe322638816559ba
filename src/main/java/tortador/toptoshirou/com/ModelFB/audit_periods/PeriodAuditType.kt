/*
 * Pairs optional InputAuditPeriod4 inspection and productivity models; either may stay null when
 * unset.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

import tortador.toptoshirou.com.audit.InputAuditPeriod4

data class PeriodAuditType(
    var inspection: InputAuditPeriod4.ModelP4Inspection? = null,
    var productivity: InputAuditPeriod4.ModelP4Productivity? = null
)
