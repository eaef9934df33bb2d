/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.elbedex.videodownloadfree21.utils.playlist

class PlaylistConstants
