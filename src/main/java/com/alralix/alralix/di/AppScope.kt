/*
 * Defines a javax.inject scope annotation that stays visible at runtime, for marking scoped
 * bindings.
 */
package com.alralix.alralix.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
