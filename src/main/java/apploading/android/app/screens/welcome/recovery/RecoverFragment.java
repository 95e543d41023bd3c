/*
 * Shows the password-recovery screen and forwards its input to RecoverPresenter. On the first
 * onCreateView it inflates the layout, injects dependencies through the hosting WelcomeActivity's
 * component, binds the views and applies the optional "email" argument. It then attaches itself to
 * the presenter, which calls back initRecoverFragment to fill in texts and wire the button. The
 * root view is kept in a field, so later onCreateView calls return it without repeating that
 * setup. Results come back through showErrorMsg, makeAlert and recoveryOk.
 */
package apploading.android.app.screens.welcome.recovery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

public class RecoverFragment extends Fragment implements RecoverView{

    @Inject
    RecoverPresenter presenter;

    @Inject
    CustomProgressDialog progressDialog;

    @Inject
    LiteralsDatasource literalsDatasource;

    @BindView(R.id.txt_recovery_title)
    TextView txtTitle;

    @BindView(R.id.txt_recovery_help)
    TextView txtHelp;

    @BindView(R.id.txt_email)
    EditText txtEmail;

    @BindView(R.id.btn_recover)
    TextView btnRecover;

    /**
     * Optional argument keyed "email"; binding it goes through setEmail, which writes the value
     * into the text box.
     */
    @AutoBundleField(required = false) String email;
    /**
     * Root view cached across view re-creation; it is also the anchor for the Snackbar in
     * showErrorMsg.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);

        // Returning the cached view skips injection, binding and presenter setup, so takeView and
        // onLoad run only once per fragment instance.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_welcome_recovery, container, false);

        ((WelcomeActivity) getActivity()).getComponent().inject(RecoverFragment.this);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind: a present "email" argument is applied through
        // setEmail, which writes into txtEmail and needs it already bound.
        AutoBundle.bind(this);
        // Runs last because onLoad immediately calls back initRecoverFragment, which sets texts on
        // the bound views.
        initPresenter();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a fragment destroyed before onCreateView injected the presenter.
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {

         // takeView must come before onLoad, which reads getView() and throws if no view is
         // attached; RecoverPresenter.onLoad does not read the empty-string argument.
         presenter.takeView(this);
         presenter.onLoad("");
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
    public void initRecoverFragment() {

        // Loads the texts from the same datasource the presenter uses, separately from the
        // presenter's own copy.
        Literals literals = literalsDatasource.load();
        txtTitle.setText(literals.welcomeRecoveryTitle);
        txtHelp.setText(literals.welcomeRecoveryHelp);
        txtEmail.setHint(literals.welcomeEmailHint);
        btnRecover.setText(literals.welcomeButtonRecovery);
        //Prevent double tapping on button
        btnRecover.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reads the field's text at click time, so edits made after the screen opened are
                // sent; validation happens in the presenter.
                presenter.doPasswordRecovery(txtEmail.getText().toString());
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {

        // Anchored on the cached root view; colors come from resources, and the "ok" action only
        // dismisses the bar.
        final Snackbar snackbar = Snackbar.make(view, errorMsg, Snackbar.LENGTH_SHORT);
        View sb = snackbar.getView();
        sb.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        TextView textView =  sb.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        snackbar.setAction("ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryText));
        snackbar.show();
    }

    /**
     * When goBack is true, both the OK button and cancelling the dialog call
     * presenter.onBackPressed, so the user leaves the screen whichever way the dialog closes; when
     * it is false, the dialog just closes.
     */
    @Override
    public void makeAlert(final String title, final String message, final boolean goBack) {

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (goBack) {
                            presenter.onBackPressed();
                        }
                    }
                });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (goBack) {
                    presenter.onBackPressed();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public String getEmail() {
        // Returns the live text of the field, not the stored argument.
        return txtEmail.getText().toString();
    }

    @Override
    public void setEmail(String email) {
        // Reached when the "email" argument is bound, so a value passed in appears prefilled in
        // the field.
        txtEmail.setText(email);
    }

    @Override
    public void recoveryOk() {

        Literals literals = literalsDatasource.load();

        // Plain concatenation of the first text, the typed e-mail and the second text, so any
        // spaces must be inside the literals. For example, "Link sent to " + "x" + ". Check your
        // inbox." gives "Link sent to x. Check your inbox."
        String message = literals.recoverPasswordMessageTitle + txtEmail.getText().toString() +
            literals.recoverPasswordMessage2;

        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // Empty handler; the button only closes the dialog and the user stays
                            // on this screen.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }
                ).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
