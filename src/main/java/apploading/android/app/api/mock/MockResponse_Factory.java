/*
 * Hands out one shared factory from create(), while each get() builds a new MockResponse with no
 * dependencies.
 */
package apploading.android.app.api.mock;

import dagger.internal.Factory;

public final class MockResponse_Factory implements Factory<MockResponse> {
  private static final MockResponse_Factory INSTANCE = new MockResponse_Factory();

  @Override
  public MockResponse get() {
    return new MockResponse();
  }

  public static Factory<MockResponse> create() {
    return INSTANCE;
  }
}
