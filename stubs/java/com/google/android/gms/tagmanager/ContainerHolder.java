/*
 * Stand-in for the Google Tag Manager v4 ContainerHolder, which no registry here serves: the
 * result of a container load.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

/**
 * Lacks the SDK holder's getContainer; only getStatus is declared.
 */
public interface ContainerHolder extends Result {
}
