/*
 * Shows a full-screen, untitled dialog on a transparent background that asks the user for storage
 * access, with an icon, a message and accept and deny controls. Builder creates the dialog, fills
 * its text, buttons and icon from the app literals, and hands it the screen director whose
 * activity is used for the permission check and request. Tapping accept or the root container
 * checks for write-external-storage permission; if it is not held, it requests read and write
 * permissions through Dexter, reports the outcome to the Listener and dismisses. Tapping deny
 * reports a denial and dismisses at once.
 */
package apploading.android.app.screens.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import apploading.android.R;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.PermissionsUtils;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Objects;

public class PermissionsDialog extends Dialog {

    /**
     * Bound by ButterKnife in init and used both to build the ViewHolder and as a tap target that
     * acts like the accept button.
     */
    @BindView(R.id.dialog_permissions_root_content)
    ViewGroup rootContainer;

    private PermissionsDialog.ViewHolder holder;
    private Listener listener;
    private ScreenDirector screenDirector;
    private Resources resources;

    public PermissionsDialog(Context context) {
        this(context, false);
        init();
    }

    public PermissionsDialog(Context context, boolean cancelable) {
        // The full-screen no-title theme plus the transparent window background below let the
        // layout draw its own backdrop across the screen.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(dialogColor);
        setCancelable(cancelable);
        init();
    }

    private void init() {
        this.setContentView(R.layout.dialog_fragment_fullscreen_permissions);

        // Binding against the decor view needs setContentView to have run first, otherwise the
        // root container cannot be found.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.holder = new ViewHolder(rootContainer);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // screenDirector and listener are read only when the click happens, so
                // Builder.withScreenDirector and setListener must have supplied them by then.
                boolean hasPermissions = PermissionsUtils.checkExternalPermission(screenDirector.getActivityContextOwner().getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When write access is already held the click does nothing: no listener call, and
                // the dialog stays open.
                if (!hasPermissions) {
                    PermissionsUtils.requestReadWritePermissions(screenDirector.getActivityContextOwner().getActivity(), new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // A full grant reports acceptance; otherwise a permanent denial is
                            // reported first and a plain denial always follows, so a listener sees
                            // both calls in that order.
                            if (report.areAllPermissionsGranted()) {
                                listener.onPermissionsAccepted();
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    listener.onPermanentlyDeniedPermission();
                                }
                                listener.onDenyButtonClick();
                            }

                            // Dismisses after any answer to the permission request, granted or
                            // not.
                            dismiss();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                       PermissionToken token) {
                            // Goes straight on to the system request without showing a rationale
                            // of its own.
                            token.continuePermissionRequest();
                        }
                    });
                }
            }
        };

        this.holder.btnAccept.setOnClickListener(onClickListener);
        // Making the root container clickable lets a tap on the dialog's background also start the
        // permission request.
        this.rootContainer.setOnClickListener(onClickListener);
        this.holder.btnDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDenyButtonClick();
                dismiss();
            }
        });

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void showIcon(Resources resources) {
        this.holder.txtIcon.setVisibility(View.VISIBLE);
        this.holder.txtIcon.setText(resources.getString(R.string.fc_network));
    }

    private void showButtons(Literals literals) {
        // The deny control gets its literal text but stays hidden, so this setup offers only the
        // accept button.
        this.holder.btnDeny.setVisibility(View.GONE);
        this.holder.btnDeny.setText(literals.dialogPermissionsDenyBtn);

        this.holder.btnAccept.setVisibility(View.VISIBLE);
        this.holder.btnAccept.setText(literals.dialogPermissionsAcceptBtn);
    }

    private void setText(String text) {
        this.holder.txtContent.setVisibility(View.VISIBLE);
        this.holder.txtContent.setText(text);
    }

    private void setScreenDirector(ScreenDirector screenDirector) {
        this.screenDirector = screenDirector;
    }

    private void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Holds the views inside the root container, bound by ButterKnife when constructed.
     */
    static class ViewHolder {
        @BindView(R.id.txt_icon_dialog_permission)
        TextView txtIcon;
        @BindView(R.id.btn_dialog_deny)
        TextView btnDeny;
        @BindView(R.id.btn_dialog_accept)
        Button btnAccept;
        @BindView(R.id.txt_content_dialog)
        TextView txtContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates the dialog at construction time, so cancelable and setupAsWritePermission act on the
     * same instance that build later returns.
     */
    public static class Builder {

        private final PermissionsDialog dialog;
        private final Resources resources;
        private Context context;
        private Literals literals;
        private ScreenDirector screenDirector;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.dialog = new PermissionsDialog(context);
        }

        /**
         * Passes the screen director, null unless withScreenDirector was called, and the context's
         * resources to the dialog; calling build twice returns the same dialog.
         */
        public PermissionsDialog build() {
            this.dialog.setScreenDirector(this.screenDirector);
            this.dialog.setResources(resources);
            return this.dialog;
        }

        public Builder literals(Literals literals) {
            this.literals = literals;
            return this;
        }

        public Builder withScreenDirector(ScreenDirector screenDirector) {
            this.screenDirector = screenDirector;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            // Sets both back-button and outside-touch cancellation, replacing the non-cancelable
            // default from the constructor.
            this.dialog.setCancelable(cancelable);
            this.dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public PermissionsDialog.Builder setupAsWritePermission(LiteralsDatasource literalsDatasource) {
            // Falls back to a fixed message when the literal is null or empty; the datasource's
            // load is called up to three times in this method.
            String message = !TextUtils.isEmpty(literalsDatasource.load().dialogPermissionsMessage) ? literalsDatasource.load().dialogPermissionsMessage
                    : "Permite el " + " acceso y recibe, todo el contenido multimedia, para poder llévalo siempre contigo.";
            this.dialog.setText(message);
            this.dialog.showButtons(literalsDatasource.load());
            this.dialog.showIcon(resources);
            return this;
        }
    }

    /**
     * Callbacks for the dialog's outcome; onPermanentlyDeniedPermission is always followed by
     * onDenyButtonClick.
     */
    public interface Listener {

        void onPermissionsAccepted();

        void onDenyButtonClick();

        void onPermanentlyDeniedPermission();
    }
}
