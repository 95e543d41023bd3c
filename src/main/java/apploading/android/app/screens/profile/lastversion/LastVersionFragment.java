/*
 * Shows the app version screen inside the profile activity. onCreateView inflates the layout, has
 * the activity's component inject the literals source, binds the two text views, posts an
 * EventProfileScreenChanged carrying the versionSettings literal on the default EventBus, and
 * fills the texts. onDestroy posts a second change event carrying the profileToolbarTitle literal.
 */
package apploading.android.app.screens.profile.lastversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import apploading.android.BuildConfig;
import apploading.android.R;
import apploading.android.app.event.EventProfileScreenChanged;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.DateUtils;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LastVersionFragment extends Fragment {

    @BindView(R.id.text)
    TextView textInfo;
    @BindView(R.id.text_version)
    TextView textVersion;
    @Inject
    LiteralsDatasource literalsDatasource;
    @Inject
    ActivityContextOwner activityContextOwner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_last_version, container, false);

        ((ProfileActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);

        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().versionSettings));
        // Runs after ButterKnife.bind, so textInfo and textVersion are already assigned when it
        // writes to them.
        initTextInfo();

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new EventProfileScreenChanged(literalsDatasource.load().profileToolbarTitle));
        super.onDestroy();
    }

    private void initTextInfo() {
        Literals literals = literalsDatasource.load();
        // The Date constructor reads VERSION_TIMESTAMP as milliseconds since the epoch, and
        // DateUtils turns that instant into display text.
        String currentDate = DateUtils.getFormattedDateFromDate(new Date(BuildConfig.VERSION_TIMESTAMP));
        textInfo.setText(literals.versionInfo);
        // Fills the placeholders in the versionData literal. For example, "v$version, $date" with
        // VERSION_NAME 1.4 becomes "v1.4, " followed by the formatted build date. String.replace
        // swaps every occurrence and leaves the text as is when a placeholder is absent.
        textVersion.setText(literals.versionData.replace("$date", currentDate).replace("$version", BuildConfig.VERSION_NAME));
    }
}
