/*
 * Stand-in for the support library's nullable annotation, under the shortened name the app uses.
 * It marks a parameter that may be null and does nothing else.
 */
package android.support.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface r {
}
