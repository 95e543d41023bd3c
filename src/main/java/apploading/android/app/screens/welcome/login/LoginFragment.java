/*
 * Shows the login form. On first view creation it inflates the layout, injects itself from the
 * hosting WelcomeActivity's component, binds the views and attaches LoginPresenter, whose onLoad
 * calls back into initLoginFragment. That method fills the texts from the loaded Literals, styles
 * the terms text and wires the click listeners, which hand their work to the presenter. The
 * presenter reads the form through getUsername and getPassword and reports back through
 * showErrorMessage and the progress methods.
 */
package apploading.android.app.screens.welcome.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

import javax.inject.Inject;

public class LoginFragment extends Fragment implements LoginView {

    private View view;

    @Inject
    LiteralsDatasource literalsDatasource;
    @Inject
    LoginPresenter presenter;
    @Inject
    CustomProgressDialog progressDialog;

    @BindView(R.id.txt_user)
    EditText txtUser;
    @BindView(R.id.txt_password)
    EditText txtPassword;
    @BindView(R.id.btn_gotorecover)
    TextView btnRecover;
    @BindView(R.id.txt_register_option)
    TextView txtRegister;
    @BindView(R.id.txt_gotosingin)
    TextView btnCreateAccount;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.chck_terms_conditions)
    CheckBox btnTermsConditions;
    @BindView(R.id.txt_check_terms_conditions)
    TextView txtCheckTermsConditions;
    @BindView(R.id.txt_contact)
    TextView txtContact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is kept and returned on later calls, so injection, binding and
        // presenter setup run only once per fragment instance.
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_welcome_login, container, false);
        ((WelcomeActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dropView(this);
        // hideProgressBar only hides the dialog; its window goes with the fragment.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void initPresenter() {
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
    public void initLoginFragment() {
        Literals literals = literalsDatasource.load();
        txtUser.setHint(literals.welcomeUserHint);
        txtPassword.setHint(literals.welcomePassHint);
        txtRegister.setText(literals.welcomeFirstRegister);
        btnLogin.setText(literals.welcomeButtonLogin);
        btnRecover.setText(literals.welcomeGotoRecoveryBtn);
        btnCreateAccount.setText(literals.welcomeGotoSingIn);
        txtContact.setText(literals.contact);
        txtContact.setPaintFlags(txtContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtContact.setOnClickListener(view -> presenter.onContactPressed());

        // The terms box starts unchecked each time the form is set up, so login is refused until
        // the user ticks it.
        btnTermsConditions.setChecked(false);

        //region Set Terms and Conditions Text
        setTermsServiceText(literals);
        //endregion

        //region Button Click Listeners
        btnLogin.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The presenter is reached only when the box is ticked; otherwise the terms error
                // literal is shown in a snackbar.
                if (btnTermsConditions.isChecked()) {
                    presenter.tryLogin();
                } else {
                    showErrorMessage(literals.errorTermsConditions);
                }
            }
        });

        btnRecover.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Passes whatever the username field holds, which may be an empty string.
                presenter.addRecoveryFragment(txtUser.getText().toString());
            }
        });

        txtCheckTermsConditions.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.onTermsAndConditionsClicked();
            }
        });
        //endregion
    }

    /**
     * Get the terms and service text, and style the text
     * without any html file
     */
    private void setTermsServiceText(Literals literals) {
        SpannableString s;

        String txtToSet = literals.loginTermsConditions;
        try {
            // The literal is expected to mark two link parts with #. For "Accept the #terms# and
            // #privacy#" the first three parts are 11, 5 and 5 characters long, so startIndex is
            // 11, endIndex is 16 and endIndex2 is 21, and the text without the marks is 28
            // characters long.
            String[] sliceText = txtToSet.split("#");
            int startIndex = sliceText[0].length();
            int endIndex = startIndex + sliceText[1].length();
            // Fewer than three parts, as with one # or none, makes this indexing throw, and the
            // catch below then shows the literal unstyled with its # marks still in it.
            int endIndex2 = endIndex + sliceText[2].length();

            // All # marks are removed, so any parts beyond the third are merged into the last
            // span.
            txtToSet = txtToSet.replace("#", "");
            s = new SpannableString(txtToSet);
            setSpanColors(txtToSet, startIndex, endIndex, endIndex2, s);
            setSpanUnderline(txtToSet, startIndex, endIndex, endIndex2, s);
        } catch (Exception e) {
            e.printStackTrace();
            s = new SpannableString(txtToSet);
        }

        //Set Text to view
        txtCheckTermsConditions.setText(s);
    }

    /**
     * Set the colors to the text
     */
    private void setSpanColors(String literal, int start, int endIndex, int endIndex2, Spannable s) {
        int textColor = ContextCompat.getColor(getContext(), R.color.loginSpanPrimary);
        int urlColor = ContextCompat.getColor(getContext(), R.color.colorUrl);

        // With the sample indices this colors 0 to 11 as plain text, 11 to 16 as a link, 16 to 21
        // as plain text and 21 to 28 as a link; the exclusive flags keep text inserted at a
        // boundary out of each span.
        s.setSpan(new ForegroundColorSpan(textColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(urlColor), start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(textColor), endIndex, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(urlColor), endIndex2, literal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Set underline to the text
     */
    private void setSpanUnderline(String literal, int start, int endIndex, int endIndex2, Spannable s) {
        // Only the two link ranges are underlined: start to endIndex, and endIndex2 to the end.
        s.setSpan(new UnderlineSpan(), start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new UnderlineSpan(), endIndex2, literal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        literalsDatasource.load();
        // The snackbar is anchored on the fragment's root view, so this needs onCreateView to have
        // run first.
        final Snackbar s = Snackbar.make(view, errorMessage, Snackbar.LENGTH_SHORT);
        View v = s.getView();
        v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        TextView tv = v.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        // The ok action only closes the snackbar early; otherwise it stays up for the short
        // duration.
        s.setAction("ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s.dismiss();
            }
        });
        s.setActionTextColor(getResources().getColor(R.color.colorPrimaryText));
        s.show();
    }

    @Override
    public String getUsername() {
        // Returns the raw field text, untrimmed, and empty rather than null when the field is
        // blank.
        return txtUser.getText().toString();
    }

    @Override
    public String getPassword() {
        return txtPassword.getText().toString();
    }
}
