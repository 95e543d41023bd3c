/*
 * A compound view that lets the user attach one image to the question whose id it holds. The
 * camera and gallery buttons post EventImagePickerIntent carrying questionId, and the picked file
 * comes back as EventPicturePicked. That file is decoded and copied as a JPEG, shown in the
 * thumbnail and remembered in lastImagePath, and then EventSaveImageQuestion is posted. Once a
 * path is remembered, tapping the thumbnail posts EventOpenImageDetail. The view listens on the
 * default EventBus only while attached to a window, so setQuestionId should be called before
 * picked-image events can arrive, because the default id of 0 also matches.
 */
package apploading.android.app.screens.template.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import apploading.android.R;
import apploading.android.app.event.EventImagePickerIntent;
import apploading.android.app.event.EventOpenImageDetail;
import apploading.android.app.event.EventPicturePicked;
import apploading.android.app.event.EventSaveImageQuestion;
import apploading.android.utils.BitmapUtils;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.utils.DownloadManager;
import apploading.android.utils.GlideApp;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddImageView extends LinearLayout {
    @BindView(R.id.add_image_view_take_photo_button)
    Button takePhotoButton;

    @BindView(R.id.add_image_view_open_gallery_button)
    Button openGalleryButton;

    @BindView(R.id.add_image_view_retake_photo_button)
    Button retakePhotoButton;

    @BindView(R.id.add_image_view_thumbnail_view)
    ImageView thumbnailView;

    /**
     * Set in init to the default bus; onDetachedFromWindow unregisters through
     * EventBus.getDefault(), which is the same instance.
     */
    private EventBus bus = null;
    /**
     * Null until an image is shown; while it is null, the thumbnail click does nothing.
     */
    private String lastImagePath = null;
    private int questionId = 0;
    private Context context;

    /**
     * Every constructor ends up in init, so the layout is inflated and the views are bound
     * whichever constructor the inflater or caller uses.
     */
    public AddImageView(Context context) {
        super(context);
        this.context = context;
        defaultInit();
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void defaultInit(){
        init();
    }

    private void init(){
        // Inflating with this as the root adds the layout's children to this LinearLayout, so
        // ButterKnife.bind on the next line can find the buttons and thumbnail by id inside this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_add_image_view, this);
        ButterKnife.bind(this);
        bus = EventBus.getDefault();

        initViews();
        initListeners();
    }

    private void initViews() {
        thumbnailView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (lastImagePath == null) {
                    return;
                }

                EventBus.getDefault().post(new EventOpenImageDetail(questionId, lastImagePath));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here means any view that is not attached to a window receives no
        // EventPicturePicked.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void initListeners() {
        getTakePhotoButton().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventBus.getDefault().post(new EventImagePickerIntent(EventImagePickerIntent.ACTION_OPEN_CAMERA, questionId));
            }
        });
        getOpenGalleryButton().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventBus.getDefault().post(new EventImagePickerIntent(EventImagePickerIntent.ACTION_OPEN_GALLERY, questionId));
            }
        });
    }

    /**
     * Besides greying out and disabling the retake button, this re-enables the take-photo and
     * gallery buttons, so the user can still pick a first image.
     */
    public void disableRetakePhoto(){
        if (retakePhotoButton == null){
            return;
        }
        retakePhotoButton.setBackgroundResource(R.drawable.button_rounded_background_disabled);
        retakePhotoButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.templateGrayText));
        retakePhotoButton.setEnabled(false);

        enableTakePhoto();
        enableOpenGallery();
    }

    /**
     * Only the retake button changes here; the take-photo and gallery buttons keep whatever state
     * they already had.
     */
    public void enableRetakeButton(){
        if (retakePhotoButton == null){
            return;
        }
        retakePhotoButton.setBackgroundResource(R.drawable.button_rounded_background);
        retakePhotoButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.colorAccent));
        retakePhotoButton.setEnabled(true);
    }

    private void enableTakePhoto(){
        // The bound fields are null before ButterKnife.bind has run and after the bindings are
        // cleared, so each styling helper returns quietly in those cases.
        if (takePhotoButton == null){
            return;
        }
        takePhotoButton.setBackgroundResource(R.drawable.button_rounded_background);
        takePhotoButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.colorAccent));
        takePhotoButton.setEnabled(true);
    }

    private void disableTakePhoto(){
        if (takePhotoButton == null){
            return;
        }
        takePhotoButton.setBackgroundResource(R.drawable.button_rounded_background_disabled);
        takePhotoButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.templateGrayText));
        takePhotoButton.setEnabled(false);
    }

    private void enableOpenGallery(){
        if (openGalleryButton == null){
            return;
        }
        openGalleryButton.setBackgroundResource(R.drawable.button_rounded_background);
        openGalleryButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.colorAccent));
        openGalleryButton.setEnabled(true);
    }

    private void disableOpenGallery(){
        if (openGalleryButton == null){
            return;
        }
        openGalleryButton.setBackgroundResource(R.drawable.button_rounded_background_disabled);
        openGalleryButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.templateGrayText));
        openGalleryButton.setEnabled(false);
    }

    public Button getTakePhotoButton() {
        return takePhotoButton;
    }

    public Button getOpenGalleryButton() {
        return openGalleryButton;
    }

    public Button getRetakePhotoButton() {
        return retakePhotoButton;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    /**
     * Decodes the file with sampling and rotation and writes it as JPEG under the internal data
     * dir + "/images". It then shows the copy, remembers its path and posts
     * EventSaveImageQuestion. The event carries the parameter questionId, not the field. A file
     * that cannot be decoded changes nothing.
     */
    public void setThumbnailFromFile(File file, int questionId){
        Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.handleSamplingAndRotationBitmap(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String path = DownloadManager.getInternalDataDir(context) + "/images";
        File thumbnail = BitmapUtils.writePhotoFile(
                bitmap, "image", path, BitmapUtils.JPEG, true);

        GlideApp.with(getContext())
                .load(thumbnail)
                .optionalFitCenter()
                .error(R.drawable.placeholder)
                .into(getThumbnailView());

        // The stored path points to the processed copy, not to the file that was picked, so a
        // later thumbnail tap opens the copy.
        lastImagePath = thumbnail.getAbsolutePath();

        EventBus.getDefault().post(new EventSaveImageQuestion(questionId));
    }

    /**
     * Builds the images folder path under the app's data dir on API 24 (N) and above, and under
     * the cache dir on older versions.
     */
    public String getDirectory() {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = context.getDataDir() + "/images";
        } else {
            path = context.getCacheDir() + "/images";
        }
        return path;
    }

    /**
     * Used to show an image path that already exists. Unlike setThumbnailFromFile, it does no
     * copying and posts no event, and lastImagePath is set even if Glide later fails and shows the
     * placeholder.
     */
    public void setThumbnailTo(String imagePath){
        GlideApp.with(getContext())
                .load(imagePath)
                .fitCenter()
                .error(R.drawable.placeholder)
                .into(getThumbnailView());


        lastImagePath = imagePath;
    }

    /**
     * Must be called after init, because it sets text on the bound buttons directly without null
     * checks. Each label is an icon glyph from string resources, two spaces, then the literal; for
     * example the camera glyph followed by templateTakeNewPicture. The retake button reuses the
     * camera glyph.
     */
    public void initLiterals(Literals literals){
        String cameraIconText = getResources().getString(R.string.fc_camera);
        String galleryIconText = getResources().getString(R.string.fc_gallery);

        takePhotoButton.setText(String.format("%s  %s", cameraIconText, literals.templateTakeNewPicture));
        openGalleryButton.setText(String.format("%s  %s",galleryIconText, literals.templateOpenGallery));
        retakePhotoButton.setText(String.format("%s  %s", cameraIconText, literals.templateRepeatPicture));
    }

    /**
     * Every AddImageView on the default bus receives every EventPicturePicked, so only the view
     * whose questionId equals the event id handles it. The MAIN thread mode lets
     * setThumbnailFromFile update the ImageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPicturePicked event) {
        if (event.getId() == questionId) {
            setThumbnailFromFile(event.getImageFile(), event.getId());
        }
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getImagePath() {
        return lastImagePath;
    }
}
