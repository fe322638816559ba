package tortador.toptoshirou.com.InternalMemo.ModelFB;

import java.util.ArrayList;

/**
 * An audit form template under inst1/AuditForm. StartDate and EndDate are epoch milliseconds.
 */
public class mAuditForm {
    public boolean isActive;
    public String TemplateName;
    public String TemplateDescription;
    public long StartDate;
    public long EndDate;
    public long TotalScore;
    public ArrayList<Question> Question = new ArrayList<>();
}
