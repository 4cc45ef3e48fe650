/*
 * Declares an empty interface with no members.
 */
package ab.commands;

public interface CommandView {
}
