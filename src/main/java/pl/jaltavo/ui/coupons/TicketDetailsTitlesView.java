/*
 * Shows a ticket's texts in six stacked text views. Every constructor calls init, which makes the
 * layout vertical, inflates the rows with this view as their parent, and binds the text views.
 * That makes the view usable both from code and from XML. show then copies each ticket text into
 * its view and hides any that are empty.
 */
package pl.jaltavo.ui.coupons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.jaltavo.R;
import pl.jaltavo.model.Ticket;

/**
 * The texts of a ticket: up to three titles (treatments), each with its header below it; empty
 * texts are hidden.
 */
public class TicketDetailsTitlesView extends LinearLayout {

    @BindView(R.id.ticket_treatment1) TextView mTreatment1;
    @BindView(R.id.ticket_header1) TextView mHeader1;
    @BindView(R.id.ticket_treatment2) TextView mTreatment2;
    @BindView(R.id.ticket_header2) TextView mHeader2;
    @BindView(R.id.ticket_treatment3) TextView mTreatment3;
    @BindView(R.id.ticket_header3) TextView mHeader3;

    public TicketDetailsTitlesView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TicketDetailsTitlesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TicketDetailsTitlesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the rows directly to this layout, with no extra
        // wrapper view.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_details_titles, this);
        ButterKnife.bind(this);
    }

    /**
     * The ticket must not be null; every call rewrites all six views, so nothing from a previously
     * shown ticket stays visible.
     */
    public void show(Ticket ticket) {
        showText(mTreatment1, ticket.getTreatment1());
        showText(mHeader1, ticket.getHeader1());
        showText(mTreatment2, ticket.getTreatment2());
        showText(mHeader2, ticket.getHeader2());
        showText(mTreatment3, ticket.getTreatment3());
        showText(mHeader3, ticket.getHeader3());
    }

    /**
     * A null or "" text both give GONE, so the row takes no space; for example, a ticket with only
     * treatment1 and header1 shows two rows.
     */
    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
