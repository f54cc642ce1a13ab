// Stand-in for LCardView (www.linwg.org.lib.LCardView, not served by Maven Central): a FrameLayout
// drawn as a plain card with rounded corners (white unless the layout gives a background); the corners
// clip the background and the children.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    private static final float CORNER_RADIUS_DP = 8f;

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Draws no shadow and reads none of LCardView's own XML attributes, so radius and shadow
     * settings have no effect.
     */
    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        final float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
