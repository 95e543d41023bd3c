/*
 * Drives the quick guide screen. onLoad requires an attached view and asks it to build its pager,
 * while the other methods read slide data or write the show flag through the Datastore, or
 * navigate through the ScreenDirector.
 */
package apploading.android.app.screens.quickguide;

import apploading.android.app.store.Datastore;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.domain.quickguide.QuickguideData;

import java.util.List;

import javax.inject.Inject;

public class QuickguidePresenter extends Presenter<QuickguideView, Void> {

    private ScreenDirector screenDirector;
    private Datastore datastore;

    @Override
    public void onDroppingView() {
    }

    @Inject
    public QuickguidePresenter(ScreenDirector screenDirector, Datastore datastore) {
        this.screenDirector = screenDirector;
        this.datastore = datastore;
    }

    @Override
    public void onLoad(Void param) {
        QuickguideView v = getView();
        // onLoad must be called after takeView; without a view it throws instead of silently doing
        // nothing.
        if (v == null) throw new RuntimeException("null view");

        v.initViewPager();
    }

    /**
     * Reads the list from the datastore on each call; nothing is cached in the presenter.
     */
    public List<QuickguideData> getQGDataList()
    {
        return datastore.quickguideData().get();
    }

    public void gotoWelcomeScreen()
    {
        screenDirector.goToWelcomeScreen();
    }

    public void disableQuickGuide(){
        datastore.shouldShowQuickguide().put(false);
    }
}
