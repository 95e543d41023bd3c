package apploading.domain.containers;

/**
 * One uploaded file. providerResponse.name is the name the file got in its container.
 */
public class FileItem {

    private ProviderResponse providerResponse;

    public ProviderResponse getProviderResponse() {
        return providerResponse;
    }

    public static class ProviderResponse {

        private String name;

        public String getName() {
            return name;
        }
    }
}
