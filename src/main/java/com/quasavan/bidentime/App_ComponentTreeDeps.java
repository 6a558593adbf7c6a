/*
 * Declares an empty public final class with no members or state.
 */
package com.quasavan.bidentime;

public final class App_ComponentTreeDeps {
}
