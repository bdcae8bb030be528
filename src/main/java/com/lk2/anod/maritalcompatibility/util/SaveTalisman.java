/*
 * Declares an empty class with no fields or methods.
 */
package com.lk2.anod.maritalcompatibility.util;

public class SaveTalisman {
}
