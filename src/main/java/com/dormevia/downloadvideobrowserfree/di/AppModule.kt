/*
 * Declares an empty Hilt module in the singleton component; it provides no bindings yet.
 */
package com.dormevia.downloadvideobrowserfree.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class AppModule {
}
