/*
 * Runs the start sequence twice under Robolectric with native graphics, so the saved pictures hold
 * real pixels. Each pass launches, reports the top screen, advances two seconds past the splash,
 * reports again, then closes every screen before the next pass. The host is closed in finally even
 * when a step throws.
 */
package pl.jaltavo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (not one of the tests): the app launched twice from the launcher
 * under Robolectric as the host, against the stand-in backend. Prints each screen reached, with its
 * texts, and saves a picture of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        try {
            for (int launch = 1; launch <= 2; launch++) {
                host.launch();
                show(host, "launch" + launch + "-start");
                host.advance(2000);
                show(host, "launch" + launch + "-after-splash");
                host.closeScreens();
            }
        } finally {
            host.close();
        }
    }

    /**
     * Prints the top activity's class name, then each of its texts on one line with newlines
     * turned into spaces, then the path that the host's screenshot returns for this name.
     */
    private static void show(AppHost host, String name) throws Exception {
        System.out.println("== " + name + ": " + host.top().getClass().getName());
        for (String text : host.texts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        System.out.println("   picture: " + host.screenshot(name));
    }
}
