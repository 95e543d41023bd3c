/*
 * Shows an editable user info form inside the profile activity and forwards the save action to its
 * presenter. On first creation it inflates the layout, injects dependencies from the activity's
 * component, binds the widgets and attaches itself to the presenter. The presenter then pushes the
 * stored user back through setUser and then initView. Save results come back as showMessage calls.
 * Toolbar title changes are posted on the default EventBus when the form is filled and again when
 * the fragment is destroyed.
 */
package apploading.android.app.screens.profile.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apploading.android.R;
import apploading.android.app.event.EventProfileScreenChanged;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;
import apploading.domain.profile.UserResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends Fragment implements UserInfoView {

    @BindView(R.id.txt_userinfo_username)
    EditText txtUsername;
    @BindView(R.id.txt_userinfo_lastname)
    EditText txtLastname;
    @BindView(R.id.txt_userinfo_email)
    EditText txtEmail;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @Inject
    CustomProgressDialog progressDialog;
    @Inject
    LiteralsDatasource literalsDatasource;
    @Inject
    UserInfoPresenter presenter;
    private View view;
    /**
     * Set by the presenter through setUser and read by initView, so setUser must run first or
     * initView dereferences null.
     */
    private UserResponse userResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Reuse the already inflated layout when the fragment is shown again
        if (view != null) {
            // Returning here also skips injection, binding and presenter setup, so those run once
            // per fragment instance and the presenter does not refill the form on later calls.
            return view;
        }

        view = inflater.inflate(R.layout.fragment_profile_userinfo, container, false);
        ((ProfileActivity) getActivity()).getComponent().inject(this);

        ButterKnife.bind(this, view);

        initPresenter();

        return view;
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy, so listeners get the plain profile title as this screen
        // goes away, replacing the user info title posted in initView.
        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().profileToolbarTitle));
        super.onDestroy();

        // The presenter is still null if the fragment is destroyed before onCreateView injected
        // it; the guard avoids a NullPointerException on that path.
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {
        // takeView must come first, because onLoad reads the view back from the presenter and
        // throws when none is attached.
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
        Literals literals = literalsDatasource.load();

        // The first field shows getName and the second shows getUsername; onViewClicked reads them
        // back with the same pairing, so both mappings must change together.
        txtUsername.setText(userResponse.getName());
        txtLastname.setText(userResponse.getUsername());
        txtEmail.setText(userResponse.getEmail());
        // Email is shown read-only, yet its text is still sent to saveClicked and validated there.
        txtEmail.setEnabled(false);

        txtUsername.setHint(literals.formNameHint);
        txtLastname.setHint(literals.formUsernameHint);
        txtEmail.setHint(literals.formEmailHint);

        btnSave.setText(literals.userinfoSaveBtn);
        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().profileUserInfoTitle));
    }

    @Override
    public void showMessage(String message) {
        // Anchored on the cached root view, so it works only after onCreateView has inflated it.
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_SHORT);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(this.getResources().getColor(R.color.colorPrimaryText));

        // The Ok action only dismisses the snackbar and triggers no other work.
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(this.getResources().getColor(R.color.colorPrimaryText));
        snackbar.show();
    }

    @Override
    public void setUser(UserResponse userResponse) {
        this.userResponse = userResponse;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Arguments go in the order name, email, username to match saveClicked, with txtLastname
        // supplying the username value.
        presenter.saveClicked(txtUsername.getText().toString(),
                txtEmail.getText().toString(),
                txtLastname.getText().toString());
    }
}
