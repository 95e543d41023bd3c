/*
 * Operations the presenter calls to drive the template screen: setup, loading the section data,
 * the current position and scrolling, the back, next and finish buttons, choosing vertical or
 * horizontal layout, and ending the report.
 */
package apploading.android.app.screens.template.type;

import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.base.mvp.BaseView;

import java.util.List;

public interface TemplateBaseView extends BaseView {

    void initView();

    void initTemplate(List<SectionUi> copiedSections);

    void showError(String message);

    void scrollAdapterToPosition(int currentPosition);

    int getCurrentPosition();

    void showBackButton();

    void hideBackButton();

    void setFinishButton();

    void setNextButton();

    boolean isLastQuestionShown();

    void showKeyboardIfNeeded(int position);

    void loadAdapterData(List<SectionUi> data);

    void initViewAsVertical();

    void initViewAsHorizontal();

    void endReport();

    void setCurrentItem(int position);
}
