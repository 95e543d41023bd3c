/*
 * Moves the fragment's token and email between the fragment's fields and its arguments Bundle,
 * under the keys "token" and "email". Builder puts both strings into a new Bundle and attaches it
 * to a new or an existing fragment. bind copies the values back into the fields, and pack writes
 * the fields into a bundle. bind and pack both demand both values and throw IllegalStateException
 * when one is absent.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ChangePasswordFragmentAutoBundle {
  /**
   * Build bundle from autobundle fields.
   */
  @NonNull
  public static Builder builder(@NonNull String token, @NonNull String email) {
    return new Builder(token, email);
  }

  /**
   * Inject autobundle fields.
   */
  public static void bind(@NonNull ChangePasswordFragment target) {
    // A fragment without arguments is not an error here; its fields are left untouched.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Inject autobundle fields from bundle.
   */
  public static void bind(@NonNull ChangePasswordFragment target, @NonNull Bundle source) {
    // Only the key's presence is checked, so a key stored with a null value passes and sets the
    // field to null.
    if (!source.containsKey("token")) {
      throw new IllegalStateException("token is required, but not found in the bundle.");
    }
    target.token = source.getString("token");
    if (!source.containsKey("email")) {
      throw new IllegalStateException("email is required, but not found in the bundle.");
    }
    target.email = source.getString("email");
  }

  /**
   * Pack autobundle fields to bundle.
   */
  public static void pack(@NonNull ChangePasswordFragment source, @NonNull Bundle target) {
    // token is checked and written before email, so a null email throws after token is already in
    // the target bundle.
    if (source.token == null) {
      throw new IllegalStateException("token must not be null.");
    }
    target.putString("token", source.token);
    if (source.email == null) {
      throw new IllegalStateException("email must not be null.");
    }
    target.putString("email", source.email);
  }

  /**
   * AutoBundleBuilder for ChangePasswordFragment.
   */
  public static final class Builder {
    /**
     * One Bundle per builder; both build methods pass this same instance to setArguments.
     */
    private final Bundle args = new Bundle();

    public Builder(@NonNull String token, @NonNull String email) {
      args.putString("token", token);
      args.putString("email", email);
    }

    /**
     * Create new ChangePasswordFragment instance.
     */
    @NonNull
    public ChangePasswordFragment build() {
      ChangePasswordFragment fragment = new ChangePasswordFragment();
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Inject arguments to the existing ChangePasswordFragment instance.
     */
    @NonNull
    public ChangePasswordFragment build(@NonNull ChangePasswordFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Get bundle.
     */
    @NonNull
    public Bundle bundle() {
      return args;
    }
  }
}
