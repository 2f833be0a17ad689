/*
 * Removes entries from the shared MainApplication.notifications list by type, or by both type and
 * identifier; removeNotification turns an int ride id into text for the identifier match.
 */
package net.galtaro.helpers;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.model.MyNotification;

public class NotificationHelper {

    /**
     * All three methods lock on the NotificationHelper class, which serializes them only with each
     * other, not with other code that touches the list.
     */
    public static synchronized void removeNotification(int rideId, String type) {
        removeNotificationByIdAndType(String.valueOf(rideId), type);
    }

    public static synchronized void removeNotificationByIdAndType(String identifier, String type) {

        // Iterating over a copy lets matches be removed from the shared list without disturbing
        // the loop; each match removes one equal element.
        List<MyNotification> holder = new ArrayList<>(MainApplication.notifications);
        for (int i = 0; i < holder.size(); i++) {
            MyNotification notification = holder.get(i);
            if (notification.type.equals(type) && notification.identifier.equals(String.valueOf(identifier))) {
                MainApplication.notifications.remove(notification);
            }
        }
    }

    public static synchronized void removeNotificationsByType(String type) {
    List<MyNotification> holder = new ArrayList<>(MainApplication.notifications);
        for (int i = 0; i < holder.size(); i++) {
            MyNotification notification = holder.get(i);
            if (notification.type.equals(type)) {
                MainApplication.notifications.remove(notification);
            }
        }
    }
}
