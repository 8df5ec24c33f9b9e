// Stand-in for the InfiniteIndicator library, written for this app: only the members its callers use.
package cn.dalvavex.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** One slide: an image URL, how to scale it, a click listener and a Bundle for the caller's data. */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType imageScaleType;

        ScaleType(ImageView.ScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
        }
    }

    protected final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The slide's view, shown as one page of the InfiniteIndicatorLayout. */
    public abstract View getView();

    /** Loads the image into the view and sends taps on it to the listener. */
    protected void bind(ImageView imageView) {
        imageView.setScaleType(scaleType.imageScaleType);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
