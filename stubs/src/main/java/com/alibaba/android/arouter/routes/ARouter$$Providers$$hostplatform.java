/**
 * Route table of the host platform stand-ins (stubs/), written by hand in the form ARouter's
 * processor generates: the services the platform hands in by route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pridator.host.HostChatProvider;
import com.pridator.host.HostNetwork;
import com.pridator.host.HostServiceApis;

import java.util.Map;

public class ARouter$$Providers$$hostplatform implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pridator.service.IMogoServiceApis", RouteMeta.build(RouteType.PROVIDER, HostServiceApis.class, "/mogoservice/apis", "mogoservice", null, -1, Integer.MIN_VALUE));
    providers.put("com.pridator.service.network.IMogoNetwork", RouteMeta.build(RouteType.PROVIDER, HostNetwork.class, "/networkservices/api", "networkservices", null, -1, Integer.MIN_VALUE));
    providers.put("com.pridator.module.carchattingprovider.ICarsChattingProvider", RouteMeta.build(RouteType.PROVIDER, HostChatProvider.class, "/callchat/provider", "callchat", null, -1, Integer.MIN_VALUE));
  }
}
