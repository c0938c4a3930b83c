/*
 * Marks local variable declarations; CLASS retention keeps the mark out of runtime reflection.
 */
package io.github.renvivel.elvis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented @Retention(RetentionPolicy.CLASS) @Target({ElementType.LOCAL_VARIABLE})
public @interface NullSafe {
    // Having a default lets callers write a bare @NullSafe.
    String value() default "";
}
