/*
 * A screen that shows the single image at url for one question. onCreate injects dependencies,
 * binds the views and the intent arguments, starts a Glide load and sets up PhotoViewAttacher with
 * zoom initially off. imageLoadListener hides the progress bar when the load finishes either way
 * and shows a toast on failure. fullscreen hides the toolbar and makes the back button do nothing.
 * An EventCloseMediaFullScreen with a matching questionId finishes the screen.
 */
package apploading.android.app.screens.template.views.image.imagedetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.event.EventCancelAutoTransitionTime;
import apploading.android.app.event.EventCloseMediaFullScreen;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.widget.CustomToolbarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends AppCompatActivity {

  public static final String HTTP = "http";

  @BindView(R.id.picture_image_view)
  ImageView imageView;

  @BindView(R.id.picture_image_progress)
  ProgressBar progressBar;

  @BindView(R.id.toolbar_image_detail)
  CustomToolbarView toolbar;

  @Inject
  Datastore datastore;

  @Inject
  LiteralsDatasource literalsDatasource;

  @Inject
  ActivityContextOwner activityContextOwner;

  @AutoBundleField(required = true)
  String url;

  @AutoBundleField(required = true)
  int questionId;

  @AutoBundleField(required = false)
  boolean fullscreen;

  // Hides the progress bar when the image loads, and also shows the toast when it fails.
  private final RequestListener<Drawable> imageLoadListener = new RequestListener<Drawable>() {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      onImageLoadError();
      return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      onImageLoadSuccess();
      return false;
    }
  };


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_detail);
    DaggerActivityComponent
      .builder()
      .appModule(new AppModule(this.getApplication()))
      .build()
      .inject(this);
    // Injection has to come first, because activityContextOwner is null until Dagger has filled
    // it.
    activityContextOwner.attach(this);
    ButterKnife.bind(this);
    // url, questionId and fullscreen are set from the launch arguments here; url must be non-null
    // by the next line, which calls startsWith on it.
    AutoBundle.bind(this);


    if(url.startsWith(HTTP)){
      loadImageFromService();
    }else {
      loadImageFromLocal();
    }

    PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
    // The image starts with zoom off; the click listener below turns zoom on at the first tap.
    attacher.setZoomable(false);
    attacher.update();

    loadImageFromLocal();
    initToolbar();

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!attacher.canZoom()){
          attacher.setZoomable(true);
        }
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus bus = EventBus.getDefault();
    // onStart runs every time the screen returns to the foreground, but unregistering happens only
    // in onDestroy, so the check stops a second registration.
    if (!bus.isRegistered(this)) {
      bus.register(this);
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus bus = EventBus.getDefault();
    if (bus.isRegistered(this)) {
      bus.unregister(this);
    }
  }

  @Override
  public void onBackPressed() {
    // When fullscreen is true the back press is consumed and nothing happens; the screen then
    // closes only through finish, for example on a matching EventCloseMediaFullScreen.
    if(!fullscreen){
      EventBus.getDefault().post(new EventCancelAutoTransitionTime());
      super.onBackPressed();
    }

  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump intercept view inflation for this activity.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  private void loadImageFromService(){
    Glide.with(this)
    .load(url)
      .fitCenter()
      .listener(imageLoadListener)
      .into(imageView);
  }

  private void loadImageFromLocal() {
    Glide.with(this)
      .load(url)
      .fitCenter()
      .listener(imageLoadListener)
      .into(imageView);
  }

  private void initToolbar() {
    if (fullscreen) {
      toolbar.setVisibility(View.GONE);
    } else {
      toolbar.getTitle().setText("");
      toolbar.getLeftIcon().setText(R.string.fc_back);
      toolbar.getLeftIcon().setTextColor(getResources().getColor(R.color.primaryBlue));
      toolbar.getLeftIcon().setOnClickListener(new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          onBackPressed();
        }
      });
    }
  }

  private void onImageLoadSuccess() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  private void onImageLoadError() {
    // Hiding the progress bar is shared with the success path, so a failed load does not leave the
    // spinner running.
    onImageLoadSuccess();
    Toast.makeText(this, "No se ha podido cargar la imagen", Toast.LENGTH_SHORT).show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventCloseMediaFullScreen event) {
    if (questionId == event.questionId) {
      finish();
    }
  }
}
