// Stand-in for the Kotlin plug-in's module lookup.
package org.jetbrains.kotlin.idea.base.projectStructure

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import org.jetbrains.kotlin.analysis.api.projectStructure.KaModule
import org.jetbrains.kotlin.analysis.api.projectStructure.KaSourceModule

/**
 * Ignores both arguments; always a source module.
 */
fun PsiElement.getKaModule(project: Project, useSiteModule: KaModule?): KaModule = KaSourceModule(containingFile.module)
