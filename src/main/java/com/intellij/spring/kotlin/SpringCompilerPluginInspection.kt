/*
 * Reports a Kotlin file as an error when any of its top-level classes or objects is final yet gets
 * subclassing info from the provider returned by implicitSubclassProvider(), and attaches a quick
 * fix. The visitor maps each declaration to its light class, asks the provider about it and checks
 * the final modifier. The fix finds the file's module, runs every configurator from
 * compilerPluginProjectConfigurators() on it, then queues a project sync.
 */
package com.intellij.spring.kotlin

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiModifier
import org.jetbrains.kotlin.asJava.toLightClass
import org.jetbrains.kotlin.idea.configuration.KotlinProjectConfigurationService
import org.jetbrains.kotlin.psi.KtClassOrObject
import org.jetbrains.kotlin.psi.KtFile
import org.jetbrains.kotlin.psi.KtVisitor
import org.jetbrains.kotlin.psi.KtVisitorVoid

class SpringCompilerPluginInspection : AbstractAllOpenCompilerPluginInspection(false) {
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): KtVisitor<*, *> {
    return object : KtVisitorVoid() {
      override fun visitKtFile(file: KtFile) {
        super.visitKtFile(file)
        // With no provider available the file is not checked at all.
        val provider = implicitSubclassProvider() ?: return

        // Flag the file if any top-level class is implicitly subclassed but still final
        val classes = file.declarations.filterIsInstance<KtClassOrObject>()
        val addCompilerPlugin = classes.any {
          // A declaration with no light class counts as not needing the plugin.
          val lightClass = it.toLightClass() ?: return@any false
          // Both must hold: a class with subclassing info that is not final is not flagged.
          provider.getSubclassingInfo(lightClass) != null && lightClass.hasModifierProperty(PsiModifier.FINAL)
        }

        if (addCompilerPlugin) {
          // One problem covers the whole file, since any stops at the first matching class.
          holder.registerProblem(
            file,
            SpringKotlinBundle.message("spring.kotlin.no.kotlin.spring.compiler.plugin.inspection.problem.descriptor"),
            ProblemHighlightType.ERROR,
            AddSpringPluginFix(),
          )
        }
      }
    }
  }

  class AddSpringPluginFix : LocalQuickFix {
    override fun getFamilyName(): String = SpringKotlinBundle.message("spring.kotlin.no.kotlin.spring.compiler.plugin.inspection.problem.quick.fix")

    /**
     * No preview is shown for this fix.
     */
    override fun generatePreview(project: Project, previewDescriptor: ProblemDescriptor): IntentionPreviewInfo =
      IntentionPreviewInfo.EMPTY

    override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
      // An element outside any module leaves the fix doing nothing.
      val module = ModuleUtilCore.findModuleForPsiElement(descriptor.psiElement) ?: return
      val configurators = compilerPluginProjectConfigurators()
      // The sync is queued only after at least one configurator has run.
      if (configurators.isEmpty()) return
      for (configurator in configurators) {
        configurator.configureModule(module)
      }
      KotlinProjectConfigurationService.getInstance(project).queueSync()
    }
  }
}
