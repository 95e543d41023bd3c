package apploading.android.app.screens.template.views;

/**
 * Callback from answer buttons. It receives the id of the tapped answer.
 */
public interface IQuestionButtonsInterface {
    /**
     * Any button has been selected.
     *
     * @param answerId - the ID of the selected {@link AnswerUi}
     */
    void onButtonClick(int answerId);
}
