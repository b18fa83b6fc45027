/*
 * Treats a module as using Spring when its libraries contain the ApplicationContext class.
 */
package com.intellij.spring.model.utils

import com.intellij.java.library.JavaLibraryUtil
import com.intellij.openapi.module.Module

object SpringCommonUtils {
  fun isSpringConfigured(module: Module): Boolean =
    JavaLibraryUtil.hasLibraryClass(module, "org.springframework.context.ApplicationContext")
}
