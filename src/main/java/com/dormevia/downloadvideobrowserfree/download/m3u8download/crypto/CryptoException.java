/*
 * Unchecked exception that carries another throwable as its cause.
 */
package com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto;

public class CryptoException extends RuntimeException {

    public CryptoException(Throwable t) {
        super(t);
    }
}
