package apploading.domain.containers;

import java.util.List;

/**
 * Upload reply read by Gson: {"result":{"files":{"file":[ FileItem... ]}}}, one item per uploaded
 * part.
 */
public class ContainerResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private Files files;

        public Files getFiles() {
            return files;
        }
    }

    public static class Files {

        private List<FileItem> file;

        public List<FileItem> getFile() {
            return file;
        }
    }
}
