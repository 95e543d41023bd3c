/*
 * Dagger factory for FormsBuilder. create always returns one shared static factory, while each get
 * call returns a new FormsBuilder.
 */
package apploading.android.app.screens.template.ui.builder;

import dagger.internal.Factory;

public final class FormsBuilder_Factory implements Factory<FormsBuilder> {
  private static final FormsBuilder_Factory INSTANCE = new FormsBuilder_Factory();

  @Override
  public FormsBuilder get() {
    return new FormsBuilder();
  }

  public static Factory<FormsBuilder> create() {
    return INSTANCE;
  }
}
