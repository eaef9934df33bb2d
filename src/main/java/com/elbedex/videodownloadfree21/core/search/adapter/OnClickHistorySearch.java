/*
 * Declares no methods, so implementing it adds no behaviour to a class.
 */
package com.elbedex.videodownloadfree21.core.search.adapter;

public interface OnClickHistorySearch {
}
