/*
 * Internal class with no members or converter methods.
 */
package com.dormevia.downloadvideobrowserfree.database

internal class Converters
