/*
 * A frame built from one layout, whose label ends in a clickable link and whose switch never stays
 * on. Both reach the host through one optional listener. Turning the switch on calls
 * onPermissionGranted. A tap on the link calls onLinkClick and then opens the rules address in a
 * viewer itself.
 */
package pl.jaltavo.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import pl.jaltavo.R;

/**
 * Asks a member who has not granted the marketing permission to grant it: a switch, and a link
 * to the personal data rules.
 */
public class MarketPermissionEncouragementView extends FrameLayout {

    public interface MarketPermissionEncouragementViewListener {
        void onPermissionGranted();

        void onLinkClick();
    }

    private MarketPermissionEncouragementViewListener mListener;

    public MarketPermissionEncouragementView(Context context) {
        super(context);
        init(context);
    }

    public MarketPermissionEncouragementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_marketing_permissions_panel, this);

        // The array needs at least two entries: the lead text and the link text. Only the second
        // gets the span, which runs from the end of the first to the end of the whole text.
        final String[] labels = getResources().getStringArray(R.array.market_permission_encouragement_link);
        SpannableStringBuilder spannable = new SpannableStringBuilder(labels[0]);
        spannable.append(labels[1]);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.onLinkClick();
                }
                // The link opens even with no listener set. The intent has no component, so the
                // system picks the app that handles the address.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getContext().getString(R.string.ENDPOINT_PERSONAL_DATA_RULES))));
            }
        }, labels[0].length(), spannable.length(), 0);
        TextView label = (TextView) findViewById(R.id.personal_data_label);
        label.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        label.setMovementMethod(LinkMovementMethod.getInstance());

        // The switch only asks: it goes back off, and the listener grants the permission.
        ((SwitchCompat) findViewById(R.id.marketing_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking calls this listener again with false, which the isChecked test
                    // ignores, so onPermissionGranted runs once per turn.
                    buttonView.setChecked(false);
                    if (mListener != null) {
                        mListener.onPermissionGranted();
                    }
                }
            }
        });
    }

    public void setListener(MarketPermissionEncouragementViewListener listener) {
        mListener = listener;
    }
}
