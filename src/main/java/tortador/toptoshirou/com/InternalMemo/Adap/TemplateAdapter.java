/*
 * A RecyclerView adapter that lists audit form templates as expandable cards, lets the user fill
 * in one form at a time and submits it to Firebase. Binding colours each card green or gray
 * depending on whether today falls inside the form's start–end dates, and disables cards outside
 * that range. Tapping a card records its position in Select and rebuilds the shared response lists
 * (mAuditFormResponse.QuestionResponse, ImageStorage, SelectQuestion) with one entry per question;
 * a nested QuestionAdapter receives those same objects. The send button starts a chain of async
 * calls: uploadFromFile uploads each question's image one after another into Storage and stores
 * its download URL, then Sent writes the whole response to the database and getScore computes the
 * score shown in the final alert. indexImage, ImageSize and Select are shared by these callbacks,
 * so a card must be expanded before sending.
 */
package tortador.toptoshirou.com.InternalMemo.Adap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import tortador.toptoshirou.com.InternalMemo.Model.ImageStorage;
import tortador.toptoshirou.com.InternalMemo.Model.SelectQuestion;
import tortador.toptoshirou.com.InternalMemo.Model.mImageStorage;
import tortador.toptoshirou.com.InternalMemo.Model.mSelectQuestion;
import tortador.toptoshirou.com.InternalMemo.ModelFB.Question;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mAuditForm;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mAuditFormResponse;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mImage;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mQuestionResponse;
import tortador.toptoshirou.com.R;
import tortador.toptoshirou.com.util.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder>{

    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Index-parallel with FormAuditRefList: the form at position i is stored under the key
     * FormAuditRefList.get(i) in both Storage and the database.
     */
    private ArrayList<mAuditForm> mAuditFormList;
    private ArrayList<String> FormAuditRefList;
    private Context mContext;
    private Activity activity;
    /**
     * Position of the single expanded card as a decimal string, or "" when none is open; getScore,
     * uploadFromFile and Sent parse it back with Integer.parseInt.
     */
    String Select="";
    private mAuditFormResponse mAuditFormResponse;
    /**
     * Upload cursor shared by the async callbacks: indexImage is both the question index being
     * processed and the Storage folder name, and ImageSize is the number of entries to walk.
     */
    int indexImage,ImageSize;
    private DatabaseReference mModelRef;
    private StorageReference folderRef;
    private UploadTask mUploadTask;
    private SelectQuestion SelectQuestion;
    private ImageStorage ImageStorage;

    /**
     * Keeps the caller's objects rather than copies, so the response, ImageStorage and
     * SelectQuestion changed here are the same instances the caller holds.
     */
    public TemplateAdapter(Context context, Activity activity, ArrayList<mAuditForm> auditFormList, ArrayList<String> FormAuditRefList, mAuditFormResponse mAuditFormResponse, DatabaseReference mModelRef, StorageReference folderRef, ImageStorage ImageStorage, SelectQuestion SelectQuestion) {
        mContext = context;
        this.activity=activity;
        mAuditFormList = auditFormList;
        this.FormAuditRefList=FormAuditRefList;
        this.mAuditFormResponse=mAuditFormResponse;
        this.mModelRef=mModelRef;
        this.folderRef=folderRef;
        this.ImageStorage=ImageStorage;
        this.SelectQuestion=SelectQuestion;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_template, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");
        Date dateStart = null,dateEnd=null,dateNow = null;
        // sdf formats dates for display; sdf5 is used only to strip the time of day from
        // timestamps before comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");

        // Inactive forms are still bound but their card is collapsed to GONE, so they take no
        // space in the list.
        if(mAuditFormList.get(position).isActive){
            holder.ItemCV.setVisibility(View.VISIBLE);
        }else{
            holder.ItemCV.setVisibility(View.GONE);
        }

        holder.TemplateNameTV.setText(mAuditFormList.get(position).TemplateName);
        holder.TemplateDescriptionTV.setText(mAuditFormList.get(position).TemplateDescription);

        Calendar cal = Calendar.getInstance();
        // Whole days between now and EndDate, truncated toward zero by long division; e.g. an end
        // date 2.5 days ahead gives -216000000 / 86400000 = -2, shown as 2 by Math.abs.
        long diff =  (cal.getTimeInMillis() - mAuditFormList.get(position).EndDate)/86400000;

        try {
            // Formatting to yyyy-MM-dd and parsing back yields midnight of that day, so start, end
            // and today are compared as calendar dates; a form starting today at 15:00 counts as
            // started.
            dateNow = sdf5.parse(sdf5.format(cal.getTimeInMillis()));
            try {
                dateStart=sdf5.parse(sdf5.format(mAuditFormList.get(position).StartDate));
                dateEnd = sdf5.parse(sdf5.format(mAuditFormList.get(position).EndDate));
            } catch (Exception e) {
                dateEnd = null;
            }
        } catch (Exception e) { }
        // Both bounds are inclusive: a form is open on its start day and still open on its end
        // day.
        if(dateStart.compareTo(dateNow) <= 0 && dateEnd.compareTo(dateNow) >= 0){
            holder.TabStatusActiveLL.setBackgroundColor(activity.getResources().getColor(R.color.colorGreen));

            holder.DurationDateTV.setText(sdf.format(mAuditFormList.get(position).StartDate)+" ถึง "+sdf.format(mAuditFormList.get(position).EndDate)+" [เหลือ "+Math.abs(diff)+"วัน]");
            holder.ItemCV.setEnabled(true);
        }else{
            holder.TabStatusActiveLL.setBackgroundColor(activity.getResources().getColor(R.color.colorGray));
            holder.DurationDateTV.setText(sdf.format(mAuditFormList.get(position).StartDate)+" ถึง "+sdf.format(mAuditFormList.get(position).EndDate));
            holder.ItemCV.setEnabled(false);
        }

        // Holders are recycled, so the expanded or collapsed state must be reapplied from Select
        // on every bind.
        CheckSelect(holder,position);

        holder.ItemCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the open card collapses it and clears Select; tapping any other card
                // opens it instead.
                if(holder.LayoutDetailLL.getVisibility()==View.VISIBLE){
                    holder.LayoutDetailLL.setVisibility(View.GONE);
                    holder.UpDownIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black);
                    Select="";
                }else{
                    holder.LayoutDetailLL.setVisibility(View.VISIBLE);
                    holder.UpDownIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black);
                    Select=String.valueOf(position);

                    // Fresh lists are created with exactly one entry per question, so index i in
                    // all three lists lines up with question i of the selected form; any answers
                    // entered for a previously opened form are discarded.
                    mAuditFormResponse.QuestionResponse=new ArrayList<>();
                    ImageStorage.mImageStorageList=new ArrayList<>();
                    SelectQuestion.mSelectQuestionList=new ArrayList<>();

                    for (int i = 0; i < mAuditFormList.get(position).Question.size(); i++) {
                        mQuestionResponse mQuestionResponse=new mQuestionResponse();
                        mQuestionResponse.Weight=0;
                        mQuestionResponse.Note="";
                        mQuestionResponse.Image=new ArrayList<>();
                        mQuestionResponse.Action="";
                        mAuditFormResponse.QuestionResponse.add(mQuestionResponse);
                        mImageStorage mImageStorage = new mImageStorage();
                        ImageStorage.mImageStorageList.add(mImageStorage);
                        mSelectQuestion mSelectQuestion=new mSelectQuestion();
                        SelectQuestion.mSelectQuestionList.add(mSelectQuestion);
                    }
                }
                // Rebinding every row closes any other open card through CheckSelect and, through
                // setAdap, hands the nested adapters the newly created response list.
                notifyDataSetChanged();
            }
        });

        holder.TotalQuestionTV.setText("คำถาม "+mAuditFormList.get(position).Question.size()+" ข้อ");
        holder.TotalScoreTV.setText("คะแนน "+mAuditFormList.get(position).TotalScore);

        // Rebuilt on every bind so the nested list always points at the current
        // mAuditFormResponse.QuestionResponse instance.
        setAdap(holder,mAuditFormList.get(position).Question);

        holder.SentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the sequential upload at question 0; the chain ends in Sent once every
                // entry has been handled.
                ImageSize=ImageStorage.mImageStorageList.size();
                indexImage=0;
                uploadFromFile(""+indexImage,"0",ImageStorage.mImageStorageList.get(indexImage).Image);
            }
        });
    }

    /**
     * Maps the chosen choice weights onto the form's TotalScore. E.g. TotalScore 100, two
     * questions with choice weights {0,1,2} and {0,3}: TotalWeight = 6, multiply ≈ 16.67;
     * responses with weights 2 and 3 give 5 × 16.67 ≈ 83.3.
     */
    private double getScore() {
        double TotalScore=0;
        int TotalWeight=0;

        // Sums the weight of every choice of every question in the selected form, not only the
        // chosen ones.
        for (int i = 0; i < mAuditFormList.get(Integer.parseInt(Select)).Question.size(); i++) {
            for (int j = 0; j < mAuditFormList.get(Integer.parseInt(Select)).Question.get(i).ChoiceResponse.size(); j++) {
                TotalWeight=TotalWeight+mAuditFormList.get(Integer.parseInt(Select)).Question.get(i).ChoiceResponse.get(j).Weight;
            }
        }

        // score per unit of choice weight
        double multiply=(double)mAuditFormList.get(Integer.parseInt(Select)).TotalScore/TotalWeight;

        // Each question's chosen Weight is read from the response list built when the card was
        // expanded.
        for (int i = 0; i < mAuditFormResponse.QuestionResponse.size(); i++) {
            TotalScore=TotalScore+mAuditFormResponse.QuestionResponse.get(i).Weight*multiply;
        }

        return TotalScore;
    }

    /**
     * Only the card whose position equals Select is shown expanded with an up arrow; every other
     * card, or all of them when Select is empty, is collapsed with a down arrow.
     */
    private void CheckSelect(ViewHolder holder, int position) {
        if(!Select.isEmpty()){
            if(Select.equals(String.valueOf(position))){
                holder.LayoutDetailLL.setVisibility(View.VISIBLE);
                holder.UpDownIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black);
            }else{
                holder.LayoutDetailLL.setVisibility(View.GONE);
                holder.UpDownIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black);
            }
        }else{
            holder.LayoutDetailLL.setVisibility(View.GONE);
            holder.UpDownIV.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black);
        }
    }

    /**
     * The activity is passed as both context and activity, together with the same response list
     * and ImageStorage/SelectQuestion objects that uploadFromFile and Sent later read.
     */
    private void setAdap(ViewHolder holder, ArrayList<Question> farmList) {

        QuestionAdapter QuestionAdapter = new QuestionAdapter(activity,activity,farmList,mAuditFormResponse.QuestionResponse,ImageStorage,SelectQuestion);
        holder.QuestionRCV.setAdapter(QuestionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        holder.QuestionRCV.setLayoutManager(linearLayoutManager);

    }

    @Override
    public int getItemCount() {
        return mAuditFormList.size();
    }

    //UploadImage
    private void uploadFromFile(final String fMainFolder,final String Keys,final byte[] data) {
        // A null image means that question has no photo: it is skipped without any network call,
        // and after the last index the response is written by Sent.
        if(data==null){
            indexImage=indexImage+1;

            if(indexImage<ImageSize){
                uploadFromFile(""+indexImage,"0",ImageStorage.mImageStorageList.get(indexImage).Image);
            }else{
                Sent();
            }
        }else{
            // Each image goes to folderRef/<form key>/<question index>/<Keys>; Keys is always "0"
            // here, so each question holds at most one file.
            final StorageReference fileRef = folderRef.child(FormAuditRefList.get(Integer.parseInt(Select))).child(fMainFolder).child(Keys);
            // The upload runs in the completion listener, so it happens whether the delete
            // succeeded or failed (for example when no earlier file existed).
            fileRef.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> deleteTask) {
            mUploadTask = fileRef.putBytes(data);

            // The progress dialog is shown per image and dismissed on both failure and success.
            Helper.initProgressDialog(activity);
            Helper.showDialog(activity);

            // On failure the chain stops here: later images are not uploaded and Sent is not
            // called.
            mUploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) { Helper.dismissDialog(); Alert(exception.getMessage()); }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    Helper.dismissDialog();

                    // The question's image list is replaced, so after a successful upload it holds
                    // only the newly uploaded image.
                    mAuditFormResponse.QuestionResponse.get(indexImage).Image=new ArrayList<>();
                    final mImage mImage=new mImage();

                    // The URL is fetched from the uploaded file's reference, which needs a second
                    // async call before the chain can move on.
                    taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(@NonNull Task<Uri> task) {
                            // A failed URL lookup also stops the chain without calling Sent.
                            if(!task.isSuccessful()){
                                Alert(String.valueOf(task.getException()));
                                return;
                            }
                            mImage.ImageUrl= task.getResult().toString();
                            mAuditFormResponse.QuestionResponse.get(indexImage).Image.add(mImage);

                            // Advancing only after the URL is stored keeps uploads strictly
                            // sequential, so indexImage always refers to the question whose
                            // callbacks are running.
                            indexImage=indexImage+1;
                            if(indexImage<ImageSize){
                                uploadFromFile(""+indexImage,"0",ImageStorage.mImageStorageList.get(indexImage).Image);
                            }else{
                                Sent();
                            }
                        }
                    });
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    // update progress bar
                    @SuppressWarnings("VisibleForTests")long progress = (100L * taskSnapshot.getBytesTransferred()) / taskSnapshot
                            .getTotalByteCount();
                    // Percent of bytes sent, computed in long arithmetic; e.g. 512 of 2048 bytes
                    // gives 51200 / 2048 = 25.
                    Helper.setProgress((int) progress);
                }
            }).addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onPaused(UploadTask.TaskSnapshot taskSnapshot) {
                }
            });
                }
            });
        }
    }

    /**
     * Called once at the end of the upload chain, after every question's image URL (if any) is in
     * the response.
     */
    private void Sent() {
        String uniqueID = ""+Calendar.getInstance().getTimeInMillis();

        // setValue replaces whatever is stored under this form's key with the whole response
        // object.
        mModelRef.child(FormAuditRefList.get(Integer.parseInt(Select))).setValue(mAuditFormResponse).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The score is rounded to a whole number with grouping separators, e.g. 1234.6
                // becomes "1,235", followed by the form's TotalScore.
                Alert("ส่งเรียบร้อย คะแนน "+String.format("%,.0f",getScore())+"/"+mAuditFormList.get(Integer.parseInt(Select)).TotalScore);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) { Alert(exception.getMessage()); }
        });
    }

    /**
     * Shows a modal message with a single button whose handler does nothing, so pressing it only
     * closes the dialog.
     */
    public void Alert(String strMsg){
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("แจ้งเตือน");
        builder.setMessage(strMsg);
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Caches the views of one custom_listview_template row so binding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{


        CardView ItemCV;
        ImageView UpDownIV;
        TextView TemplateNameTV,TemplateDescriptionTV,DurationDateTV,TotalQuestionTV,TotalScoreTV;
        LinearLayout TabStatusActiveLL,LayoutDetailLL;
        RecyclerView QuestionRCV;
        Button SentBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            ItemCV = itemView.findViewById(R.id.ItemCV);
            UpDownIV = itemView.findViewById(R.id.UpDownIV);
            TemplateNameTV = itemView.findViewById(R.id.TemplateNameTV);
            TemplateDescriptionTV = itemView.findViewById(R.id.TemplateDescriptionTV);
            DurationDateTV = itemView.findViewById(R.id.DurationDateTV);
            TotalQuestionTV = itemView.findViewById(R.id.TotalQuestionTV);
            TotalScoreTV = itemView.findViewById(R.id.TotalScoreTV);
            TabStatusActiveLL = itemView.findViewById(R.id.TabStatusActiveLL);
            LayoutDetailLL = itemView.findViewById(R.id.LayoutDetailLL);
            QuestionRCV = itemView.findViewById(R.id.QuestionRCV);
            SentBtn = itemView.findViewById(R.id.SentBtn);

        }
    }
}
