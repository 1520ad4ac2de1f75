package com.jalvetro.myjobcard.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A signature pad: the finger draws strokes, the first stroke enables the save button given to the
 * constructor, clear() wipes the drawing and getSignBase64 returns a view's picture as a Base64
 * PNG.
 */
public class CaptureView extends View {

    private static final float STROKE_WIDTH = 5f;

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final View saveBtn;

    public CaptureView(Context context, AttributeSet attrs, View saveBtn) {
        super(context, attrs);
        this.saveBtn = saveBtn;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    /** Wipes the drawing. */
    public void clear() {
        path.reset();
        invalidate();
    }

    /**
     * Draws the given view (the pad or the layout that holds it) into a bitmap and returns it as
     * a Base64 encoded PNG.
     */
    public String getSignBase64(View v) {
        int width = v.getWidth() > 0 ? v.getWidth() : getWidth();
        int height = v.getHeight() > 0 ? v.getHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                if (saveBtn != null) {
                    saveBtn.setEnabled(true);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
