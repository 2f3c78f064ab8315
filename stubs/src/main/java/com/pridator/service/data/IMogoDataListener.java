/**
 * Stand-in for the host platform's card data callback (the platform is not available here):
 * receives the card data for the module name it was registered under, as the JSON text the
 * host got from the cloud.
 */
package com.pridator.service.data;

public interface IMogoDataListener {

    void onDataChanged(String moduleName, String json);
}
