/*
 * Empty final class in the ui package, with no declared members.
 */
package se.ixvalor.coop.ui;

public final class UiPlaceholder {
}
