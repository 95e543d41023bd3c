package apploading.android.base.datasource;

/**
 * Loads and saves one value of type T.
 */
public abstract class BaseDatasource<T> {

    public abstract T load();

    public abstract void save(T data);
}
