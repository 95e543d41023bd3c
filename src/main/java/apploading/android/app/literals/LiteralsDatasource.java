/*
 * Reads and writes Literals through the Datastore. The last loaded value is cached in a static
 * field that every instance shares.
 */
package apploading.android.app.literals;

import apploading.android.app.store.Datastore;
import apploading.android.base.datasource.BaseDatasource;
import apploading.domain.Literals;

import javax.inject.Inject;

public class LiteralsDatasource extends BaseDatasource<Literals> {

    /**
     * Static, so the cache outlives any single instance. Only clearLiteralsCache resets it.
     */
    private static Literals literals;
    private Datastore datastore;

    @Inject
    public LiteralsDatasource(Datastore datastore) {
        this.datastore = datastore;
    }

    @Override
    public Literals load() {
        if (literals != null) return literals;
        literals = datastore.literals().get();
        // If nothing is stored, an empty Literals is created and cached, so load never returns
        // null.
        if (literals == null) {
            literals = new Literals();
        }
        return literals;
    }

    @Override
    public void save(Literals data) {
        // Writes to the datastore only. The cached copy stays as it was.
        datastore.literals().put(data);
    }

    public void clearLiteralsCache() {
        literals = null;
    }

}
