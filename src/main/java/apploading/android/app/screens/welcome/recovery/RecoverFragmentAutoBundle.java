package apploading.android.app.screens.welcome.recovery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads and writes the optional "email" argument of RecoverFragment. The key must be identical in
 * bind, pack and Builder.email.
 */
@SuppressWarnings("all")

public final class RecoverFragmentAutoBundle {

    /**
     * Creates a new {@link RecoverFragmentAutoBundle.Builder} instance.
     *
     * @return a new {@link RecoverFragmentAutoBundle.Builder} instance
     */
    @NonNull
    public static RecoverFragmentAutoBundle.Builder builder() {
        return new RecoverFragmentAutoBundle.Builder();
    }

    /**
     * Binds the values in the fragment's arguments {@link RecoverFragment#getArguments()} to {@code fragment}
     *
     * @see #bind(RecoverFragment, android.os.Bundle)
     * @see RecoverFragmentAutoBundle.Builder#build(RecoverFragment)
     */
    @SuppressWarnings("Duplication")
    public static void bind(@NonNull RecoverFragment fragment) {
        // Without arguments nothing is bound, and the email field keeps its current text.
        if (fragment.getArguments() != null) {
            RecoverFragmentAutoBundle.bind(fragment, fragment.getArguments());
        }
    }

    /**
     * Binds the values in {@code bundle} to {@code fragment} through its setters
     *
     * @see RecoverFragmentAutoBundle.Builder#build(RecoverFragment)
     */
    public static void bind(@NonNull RecoverFragment fragment, @NonNull Bundle bundle) {
        // Only a key that is present is applied; a missing key leaves the field unchanged.
        if (bundle.containsKey("email")) {
            fragment.setEmail(bundle.getString("email"));
        }
    }

    /**
     * Packs the values read through the getters of {@code fragment} into {@code bundle}.
     */
    public static void pack(@NonNull RecoverFragment fragment, @NonNull Bundle bundle) {
        // getEmail reads txtEmail, so pack works only once the views are bound.
        if (fragment.getEmail() != null) {
            bundle.putString("email", fragment.getEmail());
        }
    }

    public static final class Builder {
        private final Bundle args = new Bundle();

        /**
         * Sets an argument to the fragment. Argument key is {@code "email"}.
         */
        @NonNull
        public RecoverFragmentAutoBundle.Builder email(@Nullable java.lang.String email) {
            // A null email is skipped, which leaves the key absent so that bind does not touch the
            // field.
            if (email != null) {
                args.putString("email", email);
            }
            return this;
        }

        /**
         * Creates a new instance of {@link RecoverFragment} with the specified arguments.

         * @return a new {@link RecoverFragment} instance
         */
        @NonNull
        public RecoverFragment build() {
            RecoverFragment fragment = new RecoverFragment();
            // The Builder's single Bundle is handed over as is. Building twice from one Builder
            // gives both fragments the same Bundle instance.
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Sets the arguments on an existing instance of {@link RecoverFragment}.
         *
         * @param fragment an existing instance of {@link RecoverFragment}
         *
         * @return the same instance passed in as a parameter
         */
        @NonNull
        public RecoverFragment build(@NonNull RecoverFragment fragment) {
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        public Bundle bundle() {
            return args;
        }
    }
}
