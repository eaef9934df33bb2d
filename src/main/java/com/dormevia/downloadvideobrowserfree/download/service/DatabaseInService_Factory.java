/*
 * Declares the Dagger factory for DatabaseInService, the Factory whose get method the generated
 * graph calls when it needs that type.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseInService_Factory implements Factory<DatabaseInService> {
    @Override
    public final DatabaseInService get() {
        throw null;
    }
}
