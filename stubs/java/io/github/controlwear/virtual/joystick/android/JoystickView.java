// Stand-in for io.github.controlwear:virtual-joystick-android (not served by any registry): a view with a draggable knob that reports onMove(angle, strength).
package io.github.controlwear.virtual.joystick.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JoystickView extends View {
    public interface OnMoveListener {
        void onMove(int angle, int strength);
    }

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMoveListener listener;
    private float knobX, knobY;

    public JoystickView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches View here; the library reads its own XML attributes for
     * colours and sizes.
     */
    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.argb(60, 0, 0, 0));
        knobPaint.setColor(Color.DKGRAY);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    private float travel() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.7f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int angle = 0, strength = 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f, max = travel();
            double distance = Math.hypot(dx, dy);
            if (distance > max) {
                dx *= (float) (max / distance);
                dy *= (float) (max / distance);
                distance = max;
            }
            knobX = dx;
            knobY = dy;
            angle = (int) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
            strength = max > 0 ? (int) Math.round(100 * distance / max) : 0;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            knobX = knobY = 0;
        } else {
            return true;
        }
        invalidate();
        // Here onMove fires once per touch event, where the library repeats it on a timer while
        // the knob is held.
        if (listener != null) listener.onMove(angle, strength);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, size = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, size, basePaint);
        canvas.drawCircle(cx + knobX, cy + knobY, size * 0.3f, knobPaint);
    }
}
