// Stand-in for the banner view library (not served): auto-turning single-ImageView banner.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.youth.banner.loader.ImageLoader;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader loader;
    private List<?> images;
    private ViewPager.PageTransformer transformer;
    private ViewPager.OnPageChangeListener listener;
    private int delay = 2000, current;
    private final Runnable turn = new Runnable() {
        @Override public void run() {
            current = (current + 1) % images.size();
            loader.displayImage(getContext(), images.get(current), imageView);
            // The transformer runs once per turn, always at position 0, unlike a ViewPager, which
            // calls it again and again with changing positions while pages move.
            if (transformer != null) transformer.transformPage(imageView, 0);
            // Only onPageSelected is called here, whereas a ViewPager also reports onPageScrolled
            // and onPageScrollStateChanged.
            if (listener != null) listener.onPageSelected(current);
            handler.postDelayed(this, delay);
        }
    };

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The style is ignored in this stub, while the library uses it to choose its indicator and
     * title style.
     */
    public Banner setBannerStyle(int style) { return this; }
    public Banner setImageLoader(ImageLoader l) { loader = l; return this; }
    public Banner setImages(List<?> list) { images = list; return this; }
    public Banner setDelayTime(int ms) { delay = ms; return this; }
    /**
     * The gravity is ignored because this stub draws no indicator, while the library uses it to
     * place its indicator.
     */
    public Banner setIndicatorGravity(int g) { return this; }
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener l) { listener = l; return this; }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> cls) {
        try { transformer = cls.getDeclaredConstructor().newInstance(); } catch (Exception e) { throw new RuntimeException(e); }
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(turn);
        current = 0;
        if (images == null || images.isEmpty()) return this;
        loader.displayImage(getContext(), images.get(0), imageView);
        handler.postDelayed(turn, delay);
        return this;
    }

    public int getCurrentItem() { return current; }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}
