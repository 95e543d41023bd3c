/*
 * Screen callbacks beyond BaseView: building the slide pager and replacing the slides it shows.
 */
package apploading.android.app.screens.quickguide;

import apploading.android.base.mvp.BaseView;
import apploading.domain.quickguide.QuickguideData;

import java.util.ArrayList;

public interface QuickguideView extends BaseView {
    void initViewPager();
    void loadData(ArrayList<QuickguideData> data);
}
