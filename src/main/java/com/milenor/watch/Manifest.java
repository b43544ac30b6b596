/*
 * Defines the permission string that senders need to reach the notification-update receiver.
 */
package com.milenor.watch;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.milenor.watch.permission.C2D_MESSAGE";
    }
}
