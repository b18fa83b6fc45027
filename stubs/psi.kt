// Stand-in for the IDE's PSI.
package com.intellij.psi

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

abstract class PsiElementVisitor

abstract class PsiElement(val offset: Int) {
  abstract val containingFile: PsiFile
  abstract fun accept(visitor: PsiElementVisitor)
}

/**
 * Text is a plain settable field, unlike the IDE's read-only getText.
 */
abstract class PsiFile(val project: Project, val module: Module, var text: String) : PsiElement(0) {
  override val containingFile get() = this
}

interface PsiClass {
  fun hasModifierProperty(name: String): Boolean
  fun hasAnnotation(qualifiedName: String): Boolean
}

object PsiModifier {
  const val FINAL = "final"
}
