/*
 * Holds seven nullable PeriodAuditType slots, all null by default, so readers must null-check each
 * before use.
 */
package tortador.toptoshirou.com.ModelFB.audit_periods

data class PeriodAudit(
        var p1: PeriodAuditType? = null,
        var p2: PeriodAuditType? = null,
        var p3: PeriodAuditType? = null,
        var p4: PeriodAuditType? = null,
        var p5: PeriodAuditType? = null,
        var p6: PeriodAuditType? = null,
        var p7: PeriodAuditType? = null
)
