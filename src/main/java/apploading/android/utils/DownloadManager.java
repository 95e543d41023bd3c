/*
 * Downloads the media files that template questions point to, stores them under the app's internal
 * files directory and writes the local path back onto each Question and its QuestionUi.
 * checkAndDownloadMediasForTemplate walks the sections, sub-sections and answer sections of a
 * template; each media URL is then served from the MediaCache, attached to a download already
 * queued for the same URL, or enqueued on Fetch. Results arrive through the FetchListener set up
 * in the constructor: completion records the path for every question waiting on that URL and
 * caches the file, while errors log an app event and may notify the Callback. The static helpers
 * delete files and trees, optionally keeping those still in use.
 */
package apploading.android.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.events.AppEvent;
import apploading.domain.media.MediaCache;
import apploading.domain.template.Answer;
import apploading.domain.template.Question;
import apploading.domain.template.Section;
import apploading.domain.template.Template;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class DownloadManager {

    /**
     * Passed to Fetch as its concurrent limit, so at most ten downloads run at the same time; the
     * others wait in Fetch's queue.
     */
    private static final int CONCURRENT_DOWNLOAD_LIMIT = 10;

    public static final String PATH_SEPARATOR = "/";

    private Fetch fetch;

    private RealmDatasource realmDatasource;
    private Context context;
    /**
     * Ids of templates already scanned; entries are only added, so each template is scanned at
     * most once per instance.
     */
    private List<Integer> templatesIds;
    /**
     * Maps a media URL to the ids of every question waiting for that file, kept so one download
     * serves all of them; onCompleted reads it and onError removes the URL.
     */
    private LinkedHashMap<String, List<Integer>> mediasQueue;
    /**
     * Template whose download errors reach the Callback; set through setTemplateId, otherwise it
     * stays 0.
     */
    private int templateId;
    private AppEventManager appEventManager;
    /**
     * Static, so the count is shared by every DownloadManager instance: raised by onAdded and
     * onResumed, lowered by completion, error, pause, cancel and enqueue failures.
     */
    private static AtomicInteger pendingDownloads = new AtomicInteger(0);
    private int counter;

    public Callback callback;

    /**
     * Receiver for download outcomes; onDownloadFailed is called from onError and from a failed
     * enqueue, only when callback is non-null.
     */
    public interface Callback {
        void onDownloadSuccess();

        void onDownloadFailed();
    }

    public DownloadManager(OkHttpClient okHttpClient, RealmDatasource realmDatasource, Context context, AppEventManager appEventManager) {

        this.realmDatasource = realmDatasource;
        this.context = context;
        this.appEventManager = appEventManager;

        FetchConfiguration fetchConfiguration =
                new FetchConfiguration.Builder(context)
                        .setDownloadConcurrentLimit(CONCURRENT_DOWNLOAD_LIMIT)
                        .setHttpDownloader(new OkHttpDownloader(okHttpClient))
                        .build();

        fetch = Fetch.Impl.getInstance(fetchConfiguration);

        // The listener must be registered before any enqueue so that onAdded is seen and
        // pendingDownloads counts every download.
        initListener();

        counter = 0;
        templatesIds = new ArrayList<>();
        mediasQueue = new LinkedHashMap<>();
    }

    /**
     * Entry point: a null or already-seen template does nothing; isPrioritary sets HIGH rather
     * than NORMAL priority on every request made during this scan.
     */
    public void checkAndDownloadMediasForTemplate(Template template, boolean isPrioritary) {

        if (template == null) {
            return;
        }

        if (templatesIds.contains(template.getId())) {
            return;
        }
        // The id is recorded before the scan starts, so a second call for the same template
        // returns at once even if downloads are still running.
        templatesIds.add(template.getId());

        List<Section> sections = template.getSections();
        // Null sections are skipped; for each section its child sections are scanned first and
        // then its own questions, and answer sections are reached by the recursion in
        // downloadMediasFromQuestions.
        for (Section section : sections) {
            if (section != null) {
                List<Section> childSections = section.getSections();
                for (Section childSection : childSections) {
                    downloadMediasFromQuestions(template, childSection, isPrioritary);
                }

                downloadMediasFromQuestions(template, section, isPrioritary);
            }
        }
    }

    /**
     * Recursive: after handling a question's media it descends into each answer's section, so
     * nested follow-up questions are covered at any depth.
     */
    private void downloadMediasFromQuestions(Template template, Section section, boolean isPrioritary) {

        for (Question question : section.getQuestions()) {

            if (question != null) {
                // Only questions that have a media URL but no local path yet are handled;
                // questions that already have a file are skipped, though their answer sections are
                // still visited.
                if (!TextUtils.isEmpty(question.getMedia()) && TextUtils.isEmpty(question.getLocalPath())) {
                    Timber.d("Downloading media: question id: " + question.getId() + ", url: " + question.getMedia());
                    Timber.d("-------------------------------------------------------------");

                    MediaCache mediaCache = realmDatasource.getCacheFileFromUrl(question.getMedia());
                    if (mediaCache != null && !TextUtils.isEmpty(mediaCache.path)) { // Media exists in cache
                        Timber.d("Cache file: url: " + mediaCache.url + ", path: " + mediaCache.path);
                        setQuestionLocalPath(mediaCache.path, question.getId());
                    } else if (mediasQueue.get(question.getMedia()) != null) { // Media is in download queue
                        // Example: questions 5 and 9 share URL u; the first scan of 5 enqueues u
                        // and stores u to [5], then 9 lands here and the list becomes [5, 9], so
                        // one file is downloaded for both.
                        List<Integer> questionsId = mediasQueue.get(question.getMedia());
                        questionsId.add(question.getId());
                        mediasQueue.put(question.getMedia(), questionsId);
                        Timber.d("Media in queue, file: url: " + question.getMedia());
                    } else { // Media is not downloaded nor it is in the queue
                        final ArrayList<Integer> questionsId = new ArrayList<>();
                        questionsId.add(question.getId());
                        mediasQueue.put(question.getMedia(), questionsId);
                        // The template id becomes the Fetch group id, which later lets onError
                        // compare it with templateId.
                        downloadMediaFetch(question.getMedia(), question, template.getId(), isPrioritary);
                        Timber.d("Media not in queue, file: url: " + question.getMedia() + ", questionId: " + question.getId());
                    }
                }

                for (Answer answer : question.getAnswers()) {
                    if (answer != null && answer.getSection() != null) {
                        downloadMediasFromQuestions(template, answer.getSection(), isPrioritary);
                    }
                }
            }
        }
    }

    /**
     * Builds a Fetch request that saves the file to internal storage and enqueues it; progress and
     * results come only through the listener from initListener, not from the enqueue callbacks.
     */
    private void downloadMediaFetch(String url, Question question, int groupId, boolean isPrioritary) {
        counter++;
        Timber.d("counter: " + counter);
        Request request = null;
        String destDirPath;
        try {
            // An invalid URL returns before any file or request is created, so nothing is enqueued
            // for it.
            if (!URLUtil.isValidUrl(url)) return;
            destDirPath = getDirectoryPath(question, groupId);

            File publicDir = new File(destDirPath);

            // The target file is created empty before the request exists; Fetch then writes the
            // download into that path.
            File file = createFile(this.context, publicDir, question);
            String path = file.getAbsolutePath();

            request = new Request(url, path);
            if (isPrioritary) {
                request.setPriority(Priority.HIGH);
            } else {
                request.setPriority(Priority.NORMAL);
            }
            request.setNetworkType(NetworkType.ALL);
            // The group id is the template id, so every download of one template shares a group.
            request.setGroupId(groupId);
            // The tag holds the id of the first question that asked for this URL; onError parses
            // it back to an int for the error event.
            request.setTag(String.valueOf(question.getId()));
            // If Fetch already has a download for the same file, it is replaced rather than
            // rejected.
            request.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);

            fetch.enqueue(request, updatedRequest -> {
            }, error -> {
            });

        } catch (Exception e) {
            e.printStackTrace();
            // The error event is sent in its own try so a failure there still lets the counters be
            // lowered and the Callback run.
            try {
                registerDownloadMediaErrorEvent(question.getMedia(), question.getId(), groupId, e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            pendingDownloads.decrementAndGet();
            counter--;
            // The Callback is only told when the Request had been built before the exception and
            // its group matches groupId.
            if (request != null && groupId == request.getGroupId() && callback != null) {
                callback.onDownloadFailed();
            }
        }
    }


    private void initListener() {

        // Fetch calls these methods for every download it handles; pendingDownloads rises in
        // onAdded and onResumed and falls in onCompleted, onError, onPaused and onCancelled, and
        // hasActiveDownloads reads that count.
        FetchListener fetchListener = new FetchListener() {
            @Override
            public void onQueued(@NonNull Download download, boolean waitingNetwork) {
                Timber.d("onQueued: " + download.getUrl() + " ,template: " + download.getGroup());
            }

            @Override
            public void onWaitingNetwork(@NonNull Download download) {
                Timber.d("onWaitingNetwork: " + download.getUrl() + " ,template: " + download.getGroup());
            }

            @Override
            public void onCompleted(@NonNull Download download) {
                Timber.d("onCompleted: " + download.getUrl() + " ,path: " + download.getFile() + " ,template: " + download.getGroup());

                try {
                    // Sets the saved path on every question listed under this URL in mediasQueue,
                    // not only the one named in the tag.
                    setQuestionLocalPath(download.getFile(), download.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pendingDownloads.decrementAndGet();
                counter--;

                // Recording the URL and path in MediaCache makes later scans take the cache branch
                // instead of downloading again.
                addFileToCache(download.getUrl(), download.getFile());
            }

            @Override
            public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
                Timber.d("onError: " + download.getUrl());
                // An error such as an HTTP error status carries no throwable.
                String message = error.getThrowable() != null ? error.getThrowable().getMessage() : String.valueOf(error);
                // The URL leaves the queue, so a later scan downloads it again.
                mediasQueue.remove(download.getUrl());

                try {
                    // The tag is parsed back to the question id; a tag that isn't an integer lands
                    // in the catch and no event is sent.
                    int questionId = Integer.parseInt(download.getTag());
                    registerDownloadMediaErrorEvent(download.getUrl(), questionId, download.getGroup(), message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e(message);

                // Only errors in the group matching templateId reach the Callback; errors of other
                // templates are logged and counted but stay silent.
                if (templateId == download.getGroup() && callback != null) {
                    callback.onDownloadFailed();
                }

                pendingDownloads.decrementAndGet();
                counter--;

            }

            @Override
            public void onAdded(@NonNull Download download) {
                Timber.d("onAdded: " + download.getUrl());
                pendingDownloads.incrementAndGet();
            }

            @Override
            public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            }

            @Override
            public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int totalBlocks) {
            }

            @Override
            public void onPaused(@NonNull Download download) {
                Timber.d("onPaused: " + download.getUrl() + " ,question: " + download.getGroup());
                pendingDownloads.decrementAndGet();
            }

            @Override
            public void onResumed(@NonNull Download download) {
                pendingDownloads.incrementAndGet();
            }

            @Override
            public void onCancelled(@NonNull Download download) {
                Timber.d("onCancelled");
                pendingDownloads.decrementAndGet();
            }

            @Override
            public void onRemoved(@NonNull Download download) {
                Timber.d("onRemoved: " + download.getUrl() + " ,question: " + download.getGroup());
            }

            @Override
            public void onDeleted(@NonNull Download download) {
                Timber.d("onDeleted: " + download.getUrl() + " ,question: " + download.getGroup());
            }

            @Override
            public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            }
        };

        fetch.addListener(fetchListener);
    }

    private void addFileToCache(String url, String localPath) {
        // Runs as a synchronous Realm transaction that inserts a new url-to-path MediaCache row.
        realmDatasource.getRealm().executeTransaction(realm -> {
            MediaCache mediaCache = new MediaCache(url, localPath);

            realm.copyToRealm(mediaCache);
        });
    }

    /**
     * Does nothing when no AppEventManager was given; otherwise the event text names the question
     * and URL, the template id is attached and the error message is the payload.
     */
    private void registerDownloadMediaErrorEvent(String url, int questionId, int templateId, String error) {
        if (appEventManager != null) {
            AppEvent appEvent = new AppEvent.Builder()
                    .withEvent("Fallo descarga de media: question: " + questionId + ", url: " + url)
                    .withTemplate(templateId)
                    .withData(error)
                    .build();
            appEventManager.registerAppEvent(appEvent);
        }
    }

    /**
     * Creates the media file for the question inside the internal storage directory
     */
    private static File createFile(Context context, File directory, Question question) {
        // The file name is the file-name part of the decoded last path segment, so the file stays
        // in its folder, with spaces removed. For example, ".../photo%201.png" gives "photo1.png".
        String fileName = new File(Uri.parse(question.getMedia()).getLastPathSegment()).getName().replace(" ", "");

        // The joined path is relative to the files directory, since createInternalStorageFile
        // places it beneath getFilesDir.
        return createInternalStorageFile(context, new File(directory, fileName).getAbsolutePath());
    }

    /**
     * Gives "/clinicovery/<templateId>/image", "/audio" or "/video" by media type; for example
     * template 12 with type "audio" gives "/clinicovery/12/audio". A null or any other type gives
     * "", so the file is placed directly in the files directory.
     */
    private static String getDirectoryPath(Question question, int templateId) {
        String directoryName = "";
        if (question.getMediasType() != null) {
            String clinicoveryFolder = "/clinicovery/";

            switch (question.getMediasType()) {
                case "image":
                    directoryName = clinicoveryFolder + templateId + "/" + "image";
                    break;
                case "audio":
                    directoryName = clinicoveryFolder + templateId + "/" + "audio";
                    break;
                case "video":
                    directoryName = clinicoveryFolder + templateId + "/" + "video";
                    break;
            }
        }
        return directoryName;
    }

    /**
     * createNewFile creates no missing parent directories; any IOException is only printed and the
     * File is returned either way, so the caller always gets a path.
     */
    private static File createInternalStorageFile(Context context, String fileName) {
        File file;
        File dataDir = getInternalDataDir(context);
        file = new File(dataDir, fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    public static File getInternalDataDir(Context context) {
        return context.getFilesDir();
    }


    /**
     * Looks up every question id waiting on url and sets the path on each; a URL missing from
     * mediasQueue makes the loop throw, which is caught and printed.
     */
    private void setQuestionLocalPath(String path, String url) {
        try {
            final List<Integer> questionsId = mediasQueue.get(url);
            for (Integer questionId : questionsId) {
                setQuestionLocalPath(path, questionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The Question is read before the transaction; within it the path is saved on the Question and
     * on the QuestionUi with the same id, and an empty path or unknown id only logs.
     */
    private void setQuestionLocalPath(String path, int questionId) {
        Question question = realmDatasource.getQuestionFromId(questionId);
        realmDatasource.getRealm().executeTransaction(realm -> {
            if (TextUtils.isEmpty(path) || question == null) {
                Timber.d("setQuestionLocalPath error");
            } else {
                question.setLocalPath(path);
                realm.copyToRealmOrUpdate(question);

                QuestionUi questionUi = realm.where(QuestionUi.class).equalTo("id", question.getId()).findFirst();

                if (questionUi != null) {
                    if (!TextUtils.isEmpty(path)) {
                        questionUi.setLocalPath(path);
                    }

                    realm.copyToRealmOrUpdate(questionUi);
                }
            }
        });
    }

    /**
     * Gives the current local time as fourteen digits, year first down to seconds, in the device's
     * default locale.
     */
    public static String getDate() {
        // Formatter for the date and time as yyyyMMddHHmmss
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // Get the current date and time using Calendar object.
        Date today = Calendar.getInstance().getTime();
        return df.format(today);
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);

        // A failed delete is logged as a warning and never thrown, so callers can't tell the
        // outcome.
        boolean deleted = file.delete();
        if (!deleted) {
            Timber.w("Error deleting file" + file.getAbsolutePath());
        } else {
            Timber.d("File deleted successfully! " + file.getAbsolutePath());
        }
    }


    /**
     * True while at least one download is added or resumed and not yet finished, failed, paused or
     * cancelled; since the count is static, this covers all instances.
     */
    public boolean hasActiveDownloads() {
        Timber.d("MEDIAS: counter " + counter);
        return pendingDownloads.intValue() > 0;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Cancelling makes Fetch call onCancelled for each download, which lowers pendingDownloads.
     */
    public void cancelAll() {
        if (fetch != null) {
            fetch.cancelAll();
        }
    }

    /**
     * Deletes a directory recursively deleting all it's content
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a directory that still has
        // entries; a failed delete is only logged.
        if (fileOrDirectory.isDirectory()
                && fileOrDirectory.listFiles() != null) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        boolean deleted = fileOrDirectory.delete();
        if (!deleted) {
            Log.d("Medias", "El archivo no se eliminó correctamente");
        }
    }

    /**
     * Deletes recursively the files that are no longer used and removes them from the media cache
     */
    public static void deleteMediasUnused(File fileOrDirectory, RealmDatasource realmDatasource) {
        // Walks the tree deleting only files that realmDatasource reports as unused; directories
        // are kept, and the cache row goes only after a file is actually deleted.
        if (fileOrDirectory.isDirectory()
                && fileOrDirectory.listFiles() != null) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteMediasUnused(child, realmDatasource);
            }
        } else if (fileOrDirectory.isFile()) {
            boolean isFileShared = realmDatasource.isFileUsed(fileOrDirectory.getAbsolutePath());
            if (!isFileShared) {
                boolean deleted = fileOrDirectory.delete();
                if (deleted) {
                    realmDatasource.deleteFileFromCache(fileOrDirectory.getAbsolutePath());
                    Timber.w("El archivo se eliminó correctamente: " + fileOrDirectory);
                } else {
                    Timber.w("El archivo no se eliminó correctamente");
                }
            } else {
                Timber.d("File shared: " + fileOrDirectory);
            }
        }
    }

    /**
     * Should be set before downloads of that template can fail, since onError compares each
     * download's group against it.
     */
    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
