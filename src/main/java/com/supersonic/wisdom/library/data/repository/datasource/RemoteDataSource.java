package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.remote.RemoteEndpoint;

public class RemoteDataSource {

    public final RemoteEndpoint remoteEndpoint;

    public RemoteDataSource(RemoteEndpoint remoteEndpoint) {
        this.remoteEndpoint = remoteEndpoint;
    }
}
