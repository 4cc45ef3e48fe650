/*
 * Stand-in for PermissionsDispatcher (not served here): marks a class whose methods need runtime
 * permissions. No processor runs; the project's own *PermissionsDispatcher helpers do the work.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
