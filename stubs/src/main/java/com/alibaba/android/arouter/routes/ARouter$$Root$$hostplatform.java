/**
 * Route table of the host platform stand-ins (stubs/), written by hand in the form ARouter's
 * processor generates: the services the platform hands in by route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$hostplatform implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mogoservice", ARouter$$Group$$mogoservice.class);
    routes.put("networkservices", ARouter$$Group$$networkservices.class);
    routes.put("callchat", ARouter$$Group$$callchat.class);
  }
}
