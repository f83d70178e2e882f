/*
 * A FrameLayout that inflates a label-and-icon layout into itself and fills both from the
 * PBFlatInfoButton XML attributes. On Lollipop and later it also moves its inner background's
 * touch hotspot to the finger position.
 */
package pl.jaltavo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.jaltavo.R;

public class PBFlatInfoButton extends FrameLayout {

    @BindView(android.R.id.text1) TextView mLabel;
    @BindView(android.R.id.icon) ImageView mIcon;
    @BindView(R.id.background) ViewGroup mBackground;

    public PBFlatInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.info_btn_flat, this);
        // Binding must follow the inflate, because the bound views exist only once the layout is
        // in this view.
        ButterKnife.bind(this);

        // Attributes are read by index into the styleable array: index 1 gives the label text and
        // index 0 the icon drawable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PBFlatInfoButton, 0, 0);

        mLabel.setText(array.getString(1));
        mIcon.setImageDrawable(array.getDrawable(0));
        array.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOnTouchListener(new OnTouchListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Places the hotspot of the inner view's background at the touch point.
                    // Drawables such as ripples use the hotspot as their origin.
                    mBackground.getBackground().setHotspot(event.getX(), event.getY());
                    // Returning false lets the touch continue to normal click handling.
                    return false;
                }
            });
        }
    }
}
