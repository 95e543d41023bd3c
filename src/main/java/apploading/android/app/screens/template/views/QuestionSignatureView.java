/*
 * Captures a handwritten signature on a SignaturePad and saves it as a JPEG under the app's
 * internal images directory. The file path goes into the answer's ExtraInfo through Realm
 * transactions. Starting a signature checks the storage permissions and asks for them if either
 * one is missing. Finishing a stroke calls saveAnswer, which deletes any earlier file and then
 * stores the new path with position 0. onClear deletes the stored file, resets the path to empty
 * and the position to -1, and then posts EventQuestionSaved. isAnswered looks only at whether the
 * pad has strokes, not at the stored record.
 */
package apploading.android.app.screens.template.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.event.EventQuestionSaved;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.android.utils.BitmapUtils;
import apploading.android.utils.DownloadManager;
import apploading.android.utils.PermissionsUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.williamww.silkysignature.views.SignaturePad;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionSignatureView extends QuestionBaseView implements QuestionView {

    @BindView(R.id.sig_input_view)
    SignaturePad signatureInputView;

    @BindView(R.id.sig_action_undo)
    ImageView undoView;


    public QuestionSignatureView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_signature);
        ButterKnife.bind(this);
        initQuestionView();

        signatureInputView.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // If either storage permission is missing, both are requested together.
                if (!PermissionsUtils.checkExternalPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                    || !PermissionsUtils.checkExternalPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    requestReadWritePermissions();
                }
            }
            @Override
            public void onSigned() {
                saveAnswer();
            }
            @Override
            public void onClear() {
                // The stored path is read and its file deleted before the transaction below
                // empties the path.
                ExtraInfoUi extraInfo = getExtraInfo();
                AnswerValueUi answerValue = getAnswerValue();
                if(answerValue != null && answerValue.getExtraInfo() != null) {
                    if(!TextUtils.isEmpty(answerValue.getExtraInfo().getImageUrl())) {
                        //Delete stored signature file
                        DownloadManager.deleteFile(answerValue.getExtraInfo().getImageUrl());
                    }
                }
                //Change the image url in ExtraInfo
                realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        extraInfo.setImageUrl("");
                        ExtraInfoUi managedExtrainfo = realm.copyToRealmOrUpdate(extraInfo);
                        answerValue.setExtraInfo(managedExtrainfo);
                        // Position -1 marks the answer as unanswered again. saveAnswer sets it
                        // back to 0.
                        answerValue.setPosition(-1);
                        realm.copyToRealmOrUpdate(answerValue);
                    }
                });
                EventBus.getDefault().post(new EventQuestionSaved());
            }
        });
        undoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() empties the whole pad, not just the last stroke.
                signatureInputView.clear();
            }
        });
    }

    @Override
    public void loadPreviousAnswer() {
        AnswerValueUi answerValue = lazyInitAnswerValue();
        if(answerValue != null) {
            if(answerValue.getExtraInfo() != null) {
                if(!TextUtils.isEmpty(answerValue.getExtraInfo().getImageUrl())) {
                    // Decoding runs in a Runnable posted to the pad. The path is read again
                    // through getAnswerValue when that Runnable runs. BitmapFactory.decodeFile
                    // returns null if the file cannot be decoded.
                    signatureInputView.post(() -> {

                        Bitmap lastImageTaken = BitmapFactory.decodeFile(getAnswerValue().getExtraInfo().getImageUrl());
                        signatureInputView.setSignatureBitmap(lastImageTaken);

                    });
                }
            }
        }

    }

    /**
     * A signature has no answer list and no default value, so these two hooks do nothing.
     */
    @Override
    public void buildAnswers() {
    }

    @Override
    public void loadDefaultAnswerValue() {
    }

    private void requestReadWritePermissions() {
        // The cast requires the view's context to be an Activity. Any other context throws
        // ClassCastException.
        PermissionsUtils.requestReadWritePermissions((Activity)context, new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
                // The request goes on, and the stroke begun without permission is wiped.
                signatureInputView.clear();
            }
        });
    }

    @Override
    public void saveAnswer() {
        // Writing the file needs both storage permissions. Without them the else branch wipes the
        // pad.
        if(PermissionsUtils.checkExternalPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                && PermissionsUtils.checkExternalPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // An empty pad writes no file and leaves the stored record as it is.
            if (signatureInputView.isEmpty()) {
                signatureInputView.clear();
                return;
            }
            File ourFile = BitmapUtils.writePhotoFile(
                    signatureInputView.getSignatureBitmap(),
                    "image",
                    DownloadManager.getInternalDataDir(context) + "/images",
                    BitmapUtils.JPEG,
                    true);
            //Deleting old image and cleaning image url in DB and Answervalue
            AnswerValueUi answerValue = lazyInitAnswerValue();
            ExtraInfoUi extraInfo = getExtraInfo();
            // The old file is deleted and its path cleared in one transaction, and the new path is
            // stored in a second one. Between the two, the record briefly shows position -1.
            if(answerValue.getExtraInfo() != null) {
                if(!TextUtils.isEmpty(answerValue.getExtraInfo().getImageUrl())) {
                    //Delete old file
                    DownloadManager.deleteFile(answerValue.getExtraInfo().getImageUrl());
                    realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            extraInfo.setImageUrl("");
                            ExtraInfoUi managedExtrainfo = realm.copyToRealmOrUpdate(extraInfo);
                            answerValue.setExtraInfo(managedExtrainfo);
                            answerValue.setPosition(-1);
                            realm.copyToRealmOrUpdate(answerValue);
                        }
                    });
                }
            }
            //Registering new image in model
            realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    extraInfo.setImageUrl(ourFile.getAbsolutePath());
                    ExtraInfoUi managedExtrainfo = realm.copyToRealmOrUpdate(extraInfo);
                    answerValue.setExtraInfo(managedExtrainfo);
                    // Position 0 marks the signature as answered.
                    answerValue.setPosition(0);
                    realm.copyToRealmOrUpdate(answerValue);
                }
            });

            // A time event goes out only if none exists yet for this question with answer id 0, so
            // later strokes post no new event.
            if(!isTimeEventCreated(question.getId(), 0)) {
                EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), 0, "QUESTION_ANSWERED"));
            }

            super.saveAnswer();

        } else {
            // Without storage permission the stroke is discarded, not kept unsaved.
            signatureInputView.clear();
        }
    }

    public SignaturePad getSignatureInputView() {
        return signatureInputView;
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    @Override
    public boolean isAnswered() {
        if (signatureInputView != null) {
            return !signatureInputView.isEmpty();
        }
        return false;
    }
}
