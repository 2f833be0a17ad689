// Stand-in for Play in-app updates (com.google.android.play.core.install.model, a store service): install states.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
