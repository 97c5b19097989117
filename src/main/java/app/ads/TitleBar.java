/*
 * The constructor inflates app_title_bar into this bar itself, so the back and title views can be
 * found at once. Title and icon wait in fields until refresh pushes them to the views.
 */
package app.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pupu.cool.freeze2.R;

/**
 * A screen's title with its back image (id back). setTitle takes effect on refresh.
 */
public class TitleBar extends LinearLayout {
    private final ImageView backImage;
    private final TextView titleText;
    private String title;
    /**
     * A drawable resource id for the back image; it stays 0 until setTitle.
     */
    private int icon;

    public TitleBar(Context context) {
        super(context);
        inflate(context, R.layout.app_title_bar, this);
        backImage = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
    }

    public void setTitle(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public void setBackImageOnClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void refresh() {
        titleText.setText(title);
        backImage.setImageResource(icon);
    }
}
