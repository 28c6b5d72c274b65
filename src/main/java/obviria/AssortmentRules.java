/*
 * Final class with no members, so it holds neither state nor behavior.
 */
package obviria;

public final class AssortmentRules {
}
