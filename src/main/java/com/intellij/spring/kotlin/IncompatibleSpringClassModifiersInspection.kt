/*
 * Reports Kotlin classes and objects that the Spring implicit subclass provider says Spring
 * subclasses, but that stay non-subclassable even with all-open enabled. Passing true to the base
 * class limits the inspection to modules with all-open. For each class or object, the visitor
 * converts it to a light class and asks the provider for subclassing info. Only a non-null answer
 * leads to a report. An object gets its object keyword flagged with a change-to-class fix.
 * Otherwise, at most one of final, enum or data is flagged, with a fix that removes it.
 */
package com.intellij.spring.kotlin

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import org.jetbrains.kotlin.asJava.toLightClass
import org.jetbrains.kotlin.idea.quickfix.ChangeObjectToClassFix
import org.jetbrains.kotlin.idea.quickfix.RemoveModifierFixBase
import org.jetbrains.kotlin.lexer.KtModifierKeywordToken
import org.jetbrains.kotlin.lexer.KtTokens
import org.jetbrains.kotlin.psi.KtClassOrObject
import org.jetbrains.kotlin.psi.KtObjectDeclaration
import org.jetbrains.kotlin.psi.KtVisitor
import org.jetbrains.kotlin.psi.KtVisitorVoid

class IncompatibleSpringClassModifiersInspection : AbstractAllOpenCompilerPluginInspection(true) {
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): KtVisitor<*, *> =
    object : KtVisitorVoid() {
      override fun visitClassOrObject(classOrObject: KtClassOrObject) {
        super.visitClassOrObject(classOrObject)

        // With no Spring provider registered, nothing is reported.
        val subclassProvider = implicitSubclassProvider() ?: return
        val lightClass = classOrObject.toLightClass() ?: return
        // The returned info is only tested for null; a null result means Spring does not subclass
        // this class, so it is left alone.
        subclassProvider.getSubclassingInfo(lightClass) ?: return

        // The object branch is checked first, so objects never reach the modifier checks below.
        if (classOrObject is KtObjectDeclaration) {
          // If no quick fix can be built, the problem is not registered at all.
          val changeToClassFix = LocalQuickFix.from(ChangeObjectToClassFix(classOrObject)) ?: return
          holder.registerProblem(
            classOrObject.getObjectKeyword()!!,
            SpringKotlinBundle.message("spring.kotlin.no.kotlin.change.incompatible.with.spring.modifier.descriptor.0", KtTokens.OBJECT_KEYWORD.value),
            ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
            changeToClassFix,
          )
        } else if (classOrObject.hasModifier(KtTokens.FINAL_KEYWORD)) {
          // The else-if chain reports only the first match, so `final data class` reports final
          // only.
          registerRemoveModifier(classOrObject, KtTokens.FINAL_KEYWORD)
        } else if (classOrObject.hasModifier(KtTokens.ENUM_KEYWORD)) {
          registerRemoveModifier(classOrObject, KtTokens.ENUM_KEYWORD)
        } else if (classOrObject.hasModifier(KtTokens.DATA_KEYWORD)) {
          registerRemoveModifier(classOrObject, KtTokens.DATA_KEYWORD)
        }
      }

      // Callers check hasModifier first, so the modifier list and the token exist and the !! below
      // holds.
      private fun registerRemoveModifier(
        classOrObject: KtClassOrObject,
        modifier: KtModifierKeywordToken,
      ) {
        val removeModifierFix =
          LocalQuickFix.from(RemoveModifierFixBase(classOrObject, modifier, false)) ?: return
        // The problem is anchored on the modifier keyword itself, not on the whole declaration.
        holder.registerProblem(
          classOrObject.modifierList?.getModifier(modifier)!!,
          SpringKotlinBundle.message("spring.kotlin.no.kotlin.remove.incompatible.with.spring.modifier.descriptor.0", modifier.value),
          ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
          removeModifierFix,
        )
      }
    }
}
