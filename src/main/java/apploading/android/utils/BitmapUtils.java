package apploading.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BitmapUtils {

    public static final Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG;

    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    private static final int QUALITY = 90;

    /**
     * Decodes the image at the uri scaled down by a power of two so that it fits in 1024x1024,
     * then rotates it upright as its EXIF orientation says.
     *
     * @throws IOException when the uri cannot be read or holds no decodable image
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream imageStream = context.getContentResolver().openInputStream(selectedImage)) {
            BitmapFactory.decodeStream(imageStream, null, options);
        }

        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap img;
        try (InputStream imageStream = context.getContentResolver().openInputStream(selectedImage)) {
            img = BitmapFactory.decodeStream(imageStream, null, options);
        }
        if (img == null) {
            throw new IOException("Cannot decode image " + selectedImage);
        }

        return rotateImageIfRequired(context, img, selectedImage);
    }

    /**
     * Compresses the bitmap into dirPath, creating the folder if needed. The file is
     * "name.jpg", or with uniqueName "name_<random>.jpg" so that earlier files are kept. A null
     * bitmap or a write failure leaves the file missing or empty; the File is returned either way.
     */
    public static File writePhotoFile(Bitmap bitmap, String name, String dirPath,
                                      Bitmap.CompressFormat format, boolean uniqueName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        String fileName = uniqueName ? name + "_" + UUID.randomUUID() + ".jpg" : name + ".jpg";
        File file = new File(dir, fileName);
        if (bitmap == null) {
            return file;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage)
            throws IOException {
        int orientation;
        try (InputStream input = context.getContentResolver().openInputStream(selectedImage)) {
            orientation = new ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }
}
