/*
 * ButterKnife binding for UserPassFragment: the constructor looks up the three EditTexts and the
 * save button in the inflated view, assigns them to the fragment's fields and routes save clicks
 * to onViewClicked. unbind undoes all of this and can succeed only once.
 */
package apploading.android.app.screens.profile.userpass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPassFragment_ViewBinding implements Unbinder {
  private UserPassFragment target;

  private View btnSaveView;

  @UiThread
  public UserPassFragment_ViewBinding(UserPassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtPassOld = Utils.findRequiredViewAsType(source, R.id.txt_userpass_old, "field 'txtPassOld'", EditText.class);
    target.txtPassNew = Utils.findRequiredViewAsType(source, R.id.txt_userpass_new, "field 'txtPassNew'", EditText.class);
    target.txtPassRepeat = Utils.findRequiredViewAsType(source, R.id.txt_userpass_repeat, "field 'txtPassRepeat'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPassFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassOld = null;
    target.txtPassNew = null;
    target.txtPassRepeat = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
