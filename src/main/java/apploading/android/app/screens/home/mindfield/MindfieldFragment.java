/*
 * Shows the mindfield screen and hands its lifecycle to MindfieldPresenter, showing or hiding an
 * injected progress dialog on request. The first onCreateView inflates the layout, injects fields
 * through the HomeActivity component, binds views and attaches the presenter. Later calls reuse
 * the cached view and skip all of that.
 */
package apploading.android.app.screens.home.mindfield;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import apploading.android.R;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.widget.CustomProgressDialog;

import butterknife.ButterKnife;

import javax.inject.Inject;

public class MindfieldFragment extends Fragment implements MindfieldView {

    @Inject
    MindfieldPresenter presenter;

    @Inject
    CustomProgressDialog progressDialog;

    @Inject
    LiteralsDatasource literalsDatasource;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_home_midnfield, container, false);
        ((HomeActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreateView never ran, in which case no view was ever attached.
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
    public void showProgressBar() {
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.hide();
    }
}
