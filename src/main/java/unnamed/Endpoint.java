/*
 * A runtime-retained method annotation that names a request method and optionally a path and
 * whether a body is sent. Its values can be read by reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Endpoint {

    String method();
    String path() default "";
    boolean hasBody() default false;
}
