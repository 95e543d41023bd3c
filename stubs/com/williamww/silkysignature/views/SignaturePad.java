// Stand-in for silkysignature's SignaturePad: a View that draws the finger's strokes into a
// transparent bitmap the size of the view. Starting a stroke calls onStartSigning, ending one
// onSigned; clear() empties the pad and calls onClear. getSignatureBitmap() gives the drawing on
// white.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener listener;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private boolean empty = true;
    private float lastX;
    private float lastY;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is a fixed 3dp and attrs are never read for pen colour or widths,
        // unlike the library, whose width varies with stroke speed.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        setEmpty(true);
        invalidate();
    }

    /**
     * Draws the given signature scaled to fit the pad, centred.
     */
    public void setSignatureBitmap(Bitmap signature) {
        ensureBitmap();
        bitmap.eraseColor(Color.TRANSPARENT);
        float scale = Math.min((float) bitmap.getWidth() / signature.getWidth(), (float) bitmap.getHeight() / signature.getHeight());
        float width = signature.getWidth() * scale;
        float height = signature.getHeight() * scale;
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        bitmapCanvas.drawBitmap(signature, null, new RectF(left, top, left + width, top + height), null);
        setEmpty(false);
        invalidate();
    }

    public Bitmap getSignatureBitmap() {
        ensureBitmap();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                ensureBitmap();
                lastX = x;
                lastY = y;
                bitmapCanvas.drawPoint(x, y, paint);
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                lineTo(x, y);
                setEmpty(false);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * The drawing bitmap follows the view's size; what was drawn is kept at the top left.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Bitmap old = bitmap;
        bitmap = null;
        if (old != null && w > 0 && h > 0) {
            ensureBitmap();
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private void lineTo(float x, float y) {
        ensureBitmap();
        // Touch points are joined by straight segments here, where the library draws smoothed
        // curves between them.
        bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
    }

    private void setEmpty(boolean empty) {
        this.empty = empty;
        if (listener != null) {
            if (empty) {
                listener.onClear();
            } else {
                listener.onSigned();
            }
        }
    }

    private void ensureBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }
}
