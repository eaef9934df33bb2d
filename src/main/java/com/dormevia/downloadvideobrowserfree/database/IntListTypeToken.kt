/*
 * Gson TypeToken subclass that captures ArrayList<Int>, so its generic type survives erasure.
 */
package com.dormevia.downloadvideobrowserfree.database

import com.google.gson.reflect.TypeToken

class IntListTypeToken: TypeToken<ArrayList<Int>>()
