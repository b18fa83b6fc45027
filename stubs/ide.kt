// Stand-in for the IDE, which loads the plug-in and runs its inspections.
package com.intellij.idea

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.extensions
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import org.jetbrains.kotlin.idea.configuration.KotlinCompilerPluginProjectConfigurator
import org.jetbrains.kotlin.psi.KtFile
import java.io.File

/** Usage: [--fix] FOLDER */
fun main(args: Array<String>) {
  val fix = args[0] == "--fix"
  val folder = File(args.last())
  fun lines(name: String) = File(folder, name).run { if (exists()) readLines() else listOf() }.toMutableSet()
  val module = Module(lines("libraries"), lines("compiler-plugins"))
  val project = Project()
  val pluginXml = Project::class.java.getResource("/META-INF/plugin.xml")!!.readText()
  extensions += Regex("""<([\w.]+)\s[^>]*?implementation\w*="([\w.]+)"""").findAll(pluginXml)
    .map { "com.intellij.${it.groupValues[1]}" to Class.forName(it.groupValues[2]).getDeclaredConstructor().newInstance() }
    .plus(listOf("kotlin-spring", "kotlin-jpa").map { KotlinCompilerPluginProjectConfigurator.EP_NAME.name to KotlinCompilerPluginProjectConfigurator(it) })
    .groupBy({ it.first }, { it.second })
  for (source in folder.listFiles { it -> it.extension == "kt" }!!.sorted()) {
    val file = KtFile(project, module, source.readText(), false)
    for (tool in ExtensionPointName<LocalInspectionTool>("com.intellij.localInspection").extensionList) {
      if (!tool.isAvailableForFile(file)) continue
      val holder = ProblemsHolder()
      // Visits only the file and its classes, unlike the IDE's walk over every element.
      val visitor = tool.buildVisitor(holder, true)
      (listOf(file) + file.classes).forEach { it.accept(visitor) }
      for (problem in holder.results) {
        println("${source.name}:${file.text.take(problem.psiElement.offset).lines().size}: ${problem.descriptionTemplate} ${problem.fixes.map { it.getFamilyName() }}")
      }
      // Applies every fix of every problem, last problem first, so no edit shifts an offset still
      // to be used; the IDE applies a fix only when one is chosen.
      if (fix) holder.results.reversed().forEach { problem -> problem.fixes.forEach { it.applyFix(project, problem) } }
    }
    if (fix) println(file.text)
  }
  if (fix) println("compiler plugins: ${module.compilerPlugins}, syncs queued: ${project.syncs}")
}
