/*
 * Holds an AppDatabase reference as a public property, with no other members.
 */
package com.dormevia.downloadvideobrowserfree.database

class DataBaseSource(val appDatabase: AppDatabase) {

}
