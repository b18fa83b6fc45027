@file:JvmName("AbstractAllOpenCompilerPluginInspectionKt")

package com.intellij.spring.kotlin

import org.jetbrains.annotations.ApiStatus
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.analysis.api.platform.projectStructure.KotlinCompilerPluginsProvider
import org.jetbrains.kotlin.analysis.api.projectStructure.KaSourceModule
import org.jetbrains.kotlin.fir.extensions.FirExtensionRegistrarAdapter
import org.jetbrains.kotlin.idea.base.projectStructure.getKaModule
import org.jetbrains.kotlin.idea.configuration.KotlinCompilerPluginProjectConfigurator
import org.jetbrains.kotlin.psi.KtFile

/**
 * Only configurators registered under the "kotlin-spring" compiler id count.
 */
@ApiStatus.Internal
fun compilerPluginProjectConfigurators(): List<KotlinCompilerPluginProjectConfigurator> =
  KotlinCompilerPluginProjectConfigurator.EP_NAME.extensionList.filter { it.compilerId == "kotlin-spring" }

/**
 * Returns false unless the file belongs to a source module whose registered compiler extensions
 * include the all-open FIR registrar. A missing provider also yields false.
 */
internal fun KtFile.hasAllOpenExtension(): Boolean {
  val module = getKaModule(project, useSiteModule = null) as? KaSourceModule ?: return false
  val extensions = KotlinCompilerPluginsProvider.getInstance(project)?.getRegisteredExtensions(module, FirExtensionRegistrarAdapter) ?: return false
  return extensions.any { it is FirAllOpenExtensionRegistrar }
}
