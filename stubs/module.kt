// Stand-in for the IDE's modules.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class Module(val libraryClasses: Set<String>, val compilerPlugins: MutableSet<String>)

object ModuleUtilCore {
  /**
   * Never null here, unlike the IDE's lookup, which may return null.
   */
  fun findModuleForFile(file: PsiFile): Module? = file.module
  fun findModuleForPsiElement(element: PsiElement): Module? = element.containingFile.module
}
