/*
 * Profile home screen that acts as the view half of a presenter pairing. onCreateView inflates the
 * layout once, injects dependencies, binds the views and hands the fragment to
 * MainProfilePresenter, which drives it through the MainProfileView callbacks implemented here.
 * Clicks are forwarded to the presenter. EventBus events for a picked picture, updated user data
 * and a changed Fitbit state arrive while the fragment is registered, from onStart until
 * onDestroy. The isFitbitConnected flag comes from whether the datastore holds a Fitbit token, and
 * it decides both the Fitbit button label and the value passed on a Fitbit click.
 */
package apploading.android.app.screens.profile.mainprofile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import apploading.android.R;
import apploading.android.app.api.ApiConstants;
import apploading.android.app.event.EventNotifyUserDataUpdated;
import apploading.android.app.event.EventPicturePicked;
import apploading.android.app.event.EventUpdateFitbitState;
import apploading.android.app.fcm.manager.NotificationFactory;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.store.Datastore;
import apploading.android.dialogs.DialogCallback;
import apploading.android.dialogs.DialogManager;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;
import apploading.domain.profile.UserResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainProfileFragment extends Fragment implements MainProfileView {

    @BindView(R.id.btn_profile_close_session)
    TextView btnEndSession;
    @BindView(R.id.btn_profile_change_img)
    LinearLayout btnChangeImg;
    @BindView(R.id.btn_profile_change_pass)
    LinearLayout btnChangePass;
    @BindView(R.id.btn_profile_info)
    LinearLayout btnUserInfo;
    @BindView(R.id.btn_profile_notifications_settings)
    LinearLayout btnProfileNotificationsSettings;
    @BindView(R.id.txt_profile_fitbit_btn)
    TextView textFitbit;
    @BindView(R.id.img_profile_mail)
    TextView btnMail;
    @BindView(R.id.txt_profile_user_mail)
    TextView txtUserMail;
    @BindView(R.id.img_profile_phone)
    TextView btnPhone;
    @BindView(R.id.txt_center)
    TextView txtCenterTitle;
    @BindView(R.id.txt_medic_center)
    TextView txtMedicCenter;
    @BindView(R.id.img_profile_web)
    TextView btnWeb;
    @BindView(R.id.txt_profile_pass_change_btn)
    TextView txtPassChangeBtn;
    @BindView(R.id.txt_profile_info_btn)
    TextView txtInfoBtn;
    @BindView(R.id.txt_profile_img_btn)
    TextView txtImgBtn;
    @BindView(R.id.txt_profile_notification_settings)
    TextView txtProfileNotificationSettings;
    @BindView(R.id.txt_profile_username)
    TextView txtUsername;
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.txt_title)
    TextView txtDoctorTitle;
    @BindView(R.id.txt_doctor_name)
    TextView txtDoctorName;
    @BindView(R.id.btn_last_update)
    LinearLayout btnLastUpdate;
    @BindView(R.id.txt_last_update)
    TextView txtLastUpdate;
    @Inject
    MainProfilePresenter presenter;
    @Inject
    CustomProgressDialog progressDialog;
    @Inject
    LiteralsDatasource literalsDatasource;
    @Inject
    Datastore datastore;
    @Inject
    DialogManager dialogManager;

    /**
     * Set only by setUser. printUserData, the info click and the image click read it;
     * printUserData reports an error to the presenter while it is still null.
     */
    private UserResponse user;
    /**
     * Cached root view. Once it is set, later onCreateView calls return it instead of inflating
     * and injecting again.
     */
    private View view;
    /**
     * True when the datastore holds a non-null Fitbit token. It is refreshed in initView and on
     * each EventUpdateFitbitState.
     */
    private boolean isFitbitConnected = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Returning the cached view also skips injection, binding and initPresenter, so takeView
        // and onLoad run only on the first creation.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_profile_main, container, false);

        ((ProfileActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);

        initPresenter();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a later onStart from registering the same subscriber a
        // second time, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Registration is kept through onStop, so events posted while the fragment is stopped
        // still reach the presenter; only here are both the presenter link and the subscription
        // dropped.
        super.onDestroy();
        if (presenter != null) {
            presenter.dropView(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initPresenter() {
        // Attaches this view first, so that anything onLoad calls back into finds the fragment
        // already held by the presenter.
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.hide();
    }

    @Override
    public void initView() {
        // The notification settings row is shown only on API 26 and later, the same condition
        // under which showNotificationsSettingsAlert can open channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnProfileNotificationsSettings.setVisibility(View.VISIBLE);
        }

        // Build flavor check, resolved at compile time
        if ("demofit".equals("democlinic")) {
            btnLastUpdate.setVisibility(View.VISIBLE);
        }

        // Connection state is just whether a token is stored; a null token counts as disconnected.
        isFitbitConnected = datastore.fitbitToken().get() != null;

        Literals literals = literalsDatasource.load();
        txtDoctorTitle.setText(literals.profileDoctorTitle);
        txtCenterTitle.setText(literals.profileMedicalCenterTitle);

        txtImgBtn.setText(literals.profileBtnUserImg);
        txtInfoBtn.setText(literals.profileBtnUserInfo);
        txtPassChangeBtn.setText(literals.profileBtnPass);
        btnEndSession.setText(literals.profileEndSession);
        txtProfileNotificationSettings.setText(literals.notificationsSettings);
        txtLastUpdate.setText(literals.versionSettings);

        // Runs after isFitbitConnected is set above, so the label reflects the current token.
        updateFitbitButton();

        // This row is wired in code through DebouncedOnClickListener, rather than through the
        // @OnClick list below; onDebouncedClick forwards to the presenter.
        btnChangeImg.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.onChangeImageClicked();
            }
        });
    }

    @Override
    public void printUserData() {
        if (user != null) {
            txtUsername.setText(user.getName());
            txtUserMail.setText(user.getEmail());
            txtDoctorName.setText("Dr. Principal");
            txtMedicCenter.setText("Democlinic");
            // A null image URL is passed on as an empty string, which updateImageWithExternalPath
            // loads as the placeholder drawable.
            if (user.getProfileImageUrl() != null) {
                updateImageWithExternalPath(user.getProfileImageUrl());
            } else {
                updateImageWithExternalPath("");
            }
        } else {
            presenter.errorLoadingUserData();
        }
    }

    @Override
    public void showLogoutAlertStartedReports() {
        Literals literals = literalsDatasource.load();
        new AlertDialog.Builder(getActivity())
                .setMessage(literals.errorLogoutPendingData)
                .setPositiveButton(literals.profileEndSession, (dialog, which) -> presenter.logoutUser())
                .setNegativeButton(literals.sync, (dialog, which) -> presenter.onSyncPressed())
                .show();
    }

    @Override
    public void showLogoutAlert() {
        Literals literals = literalsDatasource.load();
        new AlertDialog.Builder(getActivity())
                .setMessage(literals.logoutAlert)
                .setPositiveButton("Ok", (dialog, which) -> presenter.logoutUser())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showRevokeFitbitAlert() {
        Literals literals = literalsDatasource.load();
        new AlertDialog.Builder(getContext())
                .setMessage(literals.fitbitLogoutAlert)
                .setPositiveButton("Ok", (dialog, which) -> presenter.logoutFitbit())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showFitbitMessage() {
        Literals literals = literalsDatasource.load();
        Snackbar mSnackBar = Snackbar.make(getView(), literals.fitbitRevoked, Snackbar.LENGTH_SHORT);
        View mView = mSnackBar.getView();
        mView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        TextView mTextView = mView.findViewById(R.id.snackbar_text);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.primaryWhite));
        mSnackBar.setAction("Ok", v -> mSnackBar.dismiss());
        mSnackBar.setActionTextColor(getContext().getResources().getColor(R.color.primaryWhite));
        mSnackBar.show();
    }

    @Override
    public void showMessage(String message) {
        // Dark primary background with white text and action. Ok dismisses the snackbar early;
        // otherwise it hides after the short duration.
        Snackbar mSnackBar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
        View mView = mSnackBar.getView();
        mView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        TextView mTextView = mView.findViewById(R.id.snackbar_text);
        mTextView.setTextColor(getContext().getResources().getColor(R.color.primaryWhite));
        mSnackBar.setAction("Ok", v -> mSnackBar.dismiss());
        mSnackBar.setActionTextColor(getContext().getResources().getColor(R.color.primaryWhite));
        mSnackBar.show();
    }

    @Override
    public void setUser(UserResponse user) {
        this.user = user;
        presenter.onUserSetSuccessful();
    }

    @Override
    public void updateImageWithExternalPath(String profileImageUrl) {
        // Both null and "" take this branch: the local placeholder drawable is loaded and no
        // network request is made.
        if (TextUtils.isEmpty(profileImageUrl)) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder)
                    .fitCenter()
                    .into(imgProfile);
            return;
        }

        // Relative paths get the download base prepended, so "users/7.jpg" becomes DOWNLOAD_IMAGE
        // + "users/7.jpg". Anything starting with http, which includes https, is loaded unchanged.
        if (!profileImageUrl.startsWith("http")) {
            profileImageUrl = ApiConstants.DOWNLOAD_IMAGE + profileImageUrl;
        }

        Glide.with(getContext())
                .load(profileImageUrl)
                .fitCenter()
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(imgProfile);
    }

    @Override
    public void updateImageWithLocalPath(String localImagePath) {
        // Loads a device path with the same placeholder and error image, but without fitCenter.
        Glide.with(getContext())
                .load(localImagePath)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(imgProfile);
    }

    @OnClick(R.id.img_profile)
    public void onViewClicked() {
        // Hands the current image URL to the presenter; it reads user, which only setUser assigns.
        presenter.userImageClicked(user.getProfileImageUrl());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_profile_close_session, R.id.btn_profile_fitbit_option, R.id.btn_profile_info,
            R.id.btn_profile_change_pass, R.id.btn_profile_notifications_settings, R.id.btn_last_update,
            R.id.img_profile_phone, R.id.img_profile_mail, R.id.img_profile_web})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The last-version row is handled apart from the switch. The phone, mail and web ids are
        // bound in the annotation but fall to default and do nothing.
        if (id != R.id.btn_last_update) {
            switch (id) {
                case R.id.btn_profile_change_pass:
                    presenter.onChangePassClicked();
                    break;
                case R.id.btn_profile_close_session:
                    presenter.onLogOutClicked();
                    break;
                case R.id.btn_profile_fitbit_option:
                    // Passes the cached flag, so the presenter receives the same state that the
                    // button label currently shows.
                    presenter.onConnectFitbitClicked(isFitbitConnected);
                    break;
                case R.id.btn_profile_info:
                    presenter.onUserInfoClicked(user);
                    break;
                case R.id.btn_profile_notifications_settings:
                    presenter.onNotificationsHelpClicked();
                    break;
                default:
                    break;
            }
        } else {
            presenter.onLastVersionClicked();
        }
    }

    private void updateFitbitButton() {
        Literals literals = literalsDatasource.load();
        // Logout label when a token exists, login label otherwise; the label is recomputed on
        // every call from the current flag.
        if (isFitbitConnected) {
            textFitbit.setText(literals.fitbitLogoutTitle);
        } else {
            textFitbit.setText(literals.fitbitLoginTitle);
        }
    }

    @Override
    public void showNotificationsSettingsAlert() {
        // Uses fixed Spanish texts instead of literals. The positive button opens the system
        // settings for this app's notification channel.
        dialogManager.showDialog(
                getActivity(),
                "Notificaciones",
                "Accede a los ajustes de la app y asegúrate de tener las notificaciones activadas también en la pantalla de bloqueo",
                "Ajustes",
                "Cancelar",
                new DialogCallback() {
                    @Override
                    public void onPositiveButtonPressed() {
                        // Channel settings exist only from API 26, so on older versions the
                        // positive button does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationFactory.CHANNEL_ID);
                            // The package name together with NotificationFactory.CHANNEL_ID picks
                            // out this app's channel on the settings screen.
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                            getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancelButtonPressed() {
                    }
                }
        );
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter can touch views in
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPicturePicked event) {
        presenter.onImagePicked(event.getImageFile());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotifyUserDataUpdated event) {
        presenter.onUserDataUpdated();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFitbitState event) {
        // Reads the datastore again rather than data from the event, then refreshes the button
        // label to match.
        isFitbitConnected = datastore.fitbitToken().get() != null;
        updateFitbitButton();
    }
}
