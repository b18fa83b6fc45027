/*
 * Gates Kotlin inspections so they run only on editable Kotlin source files in Spring-configured
 * modules without Quarkus, when a kotlin-spring compiler plugin configurator is registered. The
 * constructor flag picks whether the file's module must, or must not, have the all-open FIR
 * extension registered. Subclasses use implicitSubclassProvider to reach the Spring provider that
 * decides which classes Spring subclasses.
 */
package com.intellij.spring.kotlin

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.inheritance.ImplicitSubclassProvider
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiFile
import com.intellij.spring.SpringLibraryUtil
import com.intellij.spring.model.highlighting.providers.SpringImplicitSubclassProvider
import com.intellij.spring.model.utils.SpringCommonUtils
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.analysis.api.platform.projectStructure.KotlinCompilerPluginsProvider
import org.jetbrains.kotlin.analysis.api.projectStructure.KaSourceModule
import org.jetbrains.kotlin.fir.extensions.FirExtensionRegistrarAdapter
import org.jetbrains.kotlin.idea.base.projectStructure.getKaModule
import org.jetbrains.kotlin.idea.configuration.KotlinCompilerPluginProjectConfigurator
import org.jetbrains.kotlin.psi.KtFile

/**
 * When true, the inspection applies only where all-open is active; when false, only where it is
 * not.
 */
abstract class AbstractAllOpenCompilerPluginInspection(
  private val requiresAllOpenBeEnabled: Boolean
) : LocalInspectionTool() {
  override fun isAvailableForFile(file: PsiFile): Boolean {
    val ktFile = file as? KtFile ?: return false

    // Compiled Kotlin files come from binaries and cannot be edited, so they are skipped.
    if (ktFile.isCompiled) return false

    val module = ModuleUtilCore.findModuleForFile(ktFile) ?: return false
    // The checks short-circuit, so the module lookup in hasAllOpenExtension runs last. The
    // equality means a flag of true needs the extension present, and a flag of false needs it
    // absent.
    return SpringCommonUtils.isSpringConfigured(module)
           && SpringLibraryUtil.doesntHaveQuarkus(module)
           && compilerPluginProjectConfigurators().isNotEmpty()
           && requiresAllOpenBeEnabled == ktFile.hasAllOpenExtension()
  }

  /**
   * Returns null when no SpringImplicitSubclassProvider is registered.
   */
  protected fun implicitSubclassProvider(): ImplicitSubclassProvider? =
    ImplicitSubclassProvider.EP_NAME.extensionList.firstOrNull { it is SpringImplicitSubclassProvider }
}

/**
 * Yields an empty list when no configurator has the kotlin-spring id, which disables every
 * inspection built on this base.
 */
@ApiStatus.Internal
fun compilerPluginProjectConfigurators(): List<KotlinCompilerPluginProjectConfigurator> =
  KotlinCompilerPluginProjectConfigurator.EP_NAME.extensionList.filter { it.compilerId == "kotlin-spring" }

/**
 * Returns false when the file's module is not a source module or no plugins provider exists.
 */
internal fun KtFile.hasAllOpenExtension(): Boolean {
  val module = getKaModule(project, useSiteModule = null) as? KaSourceModule ?: return false
  val extensions = KotlinCompilerPluginsProvider.getInstance(project)?.getRegisteredExtensions(module, FirExtensionRegistrarAdapter) ?: return false
  return extensions.any { it is FirAllOpenExtensionRegistrar }
}
