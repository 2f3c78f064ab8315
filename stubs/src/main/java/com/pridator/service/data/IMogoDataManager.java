/**
 * Stand-in for the host platform's card data manager (the platform is not available here): a
 * module registers a listener under its module name and gets the card data the host receives
 * for that name.
 */
package com.pridator.service.data;

public interface IMogoDataManager {

    void registerDataListener(String moduleName, IMogoDataListener listener);
}
