/*
 * Declares an empty class with no fields or methods.
 */
package com.dormevia.downloadvideobrowserfree.download.internet;

public class Session {
}
