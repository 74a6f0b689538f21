// Stand-in for the Adad ad network's banner view (ir.adad.client.Banner), declared in layouts.
// It shows a plain coloured box with a short text while banner ads are enabled, and takes no
// height when Adad.disableBannerAds() was called.
package ir.adad.client;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        setTextColor(Color.WHITE);
        setText("Adad banner");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!Adad.bannerAdsEnabled)
            setMeasuredDimension(getMeasuredWidth(), 0);
    }
}
