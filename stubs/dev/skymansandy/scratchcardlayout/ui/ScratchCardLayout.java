/**
 * Stand-in for the ScratchCardLayout library's view: a grey cover over the child that touches
 * erase. The erased share is counted on a coarse grid over the view's size at touch time, and
 * once it reaches the reveal percent the cover goes and the listener is told once.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

/**
 * Counts scratching on a 20 by 20 grid of cell centres: each ACTION_DOWN or ACTION_MOVE adds a
 * brush circle to the cut-out path and marks the cells whose centre lies inside it, and
 * dispatchDraw paints the grey cover outside that path. At percent 50, revealing needs erasedCount
 * * 100 >= 50 * 400, so 200 cells; after that the cover and touch interception stop until
 * resetScratch.
 */
public class ScratchCardLayout extends FrameLayout {

    private static final int GRID = 20;

    private final boolean[] erased = new boolean[GRID * GRID];
    private final Path erasedPath = new Path();
    private final Paint coverPaint = new Paint();
    private final float brushRadius;
    private int erasedCount;
    private int revealPercent = 100;
    private boolean scratchEnabled = true;
    private boolean revealed;
    private ScratchListener listener;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
        brushRadius = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setRevealFullAtPercent(int percent) {
        revealPercent = percent;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the whole cover back: nothing erased, not revealed.
     */
    public void resetScratch() {
        Arrays.fill(erased, false);
        erasedCount = 0;
        erasedPath.reset();
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scratchEnabled && !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || revealed) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratch(event.getX(), event.getY());
        }
        return true;
    }

    private void scratch(float x, float y) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        erasedPath.addCircle(x, y, brushRadius, Path.Direction.CW);
        float cellWidth = (float) width / GRID;
        float cellHeight = (float) height / GRID;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                float dx = (col + 0.5f) * cellWidth - x;
                float dy = (row + 0.5f) * cellHeight - y;
                int cell = row * GRID + col;
                if (!erased[cell] && dx * dx + dy * dy <= brushRadius * brushRadius) {
                    erased[cell] = true;
                    erasedCount++;
                }
            }
        }
        invalidate();
        if (erasedCount * 100 >= revealPercent * GRID * GRID) {
            revealed = true;
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealed) {
            return;
        }
        canvas.save();
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(erasedPath);
        } else {
            canvas.clipPath(erasedPath, Region.Op.DIFFERENCE);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), coverPaint);
        canvas.restore();
    }
}
