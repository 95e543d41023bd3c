package apploading.android.base.interactor;

import java.io.IOException;

/**
 * An interactor that runs on the calling thread and returns its result.
 */
public abstract class BaseSyncInteractor<T, A> {

    public abstract T execute(A arguments) throws IOException;
}
