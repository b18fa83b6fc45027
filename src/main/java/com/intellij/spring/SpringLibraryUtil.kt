/*
 * True when the module's libraries lack the Quarkus runtime class.
 */
package com.intellij.spring

import com.intellij.java.library.JavaLibraryUtil
import com.intellij.openapi.module.Module

object SpringLibraryUtil {
  fun doesntHaveQuarkus(module: Module): Boolean = !JavaLibraryUtil.hasLibraryClass(module, "io.quarkus.runtime.Quarkus")
}
