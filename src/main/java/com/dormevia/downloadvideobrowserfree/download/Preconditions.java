/*
 * Declares an empty public class with no fields or methods.
 */
package com.dormevia.downloadvideobrowserfree.download;

public class Preconditions {
}
