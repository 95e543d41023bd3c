/*
 * Declares Realm get and set pairs for every stored field of a question: ids, rank, priority and
 * iteration as ints, title, type and media details as Strings, several boolean flags, and lists of
 * answers and numbers. Fields typed as primitives cannot hold null, so an unset value reads as the
 * type's default rather than null.
 */
package io.realm;

import apploading.android.app.screens.template.ui.AnswerUi;

public interface apploading_android_app_screens_template_ui_QuestionUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * A list of linked AnswerUi objects, so the answers are stored as related records rather than
     * as copied numbers.
     */
    public RealmList<AnswerUi> realmGet$answers();
    public void realmSet$answers(RealmList<AnswerUi> value);
    public String realmGet$reportId();
    public void realmSet$reportId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$isMediaQuestion();
    public void realmSet$isMediaQuestion(boolean value);
    public String realmGet$media();
    public void realmSet$media(String value);
    public String realmGet$mediasType();
    public void realmSet$mediasType(String value);
    public String realmGet$mediasNotes();
    public void realmSet$mediasNotes(String value);
    public String realmGet$mediasTitle();
    public void realmSet$mediasTitle(String value);
    /**
     * extraInfo is a plain String here, unlike the linked ExtraInfoUi object in the answer-value
     * model.
     */
    public String realmGet$extraInfo();
    public void realmSet$extraInfo(String value);
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    /**
     * parentQuestion and parentSmartSection are plain ints, so they hold bare numbers and never
     * null.
     */
    public int realmGet$parentQuestion();
    public void realmSet$parentQuestion(int value);
    public boolean realmGet$isSmartQuestion();
    public void realmSet$isSmartQuestion(boolean value);
    /**
     * A RealmList of Integer holds plain values, not links; this one and childQuestions keep bare
     * numbers, so turning them into records is left to the code that reads them.
     */
    public RealmList<Integer> realmGet$activeSmartAnswers();
    public void realmSet$activeSmartAnswers(RealmList<Integer> value);
    public RealmList<Integer> realmGet$childQuestions();
    public void realmSet$childQuestions(RealmList<Integer> value);
    public int realmGet$priority();
    public void realmSet$priority(int value);
    public int realmGet$parentSmartSection();
    public void realmSet$parentSmartSection(int value);
    public int realmGet$iteration();
    public void realmSet$iteration(int value);
    public boolean realmGet$mediaFullscreen();
    public void realmSet$mediaFullscreen(boolean value);
    /**
     * The only boxed field in this interface, so unlike the int fields it can hold null.
     */
    public Integer realmGet$autoTransitionTime();
    public void realmSet$autoTransitionTime(Integer value);
    public boolean realmGet$isAutoReplay();
    public void realmSet$isAutoReplay(boolean value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public int realmGet$smartColor();
    public void realmSet$smartColor(int value);
    public boolean realmGet$hasShown();
    public void realmSet$hasShown(boolean value);
}
