/*
 * Stand-in for the Fabric kit loader, which no registry here serves. The Crashlytics stand-in needs
 * no start, so Fabric counts as initialized.
 */
package io.fabric.sdk.android;

public class Fabric {

    /**
     * Always true in this stub, unlike Fabric, which reports false until Fabric.with has run.
     */
    public static boolean isInitialized() {
        return true;
    }
}
