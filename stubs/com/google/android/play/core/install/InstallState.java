// Stand-in for Play in-app updates (com.google.android.play.core.install, a store service): the state of an update's download and install.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
