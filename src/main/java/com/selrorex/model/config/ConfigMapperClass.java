package com.selrorex.model.config;

import com.selrorex.model.config.mapper.ConfigMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mapper class (public no-arg ctor) that a ConfigRepository registers for its config class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target(ElementType.TYPE)
public @interface ConfigMapperClass {
    Class<?> value() default ConfigMapper.class;
}
