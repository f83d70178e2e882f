/*
 * Custom panel that asks for marketing permission. It holds a label whose second part opens the
 * personal-data rules page, and a switch that reports a grant. Every constructor runs init, which
 * inflates the layout into the panel itself and binds its views, so the panel works when built in
 * code or from XML. Events go to the single listener set through
 * setOnMarketingPermissionPanelPermissionEnabledListener; the panel does not store the permission
 * itself.
 */
package pl.jaltavo.ui.coupons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.jaltavo.R;
import pl.jaltavo.view.PBTextView;

public class CouponListMarketingPermissionPanel extends FrameLayout {

    @BindView(R.id.personal_data_label) PBTextView mPersonalDataLabel;
    @BindView(R.id.marketing_checkbox) SwitchCompat mPersonalDataCheckBox;

    private OnMarketingPermissionPanelPermissionEnabledListener mOnMarketingPermissionPanelPermissionEnabledListener;

    public CouponListMarketingPermissionPanel(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CouponListMarketingPermissionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponListMarketingPermissionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Being clickable, the panel consumes touches on its background instead of passing them to
        // views beneath it.
        setClickable(true);

        // Inflating with this as root attaches the views as the panel's children, which
        // ButterKnife.bind(this) then searches.
        LayoutInflater.from(context).inflate(R.layout.view_marketing_permissions_panel, this);

        ButterKnife.bind(this);

        // The array needs at least two entries: index 0 is the plain lead-in and index 1 is the
        // link text.
        final String[] labels = getResources().getStringArray(R.array.market_permission_encouragement_link);

        final SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(labels[0]);
        spannable.append(labels[1]);
        // The span runs from the end of the first label to the end of the text, e.g. labels of
        // length 5 and 9 make characters 5 to 14 the link.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener is told first, if one is set; the rules page opens either way,
                // through an ACTION_VIEW intent built from a string resource.
                if(mOnMarketingPermissionPanelPermissionEnabledListener != null)
                    mOnMarketingPermissionPanelPermissionEnabledListener.onMarketingPermissionPanelLinkClick();

                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.ENDPOINT_PERSONAL_DATA_RULES)));
                getContext().startActivity(intent);
            }
        }, labels[0].length(), spannable.length(), 0);

        mPersonalDataLabel.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mPersonalDataLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A tap that turns the switch on turns it straight back off and reports the grant, so the
     * switch never stays checked; a tap that leaves it off does nothing. The listener must already
     * be set, because it is called here without a null check.
     */
    @OnClick(R.id.marketing_checkbox)
    void onPersonalDataSwitchClick() {
        if(mPersonalDataCheckBox.isChecked()){
            mPersonalDataCheckBox.setChecked(false);
            mOnMarketingPermissionPanelPermissionEnabledListener.onMarketingPermissionPanelPermissionGranted();
        }
    }

    public void setOnMarketingPermissionPanelPermissionEnabledListener(OnMarketingPermissionPanelPermissionEnabledListener onMarketingPermissionPanelPermissionEnabledListener) {
        mOnMarketingPermissionPanelPermissionEnabledListener = onMarketingPermissionPanelPermissionEnabledListener;
    }

    /**
     * Callbacks for the panel's two user actions: granting permission with the switch and opening
     * the rules link.
     */
    public interface OnMarketingPermissionPanelPermissionEnabledListener{
        void onMarketingPermissionPanelPermissionGranted();
        void onMarketingPermissionPanelLinkClick();
    }

}
