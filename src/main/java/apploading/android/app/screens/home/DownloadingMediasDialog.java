/*
 * Full-screen, title-less dialog with a transparent window background that shows a progress bar,
 * an icon text and a message. Its Builder creates the dialog at once. setup fills the message from
 * LiteralsDatasource, turns on the progress bar and sets the icon from a string resource.
 * cancelable controls both back-key and outside-touch dismissal, and build hands back that same
 * dialog instance.
 */
package apploading.android.app.screens.home;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import apploading.android.R;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ScreenDirector;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

public class DownloadingMediasDialog extends Dialog {

    @BindView(R.id.dialog_permissions_root_content)
    ViewGroup rootContainer;

    private ViewHolder holder;
    private ScreenDirector screenDirector;
    private Resources resources;

    public DownloadingMediasDialog(Context context) {
        this(context, false);
        init();
    }

    public DownloadingMediasDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.AppTheme);
        // Android requires window features to be requested before any content is set, so this call
        // must come before init() runs setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background means only the inflated layout is drawn. requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(dialogColor);
        setCancelable(cancelable);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_fragment_fullscreen_download_medias);
        // rootContainer is bound from the decor view first, and the ViewHolder then binds its own
        // fields inside rootContainer. Swapping these two lines would pass a null view to the
        // ViewHolder.
        ButterKnife.bind(this, getWindow().getDecorView());
        holder = new ViewHolder(rootContainer);
    }

    /**
     * Each of these helpers sets its view to VISIBLE before use, so the view appears whatever
     * visibility the layout gave it.
     */
    private void showLoading() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    private void showIcon(String icon) {
        holder.txtIcon.setVisibility(View.VISIBLE);
        holder.txtIcon.setText(icon);
    }

    private void setText(String text) {
        holder.txtContent.setVisibility(View.VISIBLE);
        holder.txtContent.setText(text);
    }

    private void setScreenDirector(ScreenDirector screenDirector) {
        this.screenDirector = screenDirector;
    }

    private void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Holds the dialog's three content views. They are bound against rootContainer, not the whole
     * window.
     */
    static class ViewHolder {

        @BindView(R.id.txt_icon_dialog_permission)
        TextView txtIcon;

        @BindView(R.id.txt_content_dialog)
        TextView txtContent;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Creates the dialog in its constructor, so each setter below acts directly on that one
     * instance. Calling build more than once returns the same dialog.
     */
    public static class Builder {
        private final DownloadingMediasDialog dialog;
        private ScreenDirector screenDirector;
        private Context context;
        private final Resources resources;
        private Literals literals;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            dialog = new DownloadingMediasDialog(context);
        }


        public Builder literals(Literals literals) {
            this.literals = literals;
            return this;
        }

        public DownloadingMediasDialog build() {
            dialog.setScreenDirector(screenDirector);
            dialog.setResources(resources);
            return dialog;
        }


        /**
         * One flag controls both the back key and taps outside the dialog.
         */
        public Builder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }


        /**
         * Calls datasource.load(), which returns cached or stored literals, or an empty Literals
         * if none exist. The message text is shown as it is, together with the progress bar and
         * the download icon string.
         */
        public Builder setup(LiteralsDatasource datasource) {
            dialog
                    .setText(datasource.load().downloadingMediasMessage);
            dialog.showLoading();

            dialog.showIcon(resources.getString(R.string.fc_download));
            return this;
        }

    }

}
