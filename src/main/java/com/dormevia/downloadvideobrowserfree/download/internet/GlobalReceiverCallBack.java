/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.dormevia.downloadvideobrowserfree.download.internet;

public interface GlobalReceiverCallBack {
}
