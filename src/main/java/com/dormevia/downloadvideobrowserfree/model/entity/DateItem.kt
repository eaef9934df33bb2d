package com.dormevia.downloadvideobrowserfree.model.entity

/**
 * A date header row in the history and bookmarks lists.
 */
class DateItem(val date: String)
