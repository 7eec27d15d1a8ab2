/*
 * Listener for a login request and for its result, which carries ids and a config string.
 */
package com.garmeria.ads;

public interface MiLoginListener {

    void loginMi();

    void callback(boolean hasActivity, boolean hasContext, String appId, String uid, String sessionId, String configString);

}
