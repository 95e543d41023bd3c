package apploading.android.base.interactor;

import retrofit2.Callback;

/**
 * An interactor that enqueues its call and reports the result of type T to the callback.
 */
public abstract class BaseAsyncInteractor<T, A> {

    public abstract void execute(A arguments, Callback<T> callback);
}
