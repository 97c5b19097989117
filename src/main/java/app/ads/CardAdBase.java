/*
 * Subclasses supply a layout and two transforms. bindAd inflates that layout into the card itself
 * and fills the four views by id.
 */
package app.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pupu.cool.freeze2.R;

/**
 * A native ad's card: the subclass's layout with the ad's title, text, icon and cover, the
 * images passed through the subclass's transforms.
 */
public abstract class CardAdBase extends FrameLayout {
    protected Context context;

    public CardAdBase(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract BitmapTransform getCoverBitmapTransform();

    protected abstract BitmapTransform getIconBitmapTransform();

    public void bindAd(NativeAd ad) {
        // The layout must contain ad_title, ad_text, ad_icon and ad_cover of these view types,
        // since the casts below assume them.
        inflate(context, getLayoutId(), this);
        ((TextView) findViewById(R.id.ad_title)).setText(ad.getTitle());
        ((TextView) findViewById(R.id.ad_text)).setText(ad.getText());
        ((ImageView) findViewById(R.id.ad_icon)).setImageBitmap(getIconBitmapTransform().transform(ad.getIcon()));
        ((ImageView) findViewById(R.id.ad_cover)).setImageBitmap(getCoverBitmapTransform().transform(ad.getCover()));
    }
}
