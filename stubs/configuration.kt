// Stand-in for the Kotlin plug-in's configuration.
package org.jetbrains.kotlin.idea.configuration

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

class KotlinCompilerPluginProjectConfigurator(val compilerId: String) {
  /**
   * Only records the id; the real one edits the build script.
   */
  fun configureModule(module: Module) = module.compilerPlugins.add(compilerId)

  companion object {
    val EP_NAME = ExtensionPointName<KotlinCompilerPluginProjectConfigurator>("org.jetbrains.kotlin.compilerPluginProjectConfigurator")
  }
}

class KotlinProjectConfigurationService(private val project: Project) {
  fun queueSync() = project.syncs++

  companion object {
    fun getInstance(project: Project) = KotlinProjectConfigurationService(project)
  }
}
