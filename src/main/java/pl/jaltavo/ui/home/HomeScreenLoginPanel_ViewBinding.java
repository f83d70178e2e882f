/*
 * Routes clicks on the login panel's login button to login through a debouncing listener. No
 * fields are bound, so unbind only detaches that listener and throws if the bindings were already
 * cleared.
 */
package pl.jaltavo.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenLoginPanel_ViewBinding implements Unbinder {
	private HomeScreenLoginPanel target;

	private View loginButton;

	@UiThread
	public HomeScreenLoginPanel_ViewBinding(HomeScreenLoginPanel target) {
		// Looks the button up inside the panel itself.
		this(target, target);
	}

	@UiThread
	public HomeScreenLoginPanel_ViewBinding(final HomeScreenLoginPanel target, View source) {
		this.target = target;

		View view;
		// Throws when the button id is absent; the string names the method in that error.
		view = Utils.findRequiredView(source, R.id.login_pb_btn, "method 'login'");
		loginButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.login();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		loginButton.setOnClickListener(null);
		loginButton = null;
	}
}
