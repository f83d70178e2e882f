/*
 * A dismissible tutorial overlay for the home screen. It must be created with a HomeScreenActivity
 * as its context. Tapping anywhere on the layer opens the overflow menu and hides the layer. The
 * close button and close() only hide it, and show() makes it visible again.
 */
package pl.jaltavo.ui.home.cardtutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.jaltavo.R;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

public class CardTutorialLayerView extends LinearLayout {

    private HomeScreenActivity mHomeScreenActivity;

    public CardTutorialLayerView(Context context) {
        super(context);
        init(context);
    }

    public CardTutorialLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardTutorialLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        // The cast fails with a ClassCastException if the view is inflated with any context other
        // than a HomeScreenActivity, such as a wrapped or themed context.
        mHomeScreenActivity = (HomeScreenActivity) context;
        LayoutInflater.from(mHomeScreenActivity).inflate(R.layout.view_card_tutorial_layer, this);
        // Binding runs after inflation, so the close button is already among the children. Binding
        // earlier would fail to find it.
        ButterKnife.bind(this);

        // A tap on the layer background both opens the overflow menu and hides the layer. A tap on
        // the close button is handled by its own listener, so it only hides the layer.
        setOnClickListener((view) -> {
            OverflowMenuActivity.show(mHomeScreenActivity, true);
            setVisibility(View.GONE);
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.close_btn)
    void onCloseClick() {
        close();
    }

    public void close() {
        setVisibility(View.GONE);
    }

}
