/*
 * Shows an error notice as a full-screen dialog with a transparent window, an optional icon, title
 * and info text, an action button and a terms footer. The constructor inflates the layout and
 * binds the views. Builder then drives the private show, hide and set helpers on one dialog
 * instance, and build hands back that same instance. User taps are reported through a single
 * Listener.
 */
package apploading.android.app.api.error.dialog;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import apploading.android.R;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import timber.log.Timber;

public class FullScreenDialog extends Dialog {
    @BindView(R.id.img_dialog_close)
    ImageView closeView;
    @BindView(R.id.dialog_root_content)
    ViewGroup rootContainer;

    /**
     * Read when the action button installed by showButton is tapped; it is true by default, so the
     * dialog closes before the listener hears about the tap.
     */
    private boolean dismissOnAction = true;
    private Listener listener;
    private ViewHolder holder;

    public FullScreenDialog(Context context) {
        this(context, false);
    }

    public FullScreenDialog(Context context, boolean cancelable) {
        // The no-title black theme plus the transparent window background lets the layout fill the
        // screen without a frame; init then inflates into this window's decor view.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dialogColor);
        setCancelable(cancelable);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_fragment_base_close);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated decor view; rootContainer has to be bound before the ViewHolder below uses it.
        ButterKnife.bind(this, getWindow().getDecorView());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseButtonClick();
                }
            }
        });

        holder = new ViewHolder(rootContainer);

        // This default handler notifies close and then primary, and always dismisses; showButton
        // later replaces it with a handler that honours dismissOnAction and calls only
        // onPrimaryButtonClick.
        holder.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseButtonClick();
                    listener.onPrimaryButtonClick();
                }
                dismiss();
            }
        });
    }

    private void hideCloseIcon() {
        closeView.setVisibility(View.GONE);
    }

    private void showIcon() {
        holder.iconView.setVisibility(View.VISIBLE);
    }

    private void hideIcon() {
        holder.iconView.setVisibility(View.GONE);
    }

    /**
     * Makes the icon visible and clickable; taps reach onIconClick only while a listener is set.
     */
    private void setIcon(@DrawableRes int resId) {
        showIcon();
        holder.iconView.setImageResource(resId);
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIconClick();
                }
            }
        });
    }

    private void showTitle() {
        holder.titleTextView.setVisibility(View.VISIBLE);
    }

    private void hideTitle() {
        holder.titleTextView.setVisibility(View.GONE);
    }

    private void setTitle(String title) {
        showTitle();
        holder.titleTextView.setText(title);
    }

    private void showInfo() {
        holder.infoTextView.setVisibility(View.VISIBLE);
    }

    private void hideInfo() {
        holder.infoTextView.setVisibility(View.GONE);
    }

    private void setInfo(String info) {
        showInfo();
        holder.infoTextView.setText(info);
    }

    private void showButton() {
        holder.buttonView.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier handler, including the one from init, so after
        // this call a tap dismisses first (when dismissOnAction is true) and then calls
        // onPrimaryButtonClick.
        holder.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissOnAction) {
                    dismiss();
                }

                if (listener != null) {
                    listener.onPrimaryButtonClick();
                }
            }
        });
    }

    private void hideButton() {
        holder.buttonView.setVisibility(View.GONE);
    }

    /**
     * Because it calls showButton, setting the text also installs the dismissOnAction handler.
     */
    private void setButtonText(String text) {
        showButton();
        holder.buttonView.setText(text);
    }

    private void showTerms() {
        holder.termsContainer.setVisibility(View.VISIBLE);
        holder.termsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFooterContainerClick();
                }
            }
        });
    }

    private void hideTerms() {
        holder.termsContainer.setVisibility(View.GONE);
    }

    private void setTermsLabel(String terms) {
        showIcon();
        holder.termsLabel.setText(terms);
    }

    /**
     * Only one listener is held; a later call replaces it, and null silences all callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDismissOnAction(boolean dismissOnAction) {
        this.dismissOnAction = dismissOnAction;
    }

    /**
     * Callbacks for the four tappable areas: the icon, the close icon, the action button and the
     * terms footer.
     */
    public interface Listener {
        void onIconClick();

        void onCloseButtonClick();

        void onPrimaryButtonClick();

        void onFooterContainerClick();
    }

    /**
     * Holds the views inside rootContainer, which are bound separately from the dialog's own root
     * and close icon.
     */
    static class ViewHolder {
        @BindView(R.id.img_ic_dialog)
        ImageView iconView;
        @BindView(R.id.dialog_title_view)
        TextView titleTextView;
        @BindView(R.id.dialog_info_view)
        TextView infoTextView;
        @BindView(R.id.dialog_edittext_input)
        EditText dialogEdittextInput;
        @BindView(R.id.dialog_button)
        Button buttonView;
        @BindView(R.id.dialog_main_content)
        LinearLayout dialogMainContent;
        @BindView(R.id.dialog_terms_label)
        TextView termsLabel;
        @BindView(R.id.dialog_terms_container)
        LinearLayout termsContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates its dialog up front, so each setup call changes that one instance, and every call to
     * build returns the same dialog.
     */
    public static class Builder {
        private final Resources resources;
        private final FullScreenDialog dialog;
        private Context context;
        private Literals literals;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            dialog = new FullScreenDialog(context);
        }

        public Builder literals(Literals literals) {
            this.literals = literals;
            return this;
        }

        public FullScreenDialog build() {
            return dialog;
        }

        /**
         * Controls both back-button cancellation and tapping outside the content, whereas the
         * constructor's flag sets only the former.
         */
        public Builder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * A null or empty title falls back to a default; for example, setupAsApiError("") shows
         * "Oops! An unexpected error occurred". The button reads "Close" and the terms footer is
         * hidden.
         */
        public Builder setupAsApiError(String title) {
            dialog.showIcon();
            String titleLabel = TextUtils.isEmpty(title) ? "Oops! An unexpected error occurred" : title;
            dialog.setTitle(titleLabel);
            dialog.showButton();
            dialog.setButtonText("Close");
            dialog.hideTerms();
            return this;
        }

        /**
         * Same layout as the API-error setup, but it also hides the close icon, leaving the button
         * as the only way out unless the dialog is cancelable; an empty title becomes "Connection
         * error".
         */
        public Builder setupAsNoNetwork(String title) {
            dialog.hideCloseIcon();
            dialog.showIcon();
            Timber.d("Error msg -> " + title);
            String titleLabel = TextUtils.isEmpty(title) ? "Connection error" : title;
            dialog.setTitle(titleLabel);
            dialog.showButton();
            dialog.setButtonText("Close");
            dialog.hideTerms();
            return this;
        }
    }
}
