/*
 * Runtime-retained method annotation naming a request method, with an optional path and a flag for
 * whether a body is sent.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestRoute {
    boolean hasBody() default false;

    String method();

    String path() default "";
}
