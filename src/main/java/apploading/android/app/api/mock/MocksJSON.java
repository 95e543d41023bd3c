/*
 * Holds asset paths of the mock JSON files, all under the mock/ folder; MockResponse hands
 * QUICKGUIDE_MOCK to JSONUtils to load the quickguide body.
 */
package apploading.android.app.api.mock;

public class MocksJSON {

    public static final String JSON_LITERALS_MOCK_EN = "mock/literals_mock_en.json";
    public static final String JSON_LITERALS_MOCK_ES = "mock/literals_mock_es.json";
    public static final String QUICKGUIDE_MOCK = "mock/quickguide_mock.json";
    public static final String TEMPLATE_MOCK = "mock/template_mock.json";
    private static final String JSON_MOCK_FOLDER = "mock/";


}
