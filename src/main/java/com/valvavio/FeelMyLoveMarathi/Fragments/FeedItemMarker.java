/*
 * Declares an empty marker interface; it has no methods to implement.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

public interface FeedItemMarker {
}
