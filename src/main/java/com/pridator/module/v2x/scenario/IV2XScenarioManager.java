/*
 * Declares the single entry point that turns a V2X message into scenario handling.
 */
package com.pridator.module.v2x.scenario;

import com.pridator.module.common.entity.V2XMessageEntity;

public interface IV2XScenarioManager {

    /**
     * 处理消息
     * @param message
     */
    void handlerMessage(V2XMessageEntity message);
}
