/*
 * Replacement for PermissionsDispatcher's GrantableRequest (not served here): a pending action
 * that can ask again (proceed), be dropped (cancel) or run once the permission is granted (grant).
 */
package permissions.dispatcher;

public interface GrantableRequest {

    void proceed();

    void cancel();

    void grant();
}
