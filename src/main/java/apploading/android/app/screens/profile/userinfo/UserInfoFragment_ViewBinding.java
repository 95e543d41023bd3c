/*
 * Connects UserInfoFragment's widget fields to views in an inflated layout and routes clicks on
 * the save button to its handler. The constructor looks up each required view by id and fails if a
 * view is missing or of the wrong type. unbind clears the fields and the click listener, and it
 * may be called only once.
 */
package apploading.android.app.screens.profile.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Keeps a reference to the button so unbind can remove the click listener from that same view.
   */
  private View view7f080052;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_userinfo_username, "field 'txtUsername'", EditText.class);
    target.txtLastname = Utils.findRequiredViewAsType(source, R.id.txt_userinfo_lastname, "field 'txtLastname'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_userinfo_email, "field 'txtEmail'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view7f080052 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.txtLastname = null;
    target.txtEmail = null;
    target.btnSave = null;

    view7f080052.setOnClickListener(null);
    view7f080052 = null;
  }
}
