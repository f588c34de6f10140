// Stub of the platform's runtime scope, which cannot be had here.
package com.e1c.g5rt.appengine.core.runtime.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Область DI: один экземпляр на среду выполнения.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeScope {
}
