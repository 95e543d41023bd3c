/*
 * Hosts the home screen's notification page as a fragment. It inflates its layout once, injects
 * its fields through the hosting HomeActivity's component and attaches itself to a
 * NotificationPresenter. The presenter is bound in onCreateView and released in onDestroy, and the
 * progress calls are passed to an injected dialog.
 */
package apploading.android.app.screens.home.notification;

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

public class NotificationFragment extends Fragment implements NotificationView {

    @Inject
    NotificationPresenter presenter;
    @Inject
    CustomProgressDialog progressDialog;
    @Inject
    LiteralsDatasource literalsDatasource;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view kept from an earlier call is returned as is, so inflation, injection and
        // presenter setup run only once for each fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_home_notification, container, false);
        ((HomeActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {
        // takeView must come first, because onLoad throws when the presenter has no view.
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
