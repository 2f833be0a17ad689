package net.galtaro.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.galtaro.helpers.NotificationHelper;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are written by PushService.createDismissIntent, so the keys must stay in
        // step with it.
        int notificationId = intent.getExtras().getInt("notificationId");
        String type        = intent.getExtras().getString("Type");
        String identifier  = intent.getExtras().getString("identifier");

        if (identifier == null){ // This is a group notification
            NotificationHelper.removeNotificationsByType(type);
        } else {
            NotificationHelper.removeNotificationByIdAndType(identifier, type);
        }
    }
}
