package apploading.android.app.analytics;

import apploading.android.app.store.Datastore;
import apploading.android.utils.ConnectionManager;
import apploading.domain.events.AppEvent;
import apploading.domain.welcome.login.LoginResponse;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppEventManager {
	private PostAppEvent postAppEvent;
	private ConnectionManager connectionManager;
	private Datastore datastore;

	@Inject
	public AppEventManager(PostAppEvent postAppEvent,
	                       ConnectionManager connectionManager,
	                       Datastore datastore) {
		this.postAppEvent = postAppEvent;
		this.connectionManager = connectionManager;
		this.datastore = datastore;
	}

	/**
	 * Uploads the AppEvent if there is internet connectivity. If there is no connectivity or
	 * if the upload fails, it stores the AppEvent locally in Realm
	 * @param appEvent The AppEvent to register; nothing happens if it is null
	 */
	public void registerAppEvent(AppEvent appEvent) {
		if (appEvent == null) return;
		try {
			// The event carries the logged-in user's id. Any exception in this block is only
			// printed, so the event is then neither uploaded nor stored.
			LoginResponse loginResponse = datastore.loginResponse().get();
			appEvent.userId = loginResponse.getUserId();
			if (connectionManager.hasInternetConnection()) {
				uploadAppEvent(appEvent);
			} else {
				storeAppEvent(appEvent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadAppEvent(final AppEvent appEvent) {
		postAppEvent.execute(appEvent, new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// A reply outside the 2xx range counts as a failure, so the event is kept locally.
				if (!response.isSuccessful()) {
					storeAppEvent(appEvent);
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				storeAppEvent(appEvent);
			}
		});
	}

	private void storeAppEvent(final AppEvent appEvent) {
		// Opened on the storing thread: the upload callbacks run later, on the main thread.
		Realm realmForThisThread = Realm.getDefaultInstance();
		try {
			// copyToRealm persists a copy; the returned object is not used.
			realmForThisThread.executeTransaction(realm -> {
				realm.copyToRealm(appEvent);
			});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			realmForThisThread.close();
		}
	}
}
