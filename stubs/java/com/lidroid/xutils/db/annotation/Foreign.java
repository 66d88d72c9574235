/*
 * Stand-in for xUtils 2.x (not served by any registry): @Foreign marks a field that refers to another
 * entity. DbUtils stores no such field (no DAO reads or writes one).
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Foreign {
    String column();

    String foreign();
}
