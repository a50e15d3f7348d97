/*
 * Stand-in for the afinal library's cut class net.tsz.afinal.core.d (no package serves it):
 * its one called member turns an array into a list, as the answer checkers use it.
 */
package net.tsz.afinal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d {

    /** The items of the array as a list (a new list the caller may change). */
    public static <T> List<T> a(T[] items) {
        return new ArrayList<T>(Arrays.asList(items));
    }
}
