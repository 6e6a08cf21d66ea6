/*
 * Integer ids for binding variable names, mirrored by the mapper's reverse lookup.
 */
package com.welratro;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
    public static final int modelHistory = 2;
}
