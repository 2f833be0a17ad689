// Stand-in for Play in-app updates (com.google.android.play.core.install, a store service): told each change of an update's install state.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
