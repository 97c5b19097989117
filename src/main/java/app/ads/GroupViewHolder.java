/*
 * Wraps an inflated row together with the layout it came from, so GroupedAdapter can tell whether
 * a recycled row fits. The setters cast, so the id must name a TextView or ImageView.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of a GroupedAdapter, kept on the row as its tag.
 */
public class GroupViewHolder {
    final View itemView;
    final int layoutId;

    GroupViewHolder(View itemView, int layoutId) {
        this.itemView = itemView;
        this.layoutId = layoutId;
        itemView.setTag(this);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImage(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
    }
}
