/*
 * Declares an empty public class with no fields or methods.
 */
package com.welratro;

public class DataBindingTriggerClass {
}
