/*
 * Shows one row per question and writes each answer straight into lists the caller owns, so the
 * caller reads the finished answers from those same lists. Each bind rebuilds the row's radio
 * buttons and restores the chosen choice, note, action and photo by position, while the text
 * watchers, added once per holder, write edits back through the holder's current adapter position.
 * The camera and file buttons record the row in InputIndex before starting the activity whose
 * result the hosting activity stores.
 */
package tortador.toptoshirou.com.InternalMemo.Adap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import tortador.toptoshirou.com.BaseActivity;
import tortador.toptoshirou.com.InternalMemo.FormAudit;
import tortador.toptoshirou.com.InternalMemo.Model.ImageStorage;
import tortador.toptoshirou.com.InternalMemo.Model.SelectQuestion;
import tortador.toptoshirou.com.InternalMemo.ModelFB.Question;
import tortador.toptoshirou.com.InternalMemo.ModelFB.mQuestionResponse;
import tortador.toptoshirou.com.R;

import java.util.ArrayList;

/**
 * The questions of the expanded template. Row i answers into mQuestionResponseList[i] (the chosen
 * choice's Weight, Note, Action), keeps the chosen choice in mSelectQuestionList[i] and takes its
 * photo into mImageStorageList[i]: the camera (101) writes FormAudit.imageFile, the file picker
 * (102) returns a MediaStore uri; FormAudit.onActivityResult stores the bytes at InputIndex.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<Question> mQuestionList;
    private ArrayList<mQuestionResponse> mQuestionResponseList;
    private ImageStorage ImageStorage;
    private SelectQuestion SelectQuestion;

    /**
     * Keeps the caller's list objects, not copies; every list needs an entry for each question,
     * since rows index them all by position.
     */
    public QuestionAdapter(Activity context, Activity activity, ArrayList<Question> mQuestionList, ArrayList<mQuestionResponse> mQuestionResponseList, ImageStorage ImageStorage, SelectQuestion SelectQuestion) {
        this.activity = activity;
        this.mQuestionList = mQuestionList;
        this.mQuestionResponseList = mQuestionResponseList;
        this.ImageStorage = ImageStorage;
        this.SelectQuestion = SelectQuestion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_listview_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Question question = mQuestionList.get(position);
        // Numbering starts at 1 for display, so position 0 shows as "1. " followed by the question
        // name.
        holder.QuestionNameTV.setText((position + 1) + ". " + question.QuestionName);

        // A recycled row still holds the previous question's buttons, so they are dropped and
        // rebuilt for this question.
        holder.ChoiceRG.removeAllViews();
        for (int i = 0; i < question.ChoiceResponse.size(); i++) {
            final int choice = i;
            RadioButton ChoiceRB = new RadioButton(activity);
            ChoiceRB.setText(question.ChoiceResponse.get(i).ChoiceName);
            holder.ChoiceRG.addView(ChoiceRB);
            // A ChoiceIndex of -1 matches no button, so an unanswered question shows none checked.
            ChoiceRB.setChecked(SelectQuestion.mSelectQuestionList.get(position).ChoiceIndex == i);
            // A click listener rather than a checked-change listener, so restoring the checked
            // state above leaves Weight alone; picking choice 2 sets ChoiceIndex to 2 and copies
            // that choice's Weight into the response.
            ChoiceRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectQuestion.mSelectQuestionList.get(position).ChoiceIndex = choice;
                    mQuestionResponseList.get(position).Weight = mQuestionList.get(position).ChoiceResponse.get(choice).Weight;
                }
            });
        }

        // These setText calls fire the row's watchers, which store the shown text back into the
        // same response.
        holder.NoteEdt.setText(mQuestionResponseList.get(position).Note);
        holder.ActionEdt.setText(mQuestionResponseList.get(position).Action);

        // A null slot means no photo yet, so the image view is hidden; otherwise the stored bytes
        // are decoded again on every bind.
        byte[] Image = ImageStorage.mImageStorageList.get(position).Image;
        if (Image == null) {
            holder.ImageIV.setVisibility(View.GONE);
        } else {
            holder.ImageIV.setVisibility(View.VISIBLE);
            holder.ImageIV.setImageBitmap(BitmapFactory.decodeByteArray(Image, 0, Image.length));
        }

        holder.CameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before launching because the result arrives later in the activity, which has
                // only InputIndex to tell which slot gets the picture; a single index allows one
                // pending request.
                ImageStorage.InputIndex = position;
                FormAudit.imageFile = ((BaseActivity) activity).createTempFile(FormAudit.imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // FileProvider.getUriForFile throws unless a provider with the authority package
                // name plus ".provider" covers the file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", FormAudit.imageFile));
                activity.startActivityForResult(Intent.createChooser(intent, "Take a picture with"), 101);
            }
        });

        holder.FileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageStorage.InputIndex = position;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(Intent.createChooser(intent, "เลือกไฟล์"), 102);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes only from mQuestionList; the other lists are indexed with the same
        // positions.
        return mQuestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView QuestionNameTV;
        RadioGroup ChoiceRG;
        EditText NoteEdt, ActionEdt;
        ImageView ImageIV;
        Button CameraBtn, FileBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            QuestionNameTV = itemView.findViewById(R.id.QuestionNameTV);
            ChoiceRG = itemView.findViewById(R.id.ChoiceRG);
            NoteEdt = itemView.findViewById(R.id.NoteEdt);
            ActionEdt = itemView.findViewById(R.id.ActionEdt);
            ImageIV = itemView.findViewById(R.id.ImageIV);
            CameraBtn = itemView.findViewById(R.id.CameraBtn);
            FileBtn = itemView.findViewById(R.id.FileBtn);

            // Added once per row view, so a recycled row writes into the question it shows now.
            NoteEdt.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mQuestionResponseList.get(getAdapterPosition()).Note = s.toString();
                }
            });
            ActionEdt.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mQuestionResponseList.get(getAdapterPosition()).Action = s.toString();
                }
            });
        }
    }

    /**
     * Leaves the two earlier callbacks empty, so each watcher above needs to override only
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
