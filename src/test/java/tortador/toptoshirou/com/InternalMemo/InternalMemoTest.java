/*
 * Robolectric tests of the internal memo menu and two of its screens, fertilizer and audit form.
 * open signs in as a chosen user by rewriting the local access log, taps the memo entry in
 * MainActivity's menu and builds the menu it starts. card then taps a card, checks which screen
 * was started and builds it. Audit tests wait on RecyclerView children and dialogs with idleFor,
 * because templates, questions and send results show up only after queued work runs.
 */
package tortador.toptoshirou.com.InternalMemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.ModelMaster.ModelAccessLog;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mAuditFormResponse;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternalMemoTest {

    /** InternalMemoMenu opened from MainActivity for the first plot, signed in as userName/userType. */
    private static InternalMemoMenu open(String userName, String userType) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
        FunctionAccessLog accessLog = new FunctionAccessLog(main);
        accessLog.open();
        ModelAccessLog user = accessLog.getdataModel();
        user.setUserName(userName);
        user.setUserTypeId(userType);
        // The access-log row is read, edited with the given name and type, and inserted back after
        // the log is cleared.
        accessLog.clear();
        accessLog.insert(user);
        ListView menu = main.findViewById(R.id.MenuLV);
        // The loop does not stop at the first match; it taps every menu item whose label equals
        // the memo entry before the started activity is taken.
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals("บันทึกภายใน")) menu.performItemClick(null, i, i);
        }
        return Robolectric.buildActivity(InternalMemoMenu.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T card(InternalMemoMenu menu, int card, Class<T> screen) {
        menu.findViewById(card).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Fails when the card started any screen other than the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idleFor(final Callable<Boolean> condition) throws Exception {
        AppTestSupport.idleUntil(condition, 20000);
    }

    /** The camera of a question's row writes its picture to FormAudit.imageFile and returns. */
    private static void photo(FormAudit form, RecyclerView questions, int question) throws Exception {
        // The camera button starts a chooser for a result. A 40 by 30 JPEG at quality 90 is
        // written to imageFile before RESULT_OK is delivered, since that file is where the form's
        // camera picture lands.
        questions.getChildAt(question).findViewById(R.id.CameraBtn).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream(FormAudit.imageFile)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", 1));
        AppTestSupport.idle();
    }

    /**
     * Taps send on the first template and waits, up to the 20000 limit passed to idleUntil, for a
     * dialog whose text starts with the sent message.
     */
    private static void send(RecyclerView templates) throws Exception {
        templates.getChildAt(0).findViewById(R.id.SentBtn).performClick();
        idleFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.dialogText().startsWith("ส่งเรียบร้อย");
            }
        });
    }

    /**
     * User type 201 shows the fertilizer card and hides audit and subsidy, and the fertilizer
     * screen lists the plot code with F0001 and S001. Type 205 flips the fertilizer and audit
     * cards.
     */
    @Test
    public void cardsFollowTheUserType() throws Exception {
        InternalMemoMenu menu = open("somchai", "201");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.FerfertilizerCV).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.FormAuditCV).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.SubsidyCV).getVisibility());
        Fertilizer fertilizer = card(menu, R.id.FerfertilizerCV, Fertilizer.class);
        String screen = AppTestSupport.screen(fertilizer);
        assertTrue(screen, screen.contains("C1-0001") && screen.contains("F0001") && screen.contains("S001"));
        menu = open("somchai", "205");
        assertEquals(View.GONE, menu.findViewById(R.id.FerfertilizerCV).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.FormAuditCV).getVisibility());
    }

    @Test
    public void auditFormIsAnsweredScoredAndWrittenWithItsPhoto() throws Exception {
        InternalMemoMenu menu = open("auditUser01", "101");
        final FormAudit form = card(menu, R.id.FormAuditCV, FormAudit.class);
        final RecyclerView templates = form.findViewById(R.id.TemplateRCV);
        idleFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return templates.getChildCount() > 0;
            }
        });
        // Tapping the first template's card expands its questions; the wait below requires exactly
        // two before any answer is given.
        templates.getChildAt(0).findViewById(R.id.ItemCV).performClick();
        final RecyclerView questions = templates.getChildAt(0).findViewById(R.id.QuestionRCV);
        idleFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questions.getChildCount() == 2;
            }
        });
        ((RadioGroup) questions.getChildAt(0).findViewById(R.id.ChoiceRG)).getChildAt(0).performClick();
        ((RadioGroup) questions.getChildAt(1).findViewById(R.id.ChoiceRG)).getChildAt(0).performClick();
        ((EditText) questions.getChildAt(1).findViewById(R.id.NoteEdt)).setText("ถอนหญ้าแล้ว");
        photo(form, questions, 1);
        send(templates);
        // Both questions get their first choice and question 1 a note and photo, and the send
        // reports a score of 63 out of 100.
        assertEquals("ส่งเรียบร้อย คะแนน 63/100", AppTestSupport.dialogText());
        // Sent again with a photo on each question: every question keeps one photo, under one name.
        ShadowDialog.getLatestDialog().dismiss();
        photo(form, questions, 0);
        photo(form, questions, 1);
        send(templates);
        // A local captured by the anonymous listener must be effectively final, so a one-element
        // array carries the read value out; idle runs the listener before the asserts.
        final mAuditFormResponse[] sent = new mAuditFormResponse[1];
        FirebaseDatabase.getInstance().getReference().child("inst1/tx/2026/audit/area001/form001").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                sent[0] = dataSnapshot.getValue(mAuditFormResponse.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        AppTestSupport.idle();
        assertEquals("u001", sent[0].creBy);
        // The first choices carry weights 3 and 2. Each question's single image URL ends with the
        // audit path plus the question index and image index 0, so resending kept one photo per
        // question.
        assertEquals(3, sent[0].QuestionResponse.get(0).Weight);
        assertEquals(2, sent[0].QuestionResponse.get(1).Weight);
        assertEquals("ถอนหญ้าแล้ว", sent[0].QuestionResponse.get(1).Note);
        assertTrue(sent[0].QuestionResponse.get(0).Image.get(0).ImageUrl.endsWith("inst1/2026/audit/area001/form001/0/0"));
        assertTrue(sent[0].QuestionResponse.get(1).Image.get(0).ImageUrl.endsWith("inst1/2026/audit/area001/form001/1/0"));
    }

    /**
     * A second active template, with a date range the test treats as closed, is written before the
     * screen opens, so two templates are listed: the first card is disabled and the second, the
     * current one, is enabled.
     */
    @Test
    public void aTemplateOutsideItsDatesCannotBeOpened() throws Exception {
        InternalMemoMenu menu = open("auditUser01", "101");
        Map<String, Object> old = new HashMap<>();
        old.put("isActive", true);
        old.put("TemplateName", "แบบตรวจปีก่อน");
        old.put("StartDate", 1577811600000L);
        old.put("EndDate", 1580403600000L);
        FirebaseDatabase.getInstance().getReference().child("inst1/AuditForm/form000").setValue(old);
        FormAudit form = card(menu, R.id.FormAuditCV, FormAudit.class);
        final RecyclerView templates = form.findViewById(R.id.TemplateRCV);
        idleFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return templates.getChildCount() == 2;
            }
        });
        assertFalse(templates.getChildAt(0).findViewById(R.id.ItemCV).isEnabled());
        assertTrue(templates.getChildAt(1).findViewById(R.id.ItemCV).isEnabled());
    }
}
