/*
 * Screen for changing the account password: it inflates three password fields and a save button,
 * gets its presenter, progress dialog and text source from the host activity's component, and
 * hands itself to the presenter. The presenter then calls back into initView to fill hints and
 * announce the screen title, and into showProgressBar, hideProgressBar and showMessage while a
 * save runs. Title changes travel over the default EventBus, so when the fragment goes away it
 * posts the profile title back.
 */
package apploading.android.app.screens.profile.userpass;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UserPassFragment extends Fragment implements UserPassView {

    @BindView(R.id.txt_userpass_old)
    EditText txtPassOld;
    @BindView(R.id.txt_userpass_new)
    EditText txtPassNew;
    @BindView(R.id.txt_userpass_repeat)
    EditText txtPassRepeat;
    @BindView(R.id.btn_save)
    TextView btnSave;

    @Inject
    UserPassPresenter presenter;
    @Inject
    CustomProgressDialog progressDialog;
    @Inject
    LiteralsDatasource literalsDatasource;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        super.onCreateView(inflater, container, savedInstance);
        // Returning the cached view when the same instance is asked again skips injection, binding
        // and initPresenter, so hints are not refilled and the title event is not reposted.
        if (view != null) return view;

        // The view is inflated without attaching it to the container, leaving that to the fragment
        // manager; the injection after this casts the host to ProfileActivity, so any other host
        // throws ClassCastException.
        view = inflater.inflate(R.layout.fragment_profile_userpass, container, false);

        ((ProfileActivity) getActivity()).getComponent().inject(this);

        // Binding must come before initPresenter, because the presenter's onLoad calls initView,
        // which writes to the bound fields.
        ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        // Posting the profile toolbar title restores the parent screen's heading; onDetach posts
        // the same event.
        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().profileToolbarTitle));
        super.onDestroy();
        // The presenter field is only set by injection in onCreateView, hence the null guard.
        if (presenter != null) presenter.dropView(this);
    }

    @Override
    public void initPresenter() {
        presenter.takeView(UserPassFragment.this);
        // onLoad reads the view back from the presenter and calls initView, so takeView must come
        // first.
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

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Text is passed as typed; emptiness and the new/repeat match are checked by the
        // presenter, which reports the first failing rule through showMessage.
        presenter.saveClicked(txtPassOld.getText().toString(), txtPassNew.getText().toString(), txtPassRepeat.getText().toString());
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().profileToolbarTitle));
        super.onDetach();
    }

    @Override
    public void initView() {
        Literals literals = literalsDatasource.load();
        txtPassOld.setHint(literals.userpassOldPassHint);
        txtPassNew.setHint(literals.userpassNewPassHint);
        txtPassRepeat.setHint(literals.userpassRepeatPassHint);
        btnSave.setText(literals.userinfoSaveBtn);
        EventBus.getDefault().post(new EventProfileScreenChanged(literals.profilePassInfoTitle));
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored to the root view, so onCreateView must have run; its Ok action
        // only dismisses it.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryText));
        snackbar.show();
    }
}
