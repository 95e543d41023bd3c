/*
 * Shows a screen where the user types a new password twice, using a token and an email read from
 * the fragment's arguments. onCreateView inflates the layout once and injects dependencies through
 * the hosting WelcomeActivity's component. It then binds views and arguments and attaches itself
 * to the presenter, whose onLoad calls back into initView. initView fills texts from the loaded
 * literals and wires the save button to the presenter, which later drives showSnackbarError,
 * showProgressBar and hideProgressBar. The views and injected fields must be set before
 * initPresenter runs, because initView reads both.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import apploading.android.R;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import javax.inject.Inject;

public class ChangePasswordFragment extends Fragment implements ChangePasswordView {
    /**
     * Cached root view, so a second onCreateView call returns the same hierarchy instead of
     * inflating it again.
     */
    private View view;
    @Inject ChangePasswordPresenter presenter;
    @Inject CustomProgressDialog progressDialog;
    @Inject LiteralsDatasource literalsDatasource;
    @BindView(R.id.img_logo) ImageView imgLogo;
    @BindView(R.id.txt_recovery_title) TextView txtRecoveryTitle;
    @BindView(R.id.txt_recovery_help) TextView txtRecoveryHelp;
    @AutoBundleField(required = true) String token;
    @AutoBundleField(required = true) String email;
    @BindView(R.id.txt_newpass) EditText txtNewpass;
    @BindView(R.id.txt_repeat_new_pass) EditText txtRepeatNewPass;
    @BindView(R.id.btn_recover) Button btnRecover;
    private int accentColor;
    private int colorWhite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returning early also skips a second injection, binding and presenter attach for the same
        // fragment.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_welcome_recovery_change_password, container, false);

        ((WelcomeActivity) getActivity()).getComponent().inject(this);

        // Views must be bound before initPresenter, because the presenter's onLoad reaches
        // initView, which sets text on these fields.
        ButterKnife.bind(this, view);
        // Fills token and email from the arguments and throws IllegalStateException if either key
        // is missing. With no arguments at all it does nothing and both fields stay null.
        AutoBundle.bind(this);

        initPresenter();

        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // presenter is null if onCreateView never ran, because injection happens there.
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void initView() {
        // Cached for showSnackbarError. An error shown before initView would use the int default 0
        // for both colours.
        accentColor = getResources().getColor(R.color.colorWelcomeErrorBox);
        colorWhite = getResources().getColor(R.color.colorPrimaryText);

        Literals literals = literalsDatasource.load();

        // A space separates the help text from the email. For email "x" the result is help text +
        // " x"; with a null or empty email only a trailing space is added.
        String additionalHelp = " " + (!TextUtils.isEmpty(email) ? email : "");
        String recoveryHelp = literals.welcomeChangePassHelp + additionalHelp;

        txtRecoveryTitle.setText(literals.welcomeChangePassTitle);
        txtRecoveryHelp.setText(recoveryHelp);
        txtNewpass.setHint(literals.userpassNewPassHint);
        txtRepeatNewPass.setHint(literals.userpassRepeatPassHint);
        btnRecover.setText(literals.userinfoSaveBtn);

        hideKeyboard();

        // Passes the raw field texts together with the argument token and email; all validation
        // happens in the presenter.
        btnRecover.setOnClickListener(new DebouncedOnClickListener() {
            @Override public void onDebouncedClick(View v) {
                presenter.onSaveButtonClicked(
                    txtNewpass.getText().toString(), txtRepeatNewPass.getText().toString(), email, token
                );
            }
        });
    }

    private void hideKeyboard() {
        // The ALWAYS_HIDDEN soft input state on the activity window keeps the keyboard closed when
        // this screen appears, instead of opening it for the first EditText.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void showSnackbarError(String message) {
        literalsDatasource.load();
        // Anchored to the cached root view, with the colours cached by initView.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(accentColor);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(colorWhite);
        // The action label is fixed text, not taken from the literals, and only dismisses the
        // snackbar.
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(colorWhite);
        snackbar.show();
    }

    @Override public void showProgressBar() {
        progressDialog.show();
    }

    @Override public void hideProgressBar() {
        progressDialog.hide();
    }
}
