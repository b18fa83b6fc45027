// Stand-in for the IDE's implicit subclass providers.
package com.intellij.codeInspection.inheritance

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiClass

abstract class ImplicitSubclassProvider {
  abstract fun getSubclassingInfo(psiClass: PsiClass): SubclassingInfo?

  class SubclassingInfo

  companion object {
    val EP_NAME = ExtensionPointName<ImplicitSubclassProvider>("com.intellij.codeInsight.implicitSubclassProvider")
  }
}
