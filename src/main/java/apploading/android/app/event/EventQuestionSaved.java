/*
 * Holds no data; listeners can only react to its type.
 */
package apploading.android.app.event;

public class EventQuestionSaved {
}
