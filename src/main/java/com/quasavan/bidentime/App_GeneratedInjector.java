/*
 * Interface with one injectApp method, implemented below by the root component SingletonC.
 */
package com.quasavan.bidentime;

public interface App_GeneratedInjector {
    public abstract void injectApp(com.quasavan.bidentime.App app);
}
