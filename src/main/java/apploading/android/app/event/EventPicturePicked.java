package apploading.android.app.event;

import java.io.File;

/**
 * Evento cuando se ha elegido una foto de la cámara o la galería
 */
public class EventPicturePicked {

    /**
     * The type given to the image picker: the id of the question that asked for the picture.
     */
    private int id;
    private File imageFile;

    public EventPicturePicked(int id, File imageFile) {
        this.id = id;
        this.imageFile = imageFile;
    }

    public int getId() {
        return id;
    }

    public File getImageFile() {
        return imageFile;
    }
}
