/*
 * Checks a typed user name and password against the profiles stored under inst1/profile. It reads
 * those profiles once from the remote database, keeping those whose username equals the trimmed
 * name, and compares each one's password with the typed one. The first match starts Downloading
 * with the name, the password and that profile's database key, then closes this screen. No match,
 * or a failed read, shows an alert instead. A progress dialog covers the wait between the query
 * and either callback.
 */
package tortador.toptoshirou.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import tortador.toptoshirou.com.ModelFB.mProfile;

/**
 * The launcher: checks the user name and password against the profiles under inst1/profile and
 * hands them, with the profile's key, to Downloading.
 */
public class Login extends BaseActivity {

    EditText UserNameEdt, PasswordEdt;
    Button LoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setWidget();
        setEvent();
    }

    private void setWidget() {
        UserNameEdt = findViewById(R.id.UserNameEdt);
        PasswordEdt = findViewById(R.id.PasswordEdt);
        LoginBtn = findViewById(R.id.LoginBtn);
    }

    private void setEvent() {
        LoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is trimmed. The password is compared exactly as typed, so a stray
                // trailing space makes it fail.
                final String UserName = UserNameEdt.getText().toString().trim();
                final String Password = PasswordEdt.getText().toString();
                if (UserName.isEmpty() || Password.isEmpty()) {
                    alertBase("กรุณากรอกชื่อผู้ใช้และรหัสผ่าน");
                    return;
                }
                // Both onDataChange and onCancelled hide this dialog again before showing anything
                // else.
                showProgressDialog();
                getFirebaseMaster().child("inst1").child("profile").orderByChild("username").equalTo(UserName)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                hideProgressDialog();
                                // Several profiles can share one username, so each is tried in
                                // turn. An empty result skips the loop and goes straight to the
                                // failure alert.
                                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                    mProfile profile = postSnapshot.getValue(mProfile.class);
                                    if (profile != null && Password.equals(profile.password)) {
                                        Intent intent = new Intent(getApplicationContext(), Downloading.class);
                                        intent.putExtra("UserName", UserName);
                                        intent.putExtra("Password", Password);
                                        intent.putExtra("Key", postSnapshot.getKey());
                                        startActivity(intent);
                                        // finish() takes this screen off the back stack, and the
                                        // return stops the loop from reaching the failure alert
                                        // after a match.
                                        finish();
                                        return;
                                    }
                                }
                                alertBase("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง");
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                hideProgressDialog();
                                alertBase(databaseError.getMessage());
                            }
                        });
            }
        });
    }
}
