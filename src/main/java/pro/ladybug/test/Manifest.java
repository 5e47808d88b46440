/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package pro.ladybug.test;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="pro.ladybug.test.permission.C2D_MESSAGE";
    }
}
