// Stand-in for the Kotlin PSI, found in a file's text.
package org.jetbrains.kotlin.psi

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiModifier
import org.jetbrains.kotlin.lexer.KtModifierKeywordToken

class KtFile(project: Project, module: Module, text: String, val isCompiled: Boolean) : PsiFile(project, module, text) {
  val classes
    get() = Regex("""(?m)^[ \t]*((?:@\w+(?:\([^)]*\))?\s+)*)((?:[a-z]+\s+)*)(class|object|interface)\s""").findAll(text)
      .map { if (it.groupValues[3] == "object") KtObjectDeclaration(this, it) else KtClassOrObject(this, it) }.toList()

  /**
   * Keeps only class-like declarations outside braces; the real list also holds functions and
   * properties.
   */
  val declarations get() = classes.filter { text.take(it.offset).run { count { it == '{' } == count { it == '}' } } }

  override fun accept(visitor: PsiElementVisitor) = (visitor as KtVisitorVoid).visitKtFile(this)
}

open class KtClassOrObject(override val containingFile: KtFile, match: MatchResult) :
  PsiElement(match.groups[2]!!.range.first), PsiClass {
  private val annotations = Regex("@(\\w+)").findAll(match.groupValues[1]).map { it.groupValues[1] }.toList()
  private val modifiers = match.groupValues[2].split(Regex("\\s+")) + match.groupValues[3]

  val modifierList: KtClassOrObject? get() = this

  fun hasModifier(token: KtModifierKeywordToken) = token.value in modifiers

  fun getModifier(token: KtModifierKeywordToken) = takeIf { hasModifier(token) }

  override fun hasModifierProperty(name: String) =
    name == PsiModifier.FINAL && modifiers.none { it in listOf("open", "abstract", "sealed", "interface") }

  /**
   * Needs a simple name plus an exact import line; the real check resolves the annotation, so
   * fully qualified uses count too.
   */
  override fun hasAnnotation(qualifiedName: String) = qualifiedName.substringAfterLast('.') in annotations
    && containingFile.text.lines().any { it.trim() == "import $qualifiedName" }

  override fun accept(visitor: PsiElementVisitor) = (visitor as KtVisitorVoid).visitClassOrObject(this)
}

class KtObjectDeclaration(file: KtFile, match: MatchResult) : KtClassOrObject(file, match) {
  fun getObjectKeyword(): PsiElement? = this
}

abstract class KtVisitor<R, D> : PsiElementVisitor()

abstract class KtVisitorVoid : KtVisitor<Unit, Unit>() {
  open fun visitKtFile(file: KtFile) {}
  open fun visitClassOrObject(classOrObject: KtClassOrObject) {}
}
