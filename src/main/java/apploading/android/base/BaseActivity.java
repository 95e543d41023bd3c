/*
 * Keeps the shared ActivityContextOwner pointed at this activity. It attaches the activity in
 * onCreate, onStart and onResume and detaches it in onStop, so coming back from the background
 * re-attaches it through onStart and onResume.
 */
package apploading.android.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import apploading.android.di.AppComponent;
import apploading.android.director.ActivityContextOwner;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

  @Inject ActivityContextOwner activityContextOwner;

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    activityContextOwner.attach(this);
  }

  @Override protected void onStart() {
    super.onStart();
    activityContextOwner.attach(this);
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subclasses must have injected activityContextOwner by this point, or this call throws
    // NullPointerException.
    activityContextOwner.attach(this);
  }

  @Override protected void onStop() {
    super.onStop();
    activityContextOwner.detach(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  abstract protected void injectComponent(AppComponent component);
}
