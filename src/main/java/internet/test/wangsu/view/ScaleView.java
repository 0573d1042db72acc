package internet.test.wangsu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler along the left edge: a mark each millimetre, longer ones at half and whole centimetres,
 * numbered in centimetres, spaced from the display's real dpi.
 */
public class ScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        // Lines one dp wide.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Pixels per millimetre from the display's vertical dpi. */
    private float pixelsPerMillimetre() {
        // 25.4 mm to the inch: at 400 dpi about 15.7 px per millimetre.
        return getResources().getDisplayMetrics().ydpi / 25.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mm = pixelsPerMillimetre();
        // The shortest mark is two millimetres long.
        float unit = mm * 2;
        for (int i = 0; i * mm <= getHeight(); i++) {
            float y = i * mm;
            // One unit for millimetres, two at each half centimetre, three at each centimetre.
            float length = i % 10 == 0 ? unit * 3 : i % 5 == 0 ? unit * 2 : unit;
            canvas.drawLine(0, y, length, y, paint);
            if (i % 10 == 0) {
                // The number sits half a unit past the longest mark, lowered by half the text
                // size; i / 10 is the centimetre.
                canvas.drawText(String.valueOf(i / 10), unit * 3.5f, y + paint.getTextSize() / 2, paint);
            }
        }
    }
}
