// Stand-in for the Kotlin analysis API's modules.
package org.jetbrains.kotlin.analysis.api.projectStructure

import com.intellij.openapi.module.Module

interface KaModule

class KaSourceModule(val module: Module) : KaModule
