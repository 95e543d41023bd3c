/*
 * Dagger factory that builds a new DoGetLiterals on every get() call. It resolves one value from
 * each of its five providers and passes them in the constructor's parameter order. The providers
 * are held as given and resolved only inside get(), so whether the dependencies are shared or new
 * each time depends on the providers, not on this class.
 */
package apploading.android.app.literals;

import android.content.Context;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoGetLiterals_Factory implements Factory<DoGetLiterals> {

    /**
     * Each provider stays unresolved until get() runs, so building the factory never creates any
     * of the dependencies.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<LiteralsDatasource> datasourceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<ActivityContextOwner> activityContextOwnerProvider;

    public DoGetLiterals_Factory(Provider<ApiService> apiServiceProvider,
                                 Provider<LiteralsDatasource> datasourceProvider,
                                 Provider<Context> contextProvider,
                                 Provider<RequestManager> requestManagerProvider,
                                 Provider<ActivityContextOwner> activityContextOwnerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.datasourceProvider = datasourceProvider;
        this.contextProvider = contextProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.activityContextOwnerProvider = activityContextOwnerProvider;
    }

    @Override
    public DoGetLiterals get() {
        // Each call resolves all five providers again and returns a fresh interactor. The argument
        // order must match the DoGetLiterals constructor, or mismatched types will not compile.
        return new DoGetLiterals(apiServiceProvider.get(),
                datasourceProvider.get(),
                contextProvider.get(),
                requestManagerProvider.get(),
                activityContextOwnerProvider.get());
    }

    /**
     * Static entry point that wraps the same five providers. It behaves exactly like calling the
     * constructor directly.
     */
    public static Factory<DoGetLiterals> create(Provider<ApiService> apiServiceProvider,
                                                Provider<LiteralsDatasource> datasourceProvider,
                                                Provider<Context> contextProvider,
                                                Provider<RequestManager> requestManagerProvider,
                                                Provider<ActivityContextOwner> activityContextOwnerProvider) {
        return new DoGetLiterals_Factory(apiServiceProvider, datasourceProvider, contextProvider, requestManagerProvider, activityContextOwnerProvider);
    }
}
