/*
 * Declares an empty class with no fields or methods.
 */
package com.zu.io.inoty;

public class ViewType {
}
