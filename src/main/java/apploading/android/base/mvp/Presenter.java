/*
 * Holds at most one view at a time; takeView replaces it without checks, and subclasses should
 * test hasView before using getView.
 */
package apploading.android.base.mvp;

import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * Base presenter that keeps a reference to its view and provides takeView() and dropView().
 */

public abstract class Presenter<V, A> {

  @Nullable
  private V view;

  public void takeView(V view) {
    Timber.tag(getClass().getSimpleName()).d("Attaching view %s", view.getClass().getSimpleName());
    this.view = view;
  }

  public abstract void onLoad(A data);

  public abstract void onDroppingView();

  public void dropView(V view) {
    if (this.view == null) {
      Timber.tag(getClass().getSimpleName()).v("No view to drop");
      return;
    }

    // Reference comparison: a drop from a view that is no longer current is ignored, so a newer
    // view stays attached.
    if (view != this.view) {
      return;
    }
    Timber.tag(getClass().getSimpleName()).d("Dropping view %s", view.getClass().getSimpleName());
    // Runs before the field is cleared, so subclasses can still reach getView().
    onDroppingView();

    this.view = null;
  }

  public boolean hasView() {
    return view != null;
  }

  protected V getView() {
    return view;
  }

  protected V getViewAsyncTask() {
    return view;
  }
}
