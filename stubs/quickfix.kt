// Stand-in for Kotlin's quick fixes.
package org.jetbrains.kotlin.idea.quickfix

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.project.Project
import org.jetbrains.kotlin.lexer.KtModifierKeywordToken
import org.jetbrains.kotlin.psi.KtClassOrObject
import org.jetbrains.kotlin.psi.KtObjectDeclaration

/**
 * Edits raw text, replacing the first match after the element's start; real fixes change PSI
 * nodes.
 */
private fun KtClassOrObject.rewrite(old: String, new: String) = containingFile.run {
  text = text.take(offset) + text.drop(offset).replaceFirst(old, new)
}

class ChangeObjectToClassFix(private val element: KtObjectDeclaration) : LocalQuickFix {
  override fun getFamilyName() = "Change object to class"
  override fun applyFix(project: Project, descriptor: ProblemDescriptor) = element.rewrite("object", "class")
}

open class RemoveModifierFixBase(private val element: KtClassOrObject, private val modifier: KtModifierKeywordToken, isRedundant: Boolean) :
  LocalQuickFix {
  override fun getFamilyName() = "Remove '${modifier.value}' modifier"
  override fun applyFix(project: Project, descriptor: ProblemDescriptor) = element.rewrite("${modifier.value} ", "")
}
