/*
 * Picks the server base address for the v2x network layer from the debug network mode.
 */
package com.pridator.module.v2x.network

import com.pridator.commons.debug.DebugConfig

class HttpConstant {
    companion object {
        // 测试环境
        const val HOST_TEST = "http://test.api.example"
        // 开发环境
        const val HOST_DEV = HOST_TEST
        // 生产环境
        const val HOST_PRODUCT = "https://api.example"
        // 演示环境
        const val HOST_DEMO = "http://demo.api.example"

        /**
         * Computed on every read, so a new DebugConfig mode applies at the next access. Modes 1
         * and 2 give the same host, since HOST_DEV equals HOST_TEST, and mode 4 gives demo. Any
         * other value, such as 0 or 3, gives production.
         */
        val netHost: String
            get() {

                return when (DebugConfig.getNetMode()) {
                    1 -> {
                        HOST_DEV
                    }
                    2 -> {
                        HOST_TEST
                    }
                    4 -> {
                        HOST_DEMO
                    }
                    else -> {
                        HOST_PRODUCT
                    }
                }
            }
    }
}
