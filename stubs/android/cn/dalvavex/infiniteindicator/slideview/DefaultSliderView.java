// Stand-in for the InfiniteIndicator library, written for this app: only the members its callers use.
package cn.dalvavex.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A slide that is just its image. */
public class DefaultSliderView extends BaseSliderView {
    private ImageView imageView;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (imageView == null) {
            imageView = new ImageView(context);
            bind(imageView);
        }
        return imageView;
    }
}
