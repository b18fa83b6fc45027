// Stand-in for the Kotlin analysis API's compiler plugins.
package org.jetbrains.kotlin.analysis.api.platform.projectStructure

import com.intellij.openapi.project.Project
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.analysis.api.projectStructure.KaSourceModule
import org.jetbrains.kotlin.fir.extensions.FirExtensionRegistrarAdapter

class KotlinCompilerPluginsProvider {
  /**
   * Ignores extensionType, which the real provider filters by; all-open is returned only for
   * kotlin-spring.
   */
  fun getRegisteredExtensions(module: KaSourceModule, extensionType: FirExtensionRegistrarAdapter.Companion): List<FirExtensionRegistrarAdapter> =
    listOfNotNull(FirAllOpenExtensionRegistrar().takeIf { "kotlin-spring" in module.module.compilerPlugins })

  companion object {
    fun getInstance(project: Project): KotlinCompilerPluginsProvider? = KotlinCompilerPluginsProvider()
  }
}
