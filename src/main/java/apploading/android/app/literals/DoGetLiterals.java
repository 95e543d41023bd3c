/*
 * Interactor that hands its work to its async base class and can also fill the literals store from
 * a JSON asset bundled with the app. getMockLiterals picks a Spanish or English asset from the
 * device's default language, parses it with Gson into Literals and writes it through
 * LiteralsDatasource.save, which stores it in the datastore.
 */
package apploading.android.app.literals;

import android.content.Context;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.JSONUtils;
import apploading.domain.Literals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Callback;

public class DoGetLiterals extends CustomBaseAsyncInteractor<Void, String> {

    private LiteralsDatasource datasource;
    private Context context;

    @Inject
    public DoGetLiterals(ApiService apiService,
                         LiteralsDatasource datasource,
                         Context context,
                         RequestManager requestManager,
                         ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
        this.datasource = datasource;
        this.context = context;
    }

    @Override
    public void execute(String ignore, Callback<Void> callback) {
        // Passes the unused String argument and the callback unchanged to the base class, so all
        // request handling happens there.
        super.execute(ignore, callback);
    }

    public void getMockLiterals() {

        Gson gson = new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .create();

        String json;
        // Only the language part of the locale is compared. For example, es_MX gives "es" and
        // loads the Spanish file, while pt_BR or fr_FR falls back to English.
        if ("es".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            json = JSONUtils.loadJSONFromAsset(context,"mock/literals_mock_es.json");
        } else {
            json = JSONUtils.loadJSONFromAsset(context,"mock/literals_mock_en.json");
        }
        // save only writes to the datastore. If LiteralsDatasource has already cached a Literals
        // object in its static field, load() keeps returning that old object until
        // clearLiteralsCache is called.
        datasource.save(gson.fromJson(json, Literals.class));
    }

}
