// Stand-in for EqualizerView (eu.gsottbauer.equalizerview): a few bars that bounce while
// animateBars() runs (a repeating scale animation on the view) until stopBars().
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class EqualizerView extends View {
    private static final float[] HEIGHTS = {0.6f, 1f, 0.4f};
    private final Paint paint = new Paint();

    public EqualizerView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here, so the bars stay white.
        paint.setColor(Color.WHITE);
    }

    public void animateBars() {
        if (getAnimation() != null) return;
        // All bars shrink together as one view, unlike the library, whose bars move separately.
        Animation bounce = new ScaleAnimation(1f, 1f, 1f, 0.3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        bounce.setDuration(300);
        bounce.setRepeatCount(Animation.INFINITE);
        bounce.setRepeatMode(Animation.REVERSE);
        startAnimation(bounce);
    }

    public void stopBars() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (2f * HEIGHTS.length - 1);
        for (int i = 0; i < HEIGHTS.length; i++) {
            float left = 2 * i * barWidth;
            canvas.drawRect(left, getHeight() * (1 - HEIGHTS[i]), left + barWidth, getHeight(), paint);
        }
    }
}
