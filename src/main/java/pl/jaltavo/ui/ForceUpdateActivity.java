/*
 * Reads the update message and the target URL from the server config held by mDataProvider. It
 * asks for no service and handles no messages, so those hooks are empty.
 */
package pl.jaltavo.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import pl.jaltavo.R;
import pl.jaltavo.model.ServerConfig;

import timber.log.Timber;

/**
 * Shown instead of the app when the server no longer supports this version: it tells the user to
 * update and opens the new version's page.
 */
public class ForceUpdateActivity extends BaseFragmentActivity {

    /**
     * The screen replaces the whole task, so nothing of the outdated app stays behind it.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ForceUpdateActivity.class);
        // Clearing the task also removes the screen that called this method.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        // The config is used without a null check, so it must be loaded before this screen opens.
        ServerConfig serverConfig = mDataProvider.getServerConfig();
        // Without a message from the server, the layout's own text stays in place.
        if (!TextUtils.isEmpty(serverConfig.getNewVersionMessage())) {
            ((TextView) findViewById(R.id.force_update_message)).setText(serverConfig.getNewVersionMessage());
        }
        findViewById(R.id.force_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateClick();
            }
        });
    }

    /**
     * Opens the new version's URL from the server config, or the app's store page without one.
     */
    void onUpdateClick() {
        String url = mDataProvider.getServerConfig().getNewVersionUrl();
        // A null or empty URL falls back to the help_market_uri string resource.
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.help_market_uri);
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no app for %s", url);
        }
    }

    @Override
    public boolean isServiceNeeded() {
        // No service connection is requested, which is why onAfterServiceConnected and
        // handleMessage do nothing.
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
