/**
 * Stand-in for the host platform's network service, handed out at route "/networkservices/api"
 * (the platform is not available here): makes Retrofit services.
 */
package com.pridator.service.network;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoNetwork extends IProvider {

    <T> T create(Class<T> service, String baseUrl);
}
