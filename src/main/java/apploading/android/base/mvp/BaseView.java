package apploading.android.base.mvp;

/**
 * Methods every screen view offers its presenter.
 */
public interface BaseView {

    void initPresenter();

    void showProgressBar();

    void hideProgressBar();
}
