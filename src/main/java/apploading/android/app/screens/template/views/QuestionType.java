/*
 * Holds the string codes of the question types and checks whether a code is one of them.
 */
package apploading.android.app.screens.template.views;

public class QuestionType {

    /**
     * Equals the number of type codes below, all thirteen of which isValidQuestionType accepts.
     */
    public static final int TYPE_COUNT = 13;

    public static final String TYPE_LITERAL = "encabezado";
    public static final String TYPE_RADIO = "radio";
    public static final String TYPE_BUTTONS = "buttons";
    public static final String TYPE_SLIDER = "slider";
    public static final String TYPE_SELECTOR = "check";
    public static final String TYPE_SIGNATURE = "firma";
    public static final String TYPE_IMAGE = "imagen";
    public static final String TYPE_DATE = "fecha";
    public static final String TYPE_SPINNER = "desplegable";
    public static final String TYPE_YES_NO = "sino";
    public static final String TYPE_NUMERIC = "numerico";
    public static final String TYPE_TEXT_LARGE = "textolargo";
    public static final String TYPE_TEXT_SHORT = "textocorto";

    /**
     * Matches exactly and case-sensitively; any other string returns false, and null throws
     * NullPointerException because a switch on a String dereferences it.
     */
    public static boolean isValidQuestionType(String type) {
        switch (type) {
            case TYPE_TEXT_SHORT:
            case TYPE_TEXT_LARGE:
            case TYPE_NUMERIC:
            case TYPE_YES_NO:
            case TYPE_SPINNER:
            case TYPE_DATE:
            case TYPE_IMAGE:
            case TYPE_SIGNATURE:
            case TYPE_SELECTOR:
            case TYPE_SLIDER:
            case TYPE_BUTTONS:
            case TYPE_RADIO:
            case TYPE_LITERAL:
                return true;
            default:
                return false;
        }
    }
}
