/*
 * Declares an empty class marked @Singleton, with no members or constructor parameters.
 */
package com.dormevia.downloadvideobrowserfree.helper

import javax.inject.Singleton

@Singleton
class FileHelper
