/*
 * Card ad shown on the common card layout; its cover image keeps square corners and its icon goes
 * through IconTransform.
 */
package app.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pupu.cool.freeze2.R;

public class CommonCardAd extends CardAdBase {
    public CommonCardAd(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adv_common_card_layout;
    }

    @Override
    protected BitmapTransform getCoverBitmapTransform() {
        // All four corner flags are switched off, so the cover is drawn without any rounded
        // corner.
        CornerTransform transform = new CornerTransform(this.context);
        transform.setRoundTopLeft(false);
        transform.setRoundTopRight(false);
        transform.setRoundBottomLeft(false);
        transform.setRoundBottomRight(false);
        return transform;
    }

    @Override
    protected BitmapTransform getIconBitmapTransform() {
        return new IconTransform(this.context);
    }
}
