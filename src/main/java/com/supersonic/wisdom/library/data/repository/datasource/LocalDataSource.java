package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.local.LocalDataStore;

public class LocalDataSource {

    public final LocalDataStore localDataStore;

    public LocalDataSource(LocalDataStore localDataStore) {
        this.localDataStore = localDataStore;
    }
}
