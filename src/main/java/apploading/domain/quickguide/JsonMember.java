/*
 * A type with no fields; its string form is always the same fixed text.
 */
package apploading.domain.quickguide;

public class JsonMember {

    @Override
    public String toString() {
        return "JsonMember{" +
                "}";
    }
}
