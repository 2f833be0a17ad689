// Stand-in for the generated wrapper org.norvevik.g.location.SettingsClient, routing to the first vendor's location services.
package org.norvevik.g.location;

import com.google.android.gms.tasks.Tasks;

import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class SettingsClient extends XObject {

    public SettingsClient(XBox xBox) {
        super(xBox);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task =
                ((com.google.android.gms.location.SettingsClient) getGInstance()).checkLocationSettings(
                        (com.google.android.gms.location.LocationSettingsRequest) request.getGInstance());
        return new Task<>(new XBox(task.onSuccessTask(response ->
                Tasks.forResult(new LocationSettingsResponse(new XBox(response, null)))), null));
    }
}
