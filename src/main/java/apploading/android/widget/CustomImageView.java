/*
 * Shows one image from a path or URL, cropped to fill its box, and opens an image detail screen
 * for it. The detail screen opens on a debounced tap, or at once when the view is built in
 * full-screen mode. The constructor stores every argument before initView runs, because the image
 * load and the detail intent both read them.
 */
package apploading.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apploading.android.R;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivityAutoBundle;
import apploading.android.utils.DebouncedOnClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class CustomImageView extends LinearLayout {
    @BindView(R.id.custom_image_view)
    ImageView imageView;
    private String mediaFile;
    private boolean fullScreen = false;
    private Context context;
    private int questionId;

    public CustomImageView(Context context, String mediaFile, boolean fullScreen, int questionId) {
        super(context);
        this.mediaFile = mediaFile;
        this.fullScreen = fullScreen;
        this.context = context;
        this.questionId = questionId;
        initView();
    }

    private void initView() {
        // In full-screen mode the detail screen is started before the layout is inflated, and the
        // inline image is still built afterwards.
        if (fullScreen) {
            openImageDetail();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_custom_image_view, this);
        ButterKnife.bind(this);
        initImageView();
    }

    private void initImageView() {
        // The placeholder drawable is shown while loading and stays if the load fails, so the view
        // never ends up empty.
        Glide.with(getContext())
                .load(mediaFile)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);

        imageView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openImageDetail();
            }
        });
    }

    private void openImageDetail() {
        // The detail screen receives the question id, the media path and the full-screen flag, and
        // is started from the constructor's context.
        Intent intent = ImageDetailActivityAutoBundle.builder(questionId, mediaFile).fullscreen(fullScreen).build(context);
        context.startActivity(intent);
    }
}
