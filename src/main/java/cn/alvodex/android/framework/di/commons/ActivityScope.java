/*
 * Custom injection scope annotation, retained at runtime so it is visible through reflection.
 */
package cn.alvodex.android.framework.di.commons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
