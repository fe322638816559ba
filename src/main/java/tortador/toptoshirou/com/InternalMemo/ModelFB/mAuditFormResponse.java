/*
 * One submitted audit: its creator, creation time and per-question answers.
 */
package tortador.toptoshirou.com.InternalMemo.ModelFB;

import java.util.ArrayList;

public class mAuditFormResponse {
    public String creBy;
    public long creDt;
    public ArrayList<mQuestionResponse> QuestionResponse;
}
