package com.intellij.spring.kotlin

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.inheritance.ImplicitSubclassProvider
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiFile
import com.intellij.spring.SpringLibraryUtil
import com.intellij.spring.model.highlighting.providers.SpringImplicitSubclassProvider
import com.intellij.spring.model.utils.SpringCommonUtils
import org.jetbrains.kotlin.psi.KtFile

/**
 * Subclasses choose whether they run only where the all-open plugin is enabled (true) or only
 * where it is not (false).
 */
abstract class AbstractAllOpenCompilerPluginInspection(
  private val requiresAllOpenBeEnabled: Boolean
) : LocalInspectionTool() {
  override fun isAvailableForFile(file: PsiFile): Boolean {
    val ktFile = file as? KtFile ?: return false

    // Compiled Kotlin files are skipped because they cannot be edited.
    if (ktFile.isCompiled) return false

    val module = ModuleUtilCore.findModuleForFile(ktFile) ?: return false
    // All conditions must hold. An empty configurator list also makes the inspection unavailable.
    return SpringCommonUtils.isSpringConfigured(module)
           && SpringLibraryUtil.doesntHaveQuarkus(module)
           && compilerPluginProjectConfigurators().isNotEmpty()
           && requiresAllOpenBeEnabled == ktFile.hasAllOpenExtension()
  }

  /**
   * Returns null when no Spring provider is registered, and callers then report nothing.
   */
  protected fun implicitSubclassProvider(): ImplicitSubclassProvider? =
    ImplicitSubclassProvider.EP_NAME.extensionList.firstOrNull { it is SpringImplicitSubclassProvider }
}
