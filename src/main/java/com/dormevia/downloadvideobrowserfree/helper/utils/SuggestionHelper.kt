/*
 * Declares SuggestionHelper as an empty class with no members.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

class SuggestionHelper
