/*
 * Holds the custom permission name used for JPush message delivery.
 */
package com.alvivio.ken.volunteers;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alvivio.ken.volunteers.permission.JPUSH_MESSAGE";
    }

}
