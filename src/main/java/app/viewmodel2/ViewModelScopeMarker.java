/*
 * Marker interface that adds no members to g1_2; types opt in by implementing it.
 */
package app.viewmodel2;

import h0.g1_2;

public interface ViewModelScopeMarker extends g1_2 {}
