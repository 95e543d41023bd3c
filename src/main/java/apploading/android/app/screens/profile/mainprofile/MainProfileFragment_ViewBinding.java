/*
 * Wires MainProfileFragment's widgets and click handling to an inflated layout. The constructor
 * looks up each required view by resource id and stores it in the fragment's field. For clickable
 * views it also installs a debouncing listener that forwards to one of the fragment's
 * onViewClicked methods, and keeps the view so unbind can detach that listener later. The expected
 * order is to construct once after the layout exists and call unbind once when the views are
 * released. The target field doubles as the flag that says whether the bindings are still live.
 */
package apploading.android.app.screens.profile.mainprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is set in the constructor and nulled by unbind, so a
   * non-null value means the bindings are still active.
   */
  private MainProfileFragment target;

  /**
   * Each ...ClickView field keeps the view that got a listener, so unbind can clear it, including
   * the Fitbit option, which the fragment keeps no field for.
   */
  private View imgProfileClickView;

  private View btnPhoneClickView;

  private View btnMailClickView;

  private View btnWebClickView;

  private View btnUserInfoClickView;

  private View btnChangePassClickView;

  private View btnEndSessionClickView;

  private View btnProfileNotificationsClickView;

  private View btnLastUpdateClickView;

  private View btnProfileFitbitOptionClickView;

  /**
   * Runs on the main thread. A missing id in source, or a view of the wrong class, makes the Utils
   * lookup throw with the quoted description in its message, so the layout must contain every id
   * used below.
   */
  @UiThread
  public MainProfileFragment_ViewBinding(final MainProfileFragment target, View source) {
    this.target = target;

    View view;
    // One view serves twice, as the fragment field cast to CircleImageView and as a click target,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    imgProfileClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The profile image goes to the no-argument onViewClicked. The other buttons pass the
        // clicked view to onViewClicked(View), which has to tell them apart by that view.
        target.onViewClicked();
      }
    });
    // Display-only fields are looked up and type-checked in one call, with no listener attached.
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_profile_username, "field 'txtUsername'", TextView.class);
    target.txtUserMail = Utils.findRequiredViewAsType(source, R.id.txt_profile_user_mail, "field 'txtUserMail'", TextView.class);
    target.txtDoctorTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtDoctorTitle'", TextView.class);
    target.txtCenterTitle = Utils.findRequiredViewAsType(source, R.id.txt_center, "field 'txtCenterTitle'", TextView.class);
    target.txtDoctorName = Utils.findRequiredViewAsType(source, R.id.txt_doctor_name, "field 'txtDoctorName'", TextView.class);
    target.txtMedicCenter = Utils.findRequiredViewAsType(source, R.id.txt_medic_center, "field 'txtMedicCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_profile_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.img_profile_phone, "field 'btnPhone'", TextView.class);
    btnPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_profile_mail, "field 'btnMail' and method 'onViewClicked'");
    target.btnMail = Utils.castView(view, R.id.img_profile_mail, "field 'btnMail'", TextView.class);
    btnMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_profile_web, "field 'btnWeb' and method 'onViewClicked'");
    target.btnWeb = Utils.castView(view, R.id.img_profile_web, "field 'btnWeb'", TextView.class);
    btnWebClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoBtn = Utils.findRequiredViewAsType(source, R.id.txt_profile_info_btn, "field 'txtInfoBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_info, "field 'btnUserInfo' and method 'onViewClicked'");
    target.btnUserInfo = Utils.castView(view, R.id.btn_profile_info, "field 'btnUserInfo'", LinearLayout.class);
    btnUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtImgBtn = Utils.findRequiredViewAsType(source, R.id.txt_profile_img_btn, "field 'txtImgBtn'", TextView.class);
    // btnChangeImg is bound as a field only, and no click listener is set on it here.
    target.btnChangeImg = Utils.findRequiredViewAsType(source, R.id.btn_profile_change_img, "field 'btnChangeImg'", LinearLayout.class);
    target.txtPassChangeBtn = Utils.findRequiredViewAsType(source, R.id.txt_profile_pass_change_btn, "field 'txtPassChangeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_change_pass, "field 'btnChangePass' and method 'onViewClicked'");
    target.btnChangePass = Utils.castView(view, R.id.btn_profile_change_pass, "field 'btnChangePass'", LinearLayout.class);
    btnChangePassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile_close_session, "field 'btnEndSession' and method 'onViewClicked'");
    target.btnEndSession = Utils.castView(view, R.id.btn_profile_close_session, "field 'btnEndSession'", TextView.class);
    btnEndSessionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textFitbit = Utils.findRequiredViewAsType(source, R.id.txt_profile_fitbit_btn, "field 'textFitbit'", TextView.class);
    target.txtProfileNotificationSettings = Utils.findRequiredViewAsType(source, R.id.txt_profile_notification_settings, "field 'txtProfileNotificationSettings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_notifications_settings, "field 'btnProfileNotificationsSettings' and method 'onViewClicked'");
    target.btnProfileNotificationsSettings = Utils.castView(view, R.id.btn_profile_notifications_settings, "field 'btnProfileNotificationsSettings'", LinearLayout.class);
    btnProfileNotificationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLastUpdate = Utils.findRequiredViewAsType(source, R.id.txt_last_update, "field 'txtLastUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_last_update, "field 'btnLastUpdate' and method 'onViewClicked'");
    target.btnLastUpdate = Utils.castView(view, R.id.btn_last_update, "field 'btnLastUpdate'", LinearLayout.class);
    btnLastUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for clicks only. No fragment field receives it, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.btn_profile_fitbit_option, "method 'onViewClicked'");
    btnProfileFitbitOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference the constructor took, so the fragment no longer holds the views.
   * Because target is nulled first, a second call fails with IllegalStateException instead of
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor set is reset here in the same order. The Fitbit option
    // never had a field.
    target.imgProfile = null;
    target.txtUsername = null;
    target.txtUserMail = null;
    target.txtDoctorTitle = null;
    target.txtCenterTitle = null;
    target.txtDoctorName = null;
    target.txtMedicCenter = null;
    target.btnPhone = null;
    target.btnMail = null;
    target.btnWeb = null;
    target.txtInfoBtn = null;
    target.btnUserInfo = null;
    target.txtImgBtn = null;
    target.btnChangeImg = null;
    target.txtPassChangeBtn = null;
    target.btnChangePass = null;
    target.btnEndSession = null;
    target.textFitbit = null;
    target.txtProfileNotificationSettings = null;
    target.btnProfileNotificationsSettings = null;
    target.txtLastUpdate = null;
    target.btnLastUpdate = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view,
    // and then the view reference itself is dropped.
    imgProfileClickView.setOnClickListener(null);
    imgProfileClickView = null;
    btnPhoneClickView.setOnClickListener(null);
    btnPhoneClickView = null;
    btnMailClickView.setOnClickListener(null);
    btnMailClickView = null;
    btnWebClickView.setOnClickListener(null);
    btnWebClickView = null;
    btnUserInfoClickView.setOnClickListener(null);
    btnUserInfoClickView = null;
    btnChangePassClickView.setOnClickListener(null);
    btnChangePassClickView = null;
    btnEndSessionClickView.setOnClickListener(null);
    btnEndSessionClickView = null;
    btnProfileNotificationsClickView.setOnClickListener(null);
    btnProfileNotificationsClickView = null;
    btnLastUpdateClickView.setOnClickListener(null);
    btnLastUpdateClickView = null;
    btnProfileFitbitOptionClickView.setOnClickListener(null);
    btnProfileFitbitOptionClickView = null;
  }
}
