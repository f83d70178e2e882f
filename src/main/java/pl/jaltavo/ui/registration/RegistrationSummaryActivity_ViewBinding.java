/*
 * Connects RegistrationSummaryActivity to its layout. The constructor finds the three labels and
 * the email confirmation panel by id and wires the back-to-menu button through a debounced
 * listener to onBackToAppButtonClick. unbind nulls those fields, removes the listener, and throws
 * if it is called a second time.
 */
package pl.jaltavo.ui.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class RegistrationSummaryActivity_ViewBinding implements Unbinder {
    private RegistrationSummaryActivity target;

    private View backToMenuView;

    @UiThread
    public RegistrationSummaryActivity_ViewBinding(RegistrationSummaryActivity target) {
        // Uses the decor view as the root, so it must run after setContentView, which is where
        // ButterKnife.bind(this) sits in RegistrationSummaryActivity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationSummaryActivity_ViewBinding(final RegistrationSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.mCardNumberLabel = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumberLabel'", TextView.class);
        target.mCongratsLabel = Utils.findRequiredViewAsType(source, R.id.congrats_label, "field 'mCongratsLabel'", TextView.class);
        target.mNewNumberInfoLabel = Utils.findRequiredViewAsType(source, R.id.new_number_info, "field 'mNewNumberInfoLabel'", TextView.class);
        // The panel is bound as a plain View with no type check, so any view type under that id is
        // accepted.
        target.mEmailConfirmationPanel = Utils.findRequiredView(source, R.id.email_confirmation_panel, "field 'mEmailConfirmationPanel'");
        view = Utils.findRequiredView(source, R.id.back_to_menu_btn, "method 'onBackToAppButtonClick'");
        backToMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToAppButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationSummaryActivity target = this.target;
        // A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNumberLabel = null;
        target.mCongratsLabel = null;
        target.mNewNumberInfoLabel = null;
        target.mEmailConfirmationPanel = null;

        // The listener captured the activity, so removing it stops the button from keeping the
        // activity reachable.
        backToMenuView.setOnClickListener(null);
        backToMenuView = null;
    }
}
