/**
 * Stand-in for the host platform's SPI marker (the platform is not available here): names the
 * interface a class provides to the platform.
 */
package com.elegant.spi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {

    Class<?> value();
}
