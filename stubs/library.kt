// Stand-in for the IDE's Java library lookup.
package com.intellij.java.library

import com.intellij.openapi.module.Module

object JavaLibraryUtil {
  /**
   * Checks a fixed name set, not the classpath.
   */
  fun hasLibraryClass(module: Module, classFqn: String): Boolean = classFqn in module.libraryClasses
}
