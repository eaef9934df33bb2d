/*
 * A callback with one no-argument method, onConfirm2, for implementers to supply.
 */
package com.elbedex.videodownloadfree21.core.myfile;

public interface ITFConfirmYes {
    void onConfirm2();
}
