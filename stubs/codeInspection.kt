// Stand-in for the IDE's inspection API.
package com.intellij.codeInspection

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiFile

abstract class LocalInspectionTool {
  open fun isAvailableForFile(file: PsiFile): Boolean = true
  abstract fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor
}

enum class ProblemHighlightType { ERROR, GENERIC_ERROR_OR_WARNING }

class ProblemDescriptor(val psiElement: PsiElement, val descriptionTemplate: String, val fixes: List<LocalQuickFix>)

class ProblemsHolder {
  val results = mutableListOf<ProblemDescriptor>()

  /**
   * Drops the highlight type, which the IDE's holder keeps for highlighting.
   */
  fun registerProblem(element: PsiElement, description: String, type: ProblemHighlightType, vararg fixes: LocalQuickFix) {
    results += ProblemDescriptor(element, description, fixes.toList())
  }
}

interface LocalQuickFix {
  fun getFamilyName(): String
  fun generatePreview(project: Project, previewDescriptor: ProblemDescriptor): IntentionPreviewInfo = IntentionPreviewInfo.EMPTY
  fun applyFix(project: Project, descriptor: ProblemDescriptor)

  companion object {
    fun from(action: Any): LocalQuickFix? = action as? LocalQuickFix
  }
}
