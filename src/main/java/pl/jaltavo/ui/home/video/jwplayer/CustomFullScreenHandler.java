/*
 * Adjusts the JW player view's layout after the default fullscreen handling has made its own
 * changes. Entering fullscreen keeps the view's size, removes its margins and shows the activity's
 * video controls panel. Leaving fullscreen gives the view match-parent size with density-scaled
 * side margins.
 */
package pl.jaltavo.ui.home.video.jwplayer;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.fullscreen.DefaultFullscreenHandler;

import pl.jaltavo.R;

/*
* to fill screen for video, even if it will be cropped
* */
public class CustomFullScreenHandler extends DefaultFullscreenHandler {
    private Activity mActivity;

    public CustomFullScreenHandler(Activity activity, JWPlayerView playerView) {
        super(activity, playerView);
        mActivity=activity;
    }

    @Override
    protected void doLayoutChanges(boolean isFullScreen) {
        super.doLayoutChanges(isFullScreen);
        if(isFullScreen){
            //clear video player margins
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(mJWPlayerView.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            mJWPlayerView.setLayoutParams(layoutParams);

            mActivity.findViewById(R.id.video_controls_panel).setVisibility(View.VISIBLE);
        }else{
            //crucial for exit from fullscreen
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // 16dp converted to pixels and truncated: density 2.625 gives 42 px and density 1.5
            // gives 24 px. setMargins takes left, top, right and bottom, so these values go to the
            // left and right sides while top and bottom stay 0.
            float scale=mActivity.getResources().getDisplayMetrics().density;
            int newTopMargin=(int)(16f*scale);
            int newBottomMargin=(int)(16f*scale);
            layoutParams.setMargins(newTopMargin,0,newBottomMargin,0);

            //set new layout params
            mJWPlayerView.setLayoutParams(layoutParams);
            //actually force layout recalculate
            mJWPlayerView.requestLayout();
        }
    }

}
