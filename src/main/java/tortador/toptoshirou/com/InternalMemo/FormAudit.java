/*
 * Shows an audit form for one plot: it reads the plot context from the launching intent, fills
 * three header labels, loads every form template from the AuditForm node in a single read, and
 * hands them to a TemplateAdapter in a vertical list. The adapter receives the transaction and
 * image-storage paths built from CaneYearId and KeyRef, a response object stamped with creator and
 * time, and the shared ImageStorage and SelectQuestion holders. Pictures returned from the camera
 * (request 101) or a file picker (request 102) are compressed into bytes and written into the
 * ImageStorage entry at InputIndex, and then the list is redrawn.
 */
package tortador.toptoshirou.com.InternalMemo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import id.zelory.compressor.Compressor;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.InternalMemo.Adap.TemplateAdapter;
import tortador.toptoshirou.com.InternalMemo.Model.ImageStorage;
import tortador.toptoshirou.com.InternalMemo.Model.SelectQuestion;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mAuditForm;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mAuditFormResponse;
import tortador.toptoshirou.com.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class FormAudit extends BaseActivity {

    /**
     * Static, so it is reachable from anywhere in the process; request 101 in onActivityResult
     * reads it as the photo to shrink, so it must point at the captured file before that result
     * arrives.
     */
    public static File imageFile;

    /**
     * The empty defaults are replaced in onCreate by getStringExtra, which yields null for any
     * missing extra; InternalMemoMenu passes only KeyRef, CaneYearId, CaneYearName, PlantCode and
     * Area here, so the farmer and user fields end up null. CreateBy comes from the access log
     * instead.
     */
    String KeyRef="",Area="",CaneYearId="",CaneYearName="",PlantCode="",Bnm="",CodeFarmer="",NameFarmer="",SurnameFarmer="",Spv="",CreateBy="",
            CodeUser="",NameUser="",SurnameUser="";

    DatabaseReference mRootRef;

    TextView CaneYearNameTV,
            PlantCodeTV,
            AreaTV;

    RecyclerView TemplateRCV;

    RecyclerView.Adapter adapter;

    /**
     * Shared by reference with the adapter in setAdap, so bytes written here by onActivityResult
     * appear in the list after notifyDataSetChanged.
     */
    ImageStorage ImageStorage = new ImageStorage();
    SelectQuestion SelectQuestion = new SelectQuestion();

    /**
     * Filled in step, so index i of the form list and of the key list describe the same template.
     */
    ArrayList<mAuditForm> mAuditFormList =new ArrayList<mAuditForm>();
    ArrayList<String> FormAuditRefList = new ArrayList<String>();


    mAuditFormResponse mAuditFormResponse = new mAuditFormResponse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_audit);
        Intent intent = getIntent();
        KeyRef = intent.getStringExtra("KeyRef");
        CaneYearId = intent.getStringExtra("CaneYearId");
        CaneYearName = intent.getStringExtra("CaneYearName");
        PlantCode = intent.getStringExtra("PlantCode");
        Area = intent.getStringExtra("Area");

        Bnm = intent.getStringExtra("Bnm");
        CodeFarmer = intent.getStringExtra("CodeFarmer");
        NameFarmer = intent.getStringExtra("NameFarmer");
        SurnameFarmer = intent.getStringExtra("SurnameFarmer");
        Spv = intent.getStringExtra("Spv");

        CodeUser = intent.getStringExtra("CodeUser");
        NameUser = intent.getStringExtra("NameUser");
        SurnameUser = intent.getStringExtra("SurnameUser");
        // The order matters: CreateBy must be read before setAdap stamps it, and setEvent writes
        // to the labels that setWidget looks up.
        database();//--- init database
        setWidget();//--- init widget
        setEvent();//--- set event
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void database() {//--- init database master
        DatabaseOpen();
        CreateBy = functionAccessLog.getdataModel().getKeyRef();
    }

    private void setWidget() {
        TemplateRCV=(RecyclerView)findViewById(R.id.TemplateRCV);

        CaneYearNameTV=(TextView)findViewById(R.id.CaneYearNameTV);
        PlantCodeTV=(TextView)findViewById(R.id.PlantCodeTV);
        AreaTV=(TextView)findViewById(R.id.AreaTV);

    }

    private void setEvent() {
        CaneYearNameTV.setText(CaneYearName);
        PlantCodeTV.setText(PlantCode);
        AreaTV.setText(Area);

        getAuditForm();
    }



    /**
     * Reads the whole AuditForm node once with no live updates, so templates changed on the server
     * later are not picked up while this screen is open.
     */
    private  void  getAuditForm() {
        mRootRef = getFirebaseMaster();
        mRootRef.child("inst1").child("AuditForm").addListenerForSingleValueEvent(new ValueEventListener() {//---  add event listener
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {//--- onDataChange
                try {

                    if (dataSnapshot.getChildrenCount() > 0) {//---if has data
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            String refKey = postSnapshot.getKey();
                            mAuditForm mAuditForm  = postSnapshot.getValue(mAuditForm.class);
                            mAuditFormList.add(mAuditForm);
                            FormAuditRefList.add(refKey);
                        }
                    }

                    // With no children the loop is skipped and setAdap still runs, giving an empty
                    // list.
                    setAdap();

                } catch (Exception e) {//---catch error
                    // Any failure in parsing or adapter setup is only logged; the user sees no
                    // message.
                    Log.i("SyncLogin", "success " + e);
                }
            }

            // A cancelled read shows the error, and no adapter is set.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                alertBase(databaseError.getMessage());
            }
        });

    }

    private  void  setAdap() {

        // Answers go under inst1/tx/<CaneYearId>/audit/<KeyRef>, and images go under the same year
        // and key in storage.
        DatabaseReference TxRef = getFirebaseMaster().child("inst1").child("tx").child(CaneYearId).child("audit").child(KeyRef);
        StorageReference storageRefImages = getFirebaseStorageMaster().getReference().child("inst1").child(CaneYearId).child("audit").child(KeyRef);//---path images storage
        mAuditFormResponse.creBy = CreateBy;
        // The creation time is taken when the list is built, not when the answers are saved.
        mAuditFormResponse.creDt = Calendar.getInstance().getTimeInMillis();
        adapter = new TemplateAdapter(FormAudit.this,FormAudit.this,mAuditFormList,FormAuditRefList,mAuditFormResponse,TxRef,storageRefImages,ImageStorage,SelectQuestion);
        TemplateRCV.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        TemplateRCV.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips both cases but still reaches the redraw below.
        if(data !=null){
            switch (requestCode) {
                case 101:  // ถ่ายภาพ
                    if(data.getExtras() != null){
                        // The photo is read from imageFile, not from the intent; the extras check
                        // only gates this branch. The bitmap is re-encoded as JPEG at quality 80.
                        Bitmap decodedByte = reSize(imageFile);

                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        decodedByte.compress(Bitmap.CompressFormat.JPEG, 80, blob);

                        DataImage = blob.toByteArray();
                        // Writes only the entry whose position equals InputIndex: with three
                        // entries and InputIndex 1, entry 1 gets the bytes; an index outside the
                        // list changes nothing.
                        for (int iSaga = 0; iSaga < ImageStorage.mImageStorageList.size(); iSaga++) {
                            if(ImageStorage.InputIndex==iSaga){
                                ImageStorage.mImageStorageList.get(iSaga).Image = DataImage;
                            }
                        }

                    }
                    break;
                case 102://--- เลือกไฟล์
                    Uri selectedFileUri = data.getData();

                    // A null from reSize, for any failure to resolve or compress the chosen file,
                    // ends this case with no image stored.
                    File resizedFile = reSize(selectedFileUri);
                    if (resizedFile == null) break;
                    final Uri path = Uri.fromFile(resizedFile);
                    InputStream inputStream = null;
                    try {
                        // Reads back the compressed file, not the original, so the stored bytes
                        // are the 640x480, quality-50 version.
                        inputStream = getContentResolver().openInputStream(path);
                        DataImage = getBytes(inputStream);
                        for (int iSaga = 0; iSaga < ImageStorage.mImageStorageList.size(); iSaga++) {
                            if(ImageStorage.InputIndex==iSaga){
                                ImageStorage.mImageStorageList.get(iSaga).Image = DataImage;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    break;

            }
        }
        // Runs for every request code once the adapter exists, so it redraws after any returned activity.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1; a 2500-byte file
     * takes reads of 1024, 1024 and 452. The caller closes the stream.
     */
    public  byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Shrinks the chosen image to fit within 640 by 480 at quality 50 and returns the compressed
     * file. Every exception becomes null, including a null path from getPath, since new File(null)
     * throws.
     */
    public File reSize(Uri selectUri){
        File actualImage=null;
        try {
            actualImage =  new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(50)
                    .compressToFile(new File(getPath(selectUri)));
        } catch (Exception e) {

        }
        return actualImage;
    }

    /**
     * Looks up the file-system path in the DATA column of the first row the content resolver
     * returns for the URI. Returns null when the query gives no cursor; an empty cursor makes
     * getString throw, which reSize turns into null. The finally block closes the cursor on every
     * path.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s = cursor.getString(column_index);
            return s;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen; the event still goes to the base class.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The lifecycle overrides below only delegate to the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
