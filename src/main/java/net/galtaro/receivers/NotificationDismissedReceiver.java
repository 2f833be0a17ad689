package net.galtaro.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.galtaro.helpers.NotificationHelper;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras are written by PushService.createDismissIntent, so the keys must stay in
        // step with it.
        int notificationId = intent.getExtras().getInt("notificationId");
        String type        = intent.getExtras().getString("Type");

        if (notificationId < 20){ // This is a group notification
            NotificationHelper.removeNotificationsByType(type);
        } else {
            NotificationHelper.removeNotification(notificationId, type);
        }
    }
}
