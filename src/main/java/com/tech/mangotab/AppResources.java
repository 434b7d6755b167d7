/*
 * Declares an empty public final class with no members or state.
 */
package com.tech.mangotab;

public final class AppResources {
}
